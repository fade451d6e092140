/* Stand-in for the Fyber SDK's Ignite error event names. */
package igniteevents

enum class IgniteEvent { ONE_DT_GENERAL_ERROR }
