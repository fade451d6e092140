// Stand-in for an ad SDK's click "jump type" enum, which only the switch map
// app.jump.JumpTypeMapping names, by ordinal (it needs eight constants); the SDK and the names of
// its constants are not known.
package app.ads2

enum class JumpType { JUMP_0, JUMP_1, JUMP_2, JUMP_3, JUMP_4, JUMP_5, JUMP_6, JUMP_7 }
