// Stand-in for the Facebook SDK's matched-view record, which the copied matcher
// (app.util2.ViewPathFinder) returns: a view and the key of its place in the tree.
package app.matching

import android.view.View

class ViewMatch(val view: View, val key: String)
