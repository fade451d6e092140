// Stand-in for the unidentified ad SDK's growth control.
package app.ads2

class GrowthControl
