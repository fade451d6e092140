package topics

import androidx.privacysandbox.ads.adservices.topics.Topic
import java.util.Objects

class TopicList(val topics: List<Topic?>) {
    /**
     * Returns true if this List of topics is the same as another one.
     */
    override fun equals(otherObject: Any?): Boolean {
        if (this === otherObject) {
            return true
        }

        if (otherObject !is TopicList) {
            return false
        }

        val list: TopicList = otherObject
        if (topics.size != list.topics.size) {
            return false
        }

        return HashSet(topics) == HashSet(list.topics)
    }

    /** Returns the hash code of this List of topics. */
    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=" + topics
    }
}
