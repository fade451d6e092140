/*
 * Top-level lambdas that each build a new object or fetch an existing one when invoked, so callers
 * choose when creation happens.
 */
package guideline

import app.ads6.AppOpenAdManager
import android.os.Handler
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.google.firebase.FirebaseApp
import component.ComponentProvider
import app.filter.FilterDiffCallback
import holder.ObjectHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import registry.ObjectRegistry
import state.StateHolder

// Initialisers for lazily created values.

internal val guidelineAdapterFactory: () -> GuidelineAdapter = { GuidelineAdapter(FilterDiffCallback<Guideline>(7)) }

internal val stateHolderFactory: () -> StateHolder = { StateHolder() }

internal val hashMapFactory: () -> HashMap<Any?, Any?> = { HashMap() }

/**
 * The !! throws a NullPointerException if the manager instance has not been set by the time this
 * is invoked.
 */
internal val appOpenAdManagerProvider: () -> AppOpenAdManager = { AppOpenAdManager.instance!! }

/**
 * The no-argument Handler binds to the Looper of the calling thread, so it must be invoked on a
 * thread that has one.
 */
@Suppress("DEPRECATION")
internal val handlerFactory: () -> Handler = { Handler() }

internal val currentTimeProvider: () -> Long = { System.currentTimeMillis() }

/**
 * FirebaseApp.getInstance() throws IllegalStateException if the default Firebase app has not been
 * initialised yet.
 */
internal val componentValueProvider = {
    FirebaseApp.getInstance().get(ComponentProvider::class.java).provide()
}

internal val objectHolderFactory: () -> ObjectHolder = { ObjectHolder() }

internal val objectRegistryFactory: () -> ObjectRegistry = { ObjectRegistry() }

/**
 * SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs at once
 * when the caller is already on the main thread.
 */
internal val mainScopeFactory: () -> CoroutineScope = {
    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
