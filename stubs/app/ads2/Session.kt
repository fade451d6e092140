// Stand-in for the SDK's ad session (presenter, source, timer, tracker).
package app.ads2

class Session(val presenter: AdPresenter, val source: ImpressionSource, val timer: ImpressionTimer, val tracker: EventTracker)
