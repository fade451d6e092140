/* Stand-in for the AdMob Pangle adapter's app-open ad: the callback AdMob gave it. */
package pangle

import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback

class AppOpenAdWrapper(@JvmField val adCallback: MediationAppOpenAdCallback?)
