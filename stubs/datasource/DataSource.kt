/* Stand-ins for Media3's data source errors (renamed package datasource). */
package datasource

open class DataSourceException(@JvmField val reason: Int) : java.io.IOException()

class CleartextNotPermittedException : java.io.IOException()
