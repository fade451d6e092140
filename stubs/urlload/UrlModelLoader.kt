/* Stand-in for Glide's URL model loader (renamed package urlload). */
package urlload

import callbacks.MultiCallback
import modelload.ModelLoader

class UrlModelLoader(@JvmField val callback: MultiCallback?) : ModelLoader
