// Stand-in for the Media3 player's audio-sink callback holder (its listener).
package app.media

class MessageQueue(val listener: Any?)
