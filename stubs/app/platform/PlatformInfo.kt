// Stand-in for the older player library's API-level check that the copied player reads (value unused).
package app.platform

object PlatformInfo {
    val level: Int get() = android.os.Build.VERSION.SDK_INT
}
