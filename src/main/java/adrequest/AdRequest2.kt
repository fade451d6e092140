package adrequest

/** One load request of a rewarded format: its ad unit and the listener that hears the end. */
class AdRequest2(val adUnitId: String, val listener: Any?)
