// Stand-in for the ad SDK's VideoRepository.
package app.ads2

open class VideoRepository
