/* Stand-in for Media3's codec configuration. */
package app.util2

class CodecOptions
