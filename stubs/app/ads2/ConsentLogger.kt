// Stand-in for the ad SDK's consent source.
package app.ads2

class ConsentLogger
