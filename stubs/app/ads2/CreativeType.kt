// Stand-in for the OM SDK's creative types.
package app.ads2

enum class CreativeType { NATIVE_DISPLAY, HTML_DISPLAY, VIDEO, AUDIO }
