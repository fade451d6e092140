// Stand-in for the ad SDK's device body fields source.
package app.ads2

class DeviceFieldsWrapper
