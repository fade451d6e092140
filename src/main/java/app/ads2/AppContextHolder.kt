/*
 * Holds a process-wide Application, and isInitialized reports whether one has been stored, as
 * attach does.
 */
package app.ads2

import android.app.Application
import android.content.Context

object AppContextHolder {
    val holder = ApplicationHolder(0)
    fun attach(context: Context) {
        holder.application = context.applicationContext as Application
    }

    fun isInitialized(): Boolean {
        return holder.application != null;
    }

}
