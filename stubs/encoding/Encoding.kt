/* Stand-in for a library's item appender (a joiner's callback) that app.core.TypedHolder implements. */
package encoding

interface AppendTarget

interface ValueAppender {
    fun appendItem(appender: AppendTarget, getter: Int)
}
