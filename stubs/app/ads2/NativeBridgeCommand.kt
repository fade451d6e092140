// Stand-in for the Chartboost SDK's native-bridge command target: the presenter the template's commands act on.
package app.ads2

import android.webkit.WebChromeClient

class NativeBridgeCommand {
    var presenter: AdPresenterImpl2? = null
    var customViewCallback: WebChromeClient? = null
}
