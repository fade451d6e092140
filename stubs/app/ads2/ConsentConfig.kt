// Stand-in for the ad SDK's consent handler.
package app.ads2

class ConsentConfig
