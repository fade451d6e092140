/* Stand-in for Unity Ads' store API and its compiled static; it does nothing. */
package com.unity3d.services.store.core.api

class Store {
    companion object {
        @JvmStatic fun a(operationId: Int, result: String) {}
    }
}
