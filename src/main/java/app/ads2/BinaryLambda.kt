package app.ads2

import android.content.Context
import elements.BaseElement
import elements.Element
import nodes.Node
import nodes.NodeImpl

/**
 * Kind 0 builds a Session, kind 1 stores into an array, and any other kind compares two nodes.
 * first and second must match the casts of that branch.
 */
internal class BinaryLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : kotlin.jvm.internal.Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val session1 = p1 as ImpressionTimer
                val tracker = p2 as EventTracker
                val ctx = second as Context

                val src = ImpressionSource(ctx)

                val activity = first as AdPresenter
                Session(activity, src, session1, tracker)
            }
            1 -> {
                val element = p2 as Element
                // Shared counter: each call fills the next slot of the target array.
                val indexRef = second as kotlin.jvm.internal.Ref.IntRef
                // The counter is read and then advanced. For example, after three calls slots 0 to
                // 2 are filled and element is 3. A call past the array's end throws
                // ArrayIndexOutOfBoundsException.
                val idx = indexRef.element
                indexRef.element = idx + 1
                val target = first as Array<BaseElement>
                target[idx] = element
                Unit
            }
            else -> {
                val left = p1 as Node
                val right = p2 as Node
                val cmp = first as NodeImpl
                val eq = second as NodeImpl
                // This is true only when both pairs are equal under Node's equals.
                left == cmp && right == eq
            }
        }
    }
}
