/* Stand-in for Glide's image header end-of-stream exception. */
package imageheader

import java.io.IOException

class EndOfStreamException : IOException("Unexpectedly reached end of a file")
