/*
 * Runs one bridge command per instance: the constructor fixes the owner and a numeric command id,
 * and onDone branches on that id to act on the owner's presenter and its playback. Most branches
 * reach the player through presenter.playback.container.player, either casting it to VideoHost or
 * checking its type with is. When the presenter is null, most branches log a message through
 * OmUtils instead of acting. Exceptions thrown by casts or player calls are caught and logged
 * inside the branch, so they do not leave onDone.
 */
package app.ads2

import app.util2.Logger2

/** Runs the native bridge command selected by [commandId] against the owner's presenter. */
class CommandRunner(
    val owner: NativeBridgeCommand,
    val commandId: Int,
): Callback {
    /**
     * The branch depends only on commandId. Any id outside 0 to 14 falls to the else branch.
     */
    override fun onDone() {
        when (commandId) {
            0 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        if (playback.state == 3) {
                            // The impression is started and tracked only while playback is in
                            // state 3 and the timer does not report isStarted. Once isStarted is
                            // true, further command 0 calls do nothing.
                            if (!playback.impressionTimer.isStarted) {
                                playback.startImpression()
                                playback.trackImpression()
                            }
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template show")
            }
            1 -> {
                owner.presenter?.playback?.stopTimer()
            }
            2 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        if (playback.container.player.rewardedCompletions > 1) return@let
                        playback.startTimer()
                        playback.container.player.rewardedCompletions++
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template rewarded video completed")
            }
            // The cast to VideoHost throws ClassCastException when the player is another type. The
            // catch logs that through Logger2 instead of playing.
            3 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        try {
                            (playback.container.player as VideoHost).play()
                        } catch (e: Exception) {
                            Logger2.error("Invalid play video command: ", LogTags.TAG, e)
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template play video")
            }
            4 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        try {
                            val videoHost = playback.container.player as VideoHost
                            OmUtils.log("VideoProtocol", "pauseVideo()")
                            // The media tracker is optional. When it is null, only the video
                            // player is paused.
                            videoHost.videoPlayer.pause()
                            videoHost.mediaTracker?.pause()
                        } catch (e: Exception) {
                            Logger2.error("Invalid pause video command: ", LogTags.TAG, e)
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template pause video")
            }
            5 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        try {
                            (playback.container.player as VideoHost).close()
                        } catch (e: Exception) {
                            Logger2.error("Invalid close video command: ", LogTags.TAG, e)
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template close video")
            }
            6 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        try {
                            playback.container.player.let {
                                // A VideoHost is muted through its media tracker and video player.
                                // Any other player has its volume field set to 0 and is sent event
                                // 11.
                                if (it is VideoHost) {
                                    it.mediaTracker?.onMute()
                                    it.videoPlayer.setVolume(0f)
                                } else {
                                    it.volume = 0f
                                    it.dispatchEvent(11)
                                }
                            }
                        } catch (e: Exception) {
                            OmUtils.logError(LogTags.TAG, "Invalid mute video command")
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template mute video")
            }
            7 -> {
                owner.presenter?.also { presenter ->
                    presenter.playback?.let { playback ->
                        try {
                            playback.container.player.let {
                                // Mirrors the mute branch, with volume 1 and onUnmute in place of
                                // onMute.
                                if (it is VideoHost) {
                                    it.mediaTracker?.onUnmute()
                                    it.videoPlayer.setVolume(1f)
                                } else {
                                    it.volume = 1f
                                    it.dispatchEvent(11)
                                }
                            }
                        } catch (e: Exception) {
                            OmUtils.logError(LogTags.TAG, "Invalid unmute video command")
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template unmute video")
            }
            8 -> {
                try {
                    // setState runs only when the presenter is non-null. An exception thrown from
                    // setState is caught below and logged through Logger2.
                    owner.presenter?.setState(4) ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in runBufferStart")
                } catch (e: Exception) {
                    Logger2.error("Invalid bufer start command: ", "NativeBridgeCommand", e)
                }
            }
            9 -> {
                try {
                    owner.presenter?.setState(5) ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in runBufferEnd")
                } catch (e: Exception) {
                    Logger2.error("Invalid buffer end command: ", "NativeBridgeCommand", e)
                }
            }
            10 -> {
                try {
                    owner.presenter?.setState(9) ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in runVideoFinished")
                } catch (e: Exception) {
                    Logger2.error("Invalid buffer end command: ", "NativeBridgeCommand", e)
                }
            }
            11 -> {
                // The message is logged when either the presenter or its closer is null.
                owner.presenter?.closer?.close() ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in template close")
            }
            12 -> {
                // Unlike most branches, a null presenter is ignored here without logging.
                owner.presenter?.setState(10)
            }
            13 -> {
                // The custom view, if one is set, is hidden before the presenter switches to mode
                // 2.
                if (owner.customViewCallback != null) {
                    owner.customViewCallback?.onHideCustomView()
                }
                owner.presenter?.also { presenter ->
                    presenter.setMode(2)
                    presenter.playback?.let { playback ->
                        if (playback.container.player.videoCompletions <= 1) {
                            playback.stopTimer()
                            playback.startTimer()
                            playback.container.player.videoCompletions++
                        }
                    }
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in videoCompleted")
            }
            14 -> {
                owner.presenter?.let { presenter ->
                    presenter.setState(2)
                    presenter.setMode(3)
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in runVideoResumedCommand")
            }
            else -> {
                owner.presenter?.let { presenter: AdPresenterImpl2 ->
                    presenter.setMode(4)
                    presenter.setState(3)
                } ?: OmUtils.log("NativeBridgeCommand", "Impression interface is missing in runVideoResumedCommand")
            }
        }
        return Unit
    }
}
