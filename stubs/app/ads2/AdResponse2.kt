// Stand-in for the ad SDK's tracked ad response.
package app.ads2

class AdResponse2
