/*
 * An immutable value holding precaching limits. It has a byte cap, unit counts and window lengths
 * with separate cellular values, a ttl, a buffer size and a video player, with generated equality
 * and copy.
 */
package app.ads2

data class VideoPreCachingModel(val maxBytes: Long,
                                val maxUnitsPerTimeWindow: Int,
                                val maxUnitsPerTimeWindowCellular: Int,
                                val timeWindow: Long,
                                val timeWindowCellular: Long,
                                val ttl: Long,
                                val bufferSize: Int,
                                val videoPlayer: VideoPlayer){}
