/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.builtins

import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.ModuleDescriptor
import app.reflect.storage.StorageManager

class ClassMemberScope(@JvmField val storageManager: StorageManager, @JvmField val owner: ClassDescriptor)

class PlatformBuiltIns(@JvmField val builtInsModule: ModuleDescriptor)

class BuiltInsSettings(@JvmField val module: ModuleDescriptor)

class BuiltInsCustomizer(
    @JvmField val ownerModule: ModuleDescriptor,
    @JvmField val storageManager: StorageManager,
    private val settingsComputation: () -> Any?,
) {
    val settings: BuiltInsSettings
        get() = settingsComputation() as? BuiltInsSettings ?: BuiltInsSettings(ownerModule)
}

class ClassDescriptorFactory(
    @JvmField val module: ModuleDescriptor,
    @JvmField val computeContainingDeclaration: (ModuleDescriptor) -> Any?,
) {
    companion object {
        @JvmField val CLASS_NAME: Any = "Cloneable"
        @JvmField val CLASS_ID: Any = "kotlin.Cloneable"
    }
}
