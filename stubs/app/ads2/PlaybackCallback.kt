// Stand-in for the SDK's playback callback.
package app.ads2

class PlaybackCallback
