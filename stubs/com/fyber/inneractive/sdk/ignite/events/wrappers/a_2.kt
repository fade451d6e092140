/* Stand-in for the Fyber SDK's Ignite event dispatcher wrapper (compiled name). */
package com.fyber.inneractive.sdk.ignite.events.wrappers

class a_2
