/* Stand-in for an event bus's poster target: it delivers one queued post. */
package app.eventbus

fun interface PostConsumer {
    fun deliver(post: Any)
}
