/* Stand-in for AdMob's myTarget mediation adapter (not rebuilt here). */
package com.google.ads.mediation.mytarget

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter

class MyTargetAdapter : MediationInterstitialAdapter
