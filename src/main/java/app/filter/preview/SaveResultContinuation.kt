/*
 * Copies the previewed video into the app's files/video/ directory and records it in the database.
 * _uiState2 stays true while the work runs. Only a successful copy is stored through saveVideo,
 * and _event then receives the saved path, or null on failure.
 */
package app.filter.preview

import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResultPreviewViewModel.saveResult() {
    _uiState2.value = true
    val videoDirPath = filterRepository.context.filesDir.absolutePath + "/video/"
    val videoFile = File(videoDirPath)
    if (!videoFile.exists()) {
        videoFile.mkdirs()
    }
    // Keeps the last path segment, e.g. /cache/out/a.mp4 yields a.mp4, so the copy keeps the
    // source file's name.
    val fileName = if (resultPath.isBlank()) "" else resultPath.split("/").last()
    val mRecordVideoPath = videoDirPath + fileName

    val result = withContext(Dispatchers.IO) { copyFile(mRecordVideoPath) }
    if (result) {
        val myVideo = MyVideo(path = mRecordVideoPath, date = Date())
        withContext(Dispatchers.IO) { saveVideo(myVideo) }
    }
    _uiState2.value = false

    val event = if (!result) null else mRecordVideoPath
    _event.send(event)

}
