/* Stand-in for an ad SDK's list adapter: its session and its load listener. */
package adapters

class RecyclerAdapter(@JvmField val session: Any?, @JvmField val listener: Any?) {
    @JvmField val dataSource = DataSource()
    fun snapshot(): Any? = null
    fun dispatchUpdate(snapshot: Any?, flags: Int, command: AdapterCommand) {}

    class DataSource { fun refresh() {} }
}
