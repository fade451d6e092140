/*
 * Copies the video at the view model's resultPath to targetPath through a content-resolver stream
 * and reports success as a Boolean. A missing file, a missing resolver or an open failure returns
 * false before any output file is created. Write errors are printed and also give false.
 */
package app.filter.preview

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 复制一个文件，从 resultPath 到 targetPath
 */
suspend fun ResultPreviewViewModel.copyFile(targetPath: String): Boolean {
    var isOk = false
    val buffer = ByteArray(1024)
    val inputStream: InputStream = try {
        val videoFile = File(resultPath)
        if (videoFile.exists().not()) return isOk
        val uri = Uri.fromFile(videoFile)
        val cr = filterRepository.context.contentResolver ?: return isOk
        cr.openInputStream(uri) ?: return isOk
    } catch (e: Exception) {
        return isOk
    }
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(targetPath)
        while (true) {
            // read returns -1 at end of stream; takeIf turns that, or a zero-length read, into
            // null so the elvis breaks the loop.
            val len = inputStream.read(buffer).takeIf { it > 0 } ?: break
            outputStream.write(buffer, 0, len)
        }
        inputStream.close()
        outputStream.close()
        isOk = true
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        runCatching { inputStream.close() }
        runCatching { outputStream?.close() }
    }
    return isOk
}
