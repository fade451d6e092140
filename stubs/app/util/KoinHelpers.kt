/*
 * Koin's view-model lookup as the compiled `by viewModel()` delegates (app.inject.DispatchingLambda
 * kinds 1, 2, 7) name it: the component's Koin scope, and the view model resolved in a store.
 * Both hand on to Koin.
 */
package app.util

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
object KoinScopes {
    @JvmStatic fun scopeOf(component: ComponentCallbacks): Scope = component.getKoinScope()
}

@OptIn(KoinInternalApi::class)
object ViewModelResolver {
    @JvmStatic
    fun <T : ViewModel> resolve(viewModelClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(viewModelClass, store, null, extras, null, scope, null)
}
