/*
 * Stand-in for a library holder whose type is created lazily from a companion (app.inject
 * DispatchingLambda kind 0); no class of the tree has that shape.
 */
package app.inject

import app.common.Companion

class TypedHolder {
    @JvmField var type: Any? = null

    fun createType(companion: Companion): Any = companion
}
