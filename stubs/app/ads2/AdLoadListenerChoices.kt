// Stand-in for the AdChoices listener that shares the name cache.AdLoadListener (ClickDispatcher kind 12): its menu and click URL, none here.
package app.ads2

import cache.AdLoadListener

val AdLoadListener.menuController: Any? get() = null
val AdLoadListener.clickUrl: Any? get() = null
