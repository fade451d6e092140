/*
 * A registry whose identity is a random UUID made when it is built. Equality and the hash code use
 * only that id. Because each instance draws a fresh id, two instances are in practice equal only
 * to themselves. register stores a factory under a key built from its bean definition, and a later
 * entry with the same key replaces the earlier one.
 */
package session

import org.koin.core.definition.indexKey as mapKey
import org.koin.core.instance.InstanceFactory
import java.util.UUID

class SessionRegistry(
    val enabled: Boolean,
) {
    val sessionId: String = UUID.randomUUID().toString()

    val names = HashSet<Any?>()
    val mappings = HashMap<String, InstanceFactory<*>>()
    val excluded = HashSet<Any?>()
    val items = ArrayList<SessionRegistry>()

    fun register(entry: InstanceFactory<*>) {
        val key = entry.beanDefinition
        // The key uses the primary type and the scope qualifier, with a null qualifier; the !!
        // throws if the factory has no bean definition.
        val mapping: String = mapKey(key!!.primaryType, null, key.scopeQualifier)
        mappings[mapping] = entry
    }

    override fun equals(o: Any?): Boolean {
        return if (this === o) true else if (o == null || SessionRegistry::class.java != o.javaClass) false else sessionId == (o as SessionRegistry).sessionId
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }
}
