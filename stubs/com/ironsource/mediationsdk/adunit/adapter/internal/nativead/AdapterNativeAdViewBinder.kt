/* Stand-in for the IronSource SDK's adapter native ad view binder. */
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

open class AdapterNativeAdViewBinder
