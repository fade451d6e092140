/*
 * Binds a loaded video to the detail fragment. It creates a player, attaches it to the player
 * view, wires the card's click to a SwitchInvoker built on the player controller, and then plays
 * the video's path.
 */
package app.video.detail

import app.filter.ui.SwitchInvoker
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment

class VideoDetailCollector(
    private val fragment: MyVideoDetailFragment
) {

    suspend fun collect(loadedVideo: MyVideo?) {
        // A null video leaves the fragment unchanged.
        val video = loadedVideo ?: return
        val fragment = fragment
        val binding = fragment.binding
        val playerManager = fragment.playerController
        val player = playerManager.createPlayer(repeat = true)
        binding.playerView.player = player

        // These read the same fragment properties again as playerManager and binding above.
        val playerManager2 = fragment.playerController
        val ui = fragment.binding

        val cardView = ui.card
        ViewClickHelper.setOnClick(cardView,  SwitchInvoker(playerManager2, 18)
        )

        fragment.playerController.playUrl(video.path)
    }
}
