/* A hash map with its capacity, load factor and access order (renamed cachemap.SizedMap). */
package cachemap

typealias SizedMap = java.util.LinkedHashMap<Any?, Any?>
