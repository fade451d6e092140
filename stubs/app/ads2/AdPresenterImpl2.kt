// Stand-in for the Chartboost SDK's template presenter that the native-bridge commands drive.
package app.ads2

class AdPresenterImpl2 : AdPresenter() {
    var closer: AdViewController? = closeHandler
    @JvmField var state = 0
    @JvmField var mode = 0

    fun setState(state: Int) { this.state = state }

    fun setMode(mode: Int) { this.mode = mode }
}
