// Stand-in for the SDK's dependency container; current.settings holds the server base URL setting.
package app.ads2

object AppConfig {
    lateinit var holder: SdkHolder

    fun isInitialized(): Boolean = ::holder.isInitialized

    fun initialize(context: android.content.Context) {}

    @JvmField
    val current = Current()

    class Current {
        val settings = Setting()
    }

    class Setting {
        @JvmField
        var value: Any? = null
    }
}
