/* Stand-in for DataStore's file locator under its compiled name: files/datastore/<name> of the app. */
package android.support.v4.media.session

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

object b_2 {
    @JvmStatic fun a(context: Context, fileName: String): File = context.applicationContext.dataStoreFile(fileName)
}
