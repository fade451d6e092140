/*
 * Reads one bundled raw resource whole as UTF-8 text; any failure is logged and yields null. Both
 * streams are closed by their use blocks.
 */
package app.ads2

import android.content.res.Resources
import app.diagnostics.ExceptionLogger
import com.veltelix.pirates.guess.filter.R

class RawResourceReader(
 val resources: Resources
) {

 fun readRawResource(): String? {
  return try {
   // raw text resource bundled with the app
   resources.openRawResource(R.raw.om_sdk_script).use { inputStream ->
    inputStream.bufferedReader(Charsets.UTF_8)
     .use { it.readText() }
   }
  } catch (e: Exception) {
   ExceptionLogger.log("Raw resource file exception: ", LogTags.DEFAULT, e)
   null
  }
 }
}
