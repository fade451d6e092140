// Stand-in for the older player's audio-sink callback holder (its listener).
package app.media

class CountdownItemBinding(val listener: Any?)
