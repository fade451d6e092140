// Stand-in for the Media3 player's internal listener of its audio part, holding the player.
package app.playback

import app.dispatch2.PlayerListener

class PlaybackListener(val player: PlayerListener.Player)
