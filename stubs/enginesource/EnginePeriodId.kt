/* Stand-in for the second Media3 copy's period id. */
package enginesource

class EnginePeriodId(@JvmField val uid: Any?)
