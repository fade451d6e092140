// Stand-in for an obfuscated holder whose values array the delegate reads by index.
package Mc

class d_2(@JvmField val b: Array<Any?>)
