/* Stand-in for the AdMob Chartboost adapter's start listener under its compiled name. */
package com.google.ads.mediation.chartboost

class d_2
