// Stand-in for the SDK's initialization mode.
package initflow

enum class Mode { DEFAULT }
