/* Stand-in for a task's future holder. */
package holders

class FutureHolder(@JvmField val future: Any?)
