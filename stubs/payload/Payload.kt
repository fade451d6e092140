/* Stand-in for an ad SDK's payload handed to a consumer (TaskRunnable kind 1). */
package payload

class Payload
