// Stand-in for the SDK's source of ad settings data.
package app.ads2

interface AdSettingsSource {
    val settingsData: Any?
}
