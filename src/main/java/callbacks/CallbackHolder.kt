package callbacks

/** Holds what runs when a load has ended. */
class CallbackHolder(val callback: Any?)
