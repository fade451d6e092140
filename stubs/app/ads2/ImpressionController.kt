// Stand-in for the Chartboost SDK's impression controller (ad unit and playback progress).
package app.ads2

class ImpressionController(@JvmField val adUnit: AdAsset, @JvmField val playback: VideoProgress)
