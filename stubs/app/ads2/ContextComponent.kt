// Stand-in for the SDK's context component.
package app.ads2

import android.content.Context

class ContextComponent(val context: Context)
