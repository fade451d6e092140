// Stand-in for the wrapper of an activity result that DispatchTask mode 5 delivers.
package app.dispatch

class ResultEnvelope(@JvmField val target: Any?)
