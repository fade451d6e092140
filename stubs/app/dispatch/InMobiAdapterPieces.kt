/* Stand-ins for the AdMob InMobi adapter's banner holder and its event pieces (renamed package app.dispatch). */
package app.dispatch

import com.inmobi.ads.InMobiBanner

class BannerWrapper(@JvmField val banner: InMobiBanner)

class EventEntry

class EventDispatcher
