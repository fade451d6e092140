// Stand-in for the Chartboost banner ad as the AdMob adapter holds it (its listener).
package app.ads

import com.google.ads.mediation.chartboost.c_2

class BannerAdapter(val listener: c_2)
