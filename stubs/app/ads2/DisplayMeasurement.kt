// Stand-in for the ad SDK's display measurement.
package app.ads2

class DisplayMeasurement
