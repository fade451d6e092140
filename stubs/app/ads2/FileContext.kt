// Stand-in for the SDK's file storage context.
package app.ads2

import android.content.Context

class FileContext(val context: Context)
