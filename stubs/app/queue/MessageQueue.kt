/*
 * Stand-in for a library's merged queue node: a queue of posts that poll() takes from (kind 2), or
 * a value holder linked to the next one (kind 8, Guava's ToStringHelper).
 */
package app.queue

class MessageQueue(private val kind: Int) {
    private val posts = ArrayDeque<Any>()
    @JvmField var next: Any? = null
    @JvmField var value: Any? = null

    fun add(post: Any) {
        posts.addLast(post)
    }

    fun poll(): Any? = posts.removeFirstOrNull()
}
