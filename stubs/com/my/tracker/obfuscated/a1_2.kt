/* Stand-in for a myTracker SDK internal under its compiled name. */
package com.my.tracker.obfuscated

class a1_2
