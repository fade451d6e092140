// Stand-in for AppsFlyer's ad-revenue module (see AppsFlyerAdRevenue.kt): the mediation networks
// that a revenue event names.
package com.appsflyer.adrevenue.adnetworks.generic

enum class MediationNetwork { googleadmob, applovinmax, ironsource, custom_mediation }
