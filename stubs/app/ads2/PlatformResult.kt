// Stand-in for the SDK's platform outcome name reported for an unsupported OS version.
package app.ads2

enum class PlatformResult { UNSUPPORTED_OS_VERSION }
