// Stand-in for ViewPager2's private fragment-lifecycle enforcer (FragmentStateAdapter's), which the
// app's copied page callback (PageChangeDispatcher kind 5) tells of page changes; the library's own
// copy stays private, so this is the type that callback reaches.
package holder

interface FilterDiffCallbackHolder {
    fun setActive(active: Boolean)
}
