// Stand-in for the SDK's impression source.
package app.ads2

import android.content.Context

class ImpressionSource(val context: Context)
