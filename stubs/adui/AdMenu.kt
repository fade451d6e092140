// Stand-in for myTarget's ad menu (renamed package adui): the callback told of its dismissal.
package adui

class AdMenu {
    @JvmField var callback: Any? = null
}
