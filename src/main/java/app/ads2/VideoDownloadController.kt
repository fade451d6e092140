/*
 * Keeps the downloader and video repository as properties. The remaining arguments are plain
 * constructor parameters.
 */
package app.ads2

import android.os.Handler

class VideoDownloadController(val downloader: Downloader,
                              timeSource: NetworkClient,
                              val videoRepository: VideoRepository,
                              uiHandler: Handler,
                              config: ConfigOption?)
