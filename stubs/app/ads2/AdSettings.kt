// Stand-in for the SDK's ad settings (named by the tag holders).
package app.ads2

open class AdSettings(val settingsData: Any? = null) {
    var isEnabled = true
}
