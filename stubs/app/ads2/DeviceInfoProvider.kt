// Stand-in for the SDK's device info provider.
package app.ads2

class DeviceInfoProvider(vararg val dependencies: Any?)
