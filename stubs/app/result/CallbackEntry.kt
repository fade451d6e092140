// Stand-in for androidx.activity's registered callback entry: its result callback.
package app.result

import androidx.activity.result.ActivityResultCallback

class CallbackEntry(@JvmField val callback: ActivityResultCallback<Any?>?)
