/*
 * Walks a view hierarchy against a list of ViewPathNode elements and returns the matching views,
 * each paired with a dotted key built from its indices among visible siblings. Recursion advances
 * one path element per level. ".." continues the walk from the parent's visible children, and "."
 * matches the current view. Other elements are checked by position, class name and, through
 * matchBitmask, by id, text, tag, description or hint. The function also adds a property delegate
 * operator for zero-argument functions.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import app.codeless.ViewPathNode
import app.codeless.ViewTextReader
import kotlin.jvm.functions.Function0
import app.matching.ViewMatch
import com.facebook.internal.F_2
import java.util.regex.Pattern
import kotlin.reflect.KProperty

object ViewPathFinder {
    // Collects the views under `view` that match `path`, starting at the path element `depth`.
    fun findViewsByPath(view: View?, path: List<ViewPathNode>, depth: Int, indexInParent: Int, key: String): ArrayList<ViewMatch> {
        val result = ArrayList<ViewMatch>()
        // The key grows by one index per level, so key "root" with index 2 becomes "root.2", and
        // that child's third visible child becomes "root.2.2".
        var keyInChild = key + "." + indexInParent
        if (view == null) {
            return result
        }
        if (depth < path.size) {
            val pathNode = path[depth]
            // ".." does not test this view and does not descend into its own children; it moves to
            // its visible siblings, itself included.
            if (pathNode.className == "..") {
                val parent = view.parent
                if (parent is ViewGroup) {
                    val visibleChildren = parent.getVisibleChildren()
                    visibleChildren.forEachIndexed { index, child ->
                        result.addAll(findViewsByPath(child, path, depth + 1, index, keyInChild))
                    }
                }
                return result
            }
            if (pathNode.className == ".") {
                result.add(ViewMatch(view, keyInChild))
                return result
            }
            // An index of -1 accepts any position, and the position counts only visible siblings.
            if ((pathNode.index != -1 && indexInParent != pathNode.index)) {
                return result
            }
            // When the canonical names differ, a path class containing "android." still matches on
            // the simple name: a path of "android.widget.Button" accepts a view of class
            // com.example.Button.
            if (view::class.java.canonicalName != pathNode.className) {
                val matches = Pattern.compile(".*android\\..*").matcher(pathNode.className).matches()
                if (!matches) {
                    return result
                }
                val classPathComponents = pathNode.className.split(".")
                if (classPathComponents.isEmpty()) {
                    return result
                }
                if (view::class.java.simpleName != classPathComponents[classPathComponents.size - 1]) {
                    return result
                }
            }
            // Bits 1 (id), 2 (text), 8 (description), 16 (hint) and 4 (tag) each add a check. Text
            // checks also accept the value after F_2.L and then F_2.e have been applied to it.
            if ((pathNode.matchBitmask and 1) > 0) {
                if (pathNode.id != view.getId()) {
                    return result
                }
            }
            if ((pathNode.matchBitmask and 2) > 0) {
                val viewText = ViewTextReader.getText(view)
                val encodedText = F_2.e(F_2.L(viewText))
                if ((pathNode.text != viewText && pathNode.text != encodedText)) {
                    return result
                }
            }
            if ((pathNode.matchBitmask and 8) > 0) {
                val contentDescription = view.contentDescription?.toString() ?: ""
                val encodedContentDescription = F_2.e(F_2.L(contentDescription))
                if ((pathNode.description != contentDescription && pathNode.description != encodedContentDescription)) {
                    return result
                }
            }
            if ((pathNode.matchBitmask and 16) > 0) {
                val hintText = ViewTextReader.getHint(view)
                val encodedHintText = F_2.e(F_2.L(hintText))
                if ((pathNode.hint != hintText && pathNode.hint != encodedHintText)) {
                    return result
                }
            }
            if ((pathNode.matchBitmask and 4) > 0) {
                val tag = view.tag?.toString() ?: ""
                val encodedTag = F_2.e(F_2.L(tag))
                if ((pathNode.tag != tag && pathNode.tag != encodedTag)) {
                    return result
                }
            }
            // Views that match an earlier element are not returned themselves; only their subtrees
            // are searched further.
            if (depth == path.size - 1) {
                result.add(ViewMatch(view, keyInChild))
            }
        } else {
            // Once past the end of the path every view reached is added, so each visible
            // descendant of a final match is returned too.
            result.add(ViewMatch(view, keyInChild))
        }

        if (view is ViewGroup) {
            val visibleChildren = view.getVisibleChildren()
            visibleChildren.forEachIndexed { index, child ->
                result.addAll(findViewsByPath(child, path, depth + 1, index, keyInChild))
            }
        }
        return result
    }


    /**
     * Only children with VISIBLE status are kept, in child order; INVISIBLE and GONE children are
     * skipped and do not count toward indices.
     */
    fun ViewGroup.getVisibleChildren(): ArrayList<View> {
        val visibleChildren = ArrayList<View>()
        val childCount = this.childCount
        for(index in 0 until childCount) {
            val child = this.getChildAt(index)
            if (child.visibility == View.VISIBLE) {
                visibleChildren.add(child)
            }
        }
        return visibleChildren
    }

}

/**
 * Lets a zero-argument function back a delegated property, as in val x by f; the function is
 * invoked again on every read.
 */
operator fun <T> Function0<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()
