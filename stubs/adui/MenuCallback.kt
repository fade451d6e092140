// Stand-in for myTarget's ad menu callback (renamed package adui).
package adui

interface MenuCallback {
    fun onDismiss()
}
