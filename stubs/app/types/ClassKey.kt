/* Stand-in for the class key kotlinx.serialization's serializer cache is looked up by. */
package app.types

class ClassKey(@JvmField val type: Class<*>)
