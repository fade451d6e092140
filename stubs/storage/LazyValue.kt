// Stand-in for kotlin-reflect's storage-managed lazy value (renamed).
package storage

class LazyValue(val storage: Any?, val computation: () -> Any?)
