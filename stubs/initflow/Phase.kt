// Stand-in for the SDK's initialization phase.
package initflow

enum class Phase { STARTUP }
