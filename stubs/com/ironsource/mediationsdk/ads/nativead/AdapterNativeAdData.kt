/* Stand-in for the IronSource SDK's adapter native ad data. */
package com.ironsource.mediationsdk.ads.nativead

open class AdapterNativeAdData
