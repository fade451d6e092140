/* Stand-in for Media3's codec callback queue. */
package playback

class MessageQueue
