// Stand-in for the SDK's application holder.
package app.ads2

import android.app.Application

class ApplicationHolder(val kind: Int) {
    var application: Application? = null
}
