/* Stand-in for an ad SDK's clock. */
package clock

class ClockSource
