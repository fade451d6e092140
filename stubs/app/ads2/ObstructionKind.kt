// Stand-in for the OM SDK's friendly obstruction purposes.
package app.ads2

enum class ObstructionKind { OTHER }
