/*
 * Property delegate that rejects any assignment once the given DescriptorRendererOptionsImpl is
 * locked. Before locking, beforeChange returns true and ObservableProperty stores the new value.
 */
package app.render.descriptor

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReadOnlyOptionsGuard(value: Any?, private val options: DescriptorRendererOptionsImpl) : ObservableProperty<Any?>(value) {
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        if (options.isLocked) {
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        return true
    }
}
