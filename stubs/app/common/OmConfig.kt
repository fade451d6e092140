/* Stand-in for Guava's ToStringHelper: the class name and a chain of value holders from tail. */
package app.common

import app.queue.MessageQueue

class OmConfig(private val className: String, private val kind: Int) {
    private val head = MessageQueue(8)
    @JvmField var tail: Any? = head

    override fun toString(): String {
        val values = generateSequence(head.next as MessageQueue?) { it.next as MessageQueue? }.map { it.value }
        return values.joinToString(", ", "$className{", "}")
    }
}
