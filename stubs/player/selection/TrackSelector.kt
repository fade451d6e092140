// Stand-in for the media player library's track selector (renamed here; see player.Player).
package player.selection

interface TrackSelector
