// Stand-in for the player library's API-level check that the copied player reads (value unused).
package app.compat

object CompatInfo {
    val level: Int get() = android.os.Build.VERSION.SDK_INT
}
