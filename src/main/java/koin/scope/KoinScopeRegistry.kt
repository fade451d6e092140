/*
 * Creates the root Koin scope, with "_root_" as both qualifier and id, and records its qualifier
 * in scopeSet. rootQualifier is set when the companion initialises, before any instance exists, so
 * the !! in init succeeds.
 */
package koin.scope

import java.util.HashSet
import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import java.util.concurrent.ConcurrentHashMap

class KoinScopeRegistry(_koin: Koin) {
    val rootScope: Scope

    val scopeSet: MutableSet<Qualifier?> =
        HashSet<Qualifier?>()

    init {
        val scopes: kotlin.collections.MutableMap<kotlin.String?, Scope?> =
            ConcurrentHashMap<kotlin.String?, Scope?>()
        rootScope = Scope(Companion.rootQualifier!!, "_root_", true, _koin)
        scopeSet.add(Companion.rootQualifier)
        scopes.put("_root_", rootScope)
    }

    companion object {
        val rootQualifier: Qualifier?

        init {
            this.rootQualifier = StringQualifier("_root_")
        }
    }
}
