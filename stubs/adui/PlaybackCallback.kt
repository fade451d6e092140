// Stand-in for myTarget's playback callback (renamed package adui); its clicks select options (ClickDispatcher kind 13).
package adui

interface PlaybackCallback : OptionsPanel
