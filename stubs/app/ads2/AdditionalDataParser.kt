// Stand-in for the OM SDK's event owner kinds (Owner) as the Chartboost SDK names them.
package app.ads2

enum class AdditionalDataParser { NATIVE, NONE }
