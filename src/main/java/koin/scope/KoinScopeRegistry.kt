package koin.scope

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class KoinScopeRegistry(_koin: A.c_2) {
    val rootScope: Ud.a_2

    val scopeSet: MutableSet<Sd.a_2?> =
        HashSet<Sd.a_2?>()

    init {
        val scopes: kotlin.collections.MutableMap<kotlin.String?, Ud.a_2?> =
            ConcurrentHashMap<kotlin.String?, Ud.a_2?>()
        // The root scope is built with the shared rootQualifier, which is also the first entry in
        // scopeSet.
        rootScope = Ud.a_2(Companion.rootQualifier, _koin)
        scopeSet.add(Companion.rootQualifier)
        scopes.put("_root_", rootScope)
    }

    companion object {
        /**
         * Created once per class load, so every registry shares this same qualifier object.
         */
        val rootQualifier: Sd.a_2?

        init {
            this.rootQualifier = Sd.a_2()
        }
    }
}
