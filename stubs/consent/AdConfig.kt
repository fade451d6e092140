// Stand-in for the ad SDK's mediation details that events carry.
package consent

class AdConfig
