// Stand-in for the Chartboost SDK's visibility observer state (pending job, tree observer, view).
package app.ads2

import android.view.View

class ViewObserverHolder(var disposable: Any?, val observerRef: Any, val preDrawListener: Any?, var view: View?)
