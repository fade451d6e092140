// Stand-in for the Chartboost SDK's host fragment: its state id and the presenter's playback sink.
package app.ads2

class HostFragment {
    @JvmField val state = State()
    @JvmField val presenter = Presenter()

    class State {
        @JvmField var id: String? = null
    }

    class Presenter {
        @JvmField var playback: Playback? = null
    }

    class Playback {
        @JvmField var sink: Sink? = null
    }

    class Sink {
        fun send(event: Event) {}
    }
}
