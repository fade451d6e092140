// Stand-in for a Chartboost SDK request config (see bindings/ResultPair.kt).
package config

class OmConfig(val kind: Int, val first: Any?, val second: Any?, val third: Any?)
