/* Stand-in for a coroutine completion value handed to a cancellable continuation. */
package app.coroutines.result

class ResultValue(@JvmField val value: Any?)
