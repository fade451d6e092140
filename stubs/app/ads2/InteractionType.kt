// Stand-in for the OM SDK's user interaction types.
package app.ads2

enum class InteractionType { CLICK }
