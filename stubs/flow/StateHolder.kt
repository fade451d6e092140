// Stand-in for a state flow's value holder (renamed).
package flow

class StateHolder(val value: Any?)
