// Stand-in for the OM SDK's registry of live ad sessions.
package app.ads2

class ViewRegistry {
    @JvmField val sessions = ArrayList<OMSession>()

    companion object {
        @JvmField var instance: ViewRegistry? = null
    }
}
