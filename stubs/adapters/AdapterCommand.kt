/* Stand-in for an unidentified list adapter's update command. */
package adapters

class AdapterCommand(val kind: Int)
