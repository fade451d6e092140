/* Stand-in for a Vungle SDK internal under its compiled name. */
package com.vungle.ads.internal.executor

class e_2
