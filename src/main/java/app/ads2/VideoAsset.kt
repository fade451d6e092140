/*
 * Describes a video file by source url, file name, optional local file and directory, creation
 * time, queue path and expected size, with equality, hashing and toString over all seven fields.
 */
package app.ads2

import java.io.File

class VideoAsset(
    val url: String,
    val filename: String,
    val localFile: File?,
    val directory: File?,
    val creationDate: Long = System.currentTimeMillis(),
    val queueFilePath: String = "",
    var expectedFileSize: Long = 0L,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoAsset) return false

        if (url != other.url) return false
        if (filename != other.filename) return false
        if (localFile != other.localFile) return false
        if (directory != other.directory) return false
        // creationDate defaults to the construction time in milliseconds, so two assets built
        // separately with the same url and filename usually compare unequal.
        if (creationDate != other.creationDate) return false
        if (queueFilePath != other.queueFilePath) return false
        if (expectedFileSize != other.expectedFileSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + (localFile?.hashCode() ?: 0)
        result = 31 * result + (directory?.hashCode() ?: 0)
        result = 31 * result + creationDate.hashCode()
        result = 31 * result + queueFilePath.hashCode()
        // expectedFileSize is mutable yet part of the hash, so changing it after an asset is
        // stored in a hash set or used as a map key hides it from lookups.
        result = 31 * result + expectedFileSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoAsset(url=$url, filename=$filename, localFile=$localFile, directory=$directory, " +
                "creationDate=$creationDate, queueFilePath=$queueFilePath, expectedFileSize=$expectedFileSize)"
    }
}
