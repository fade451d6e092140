// Stand-in for the OM SDK's video player states.
package app.ads2

enum class PlayerState { NORMAL, FULLSCREEN }
