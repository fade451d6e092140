// Stand-in for the OM SDK's ad session context types.
package app.ads2

enum class ContextType { HTML, NATIVE }
