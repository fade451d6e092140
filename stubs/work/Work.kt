/* Stand-ins for WorkManager's processor and work token (renamed package work) as the copied start step uses them. */
package work

class WorkToken(@JvmField val id: String)

class WorkProcessor {
    val started = ArrayList<Pair<WorkToken, Any?>>()

    fun startWork(token: WorkToken, extras: Any?): Boolean {
        started += token to extras
        return true
    }
}
