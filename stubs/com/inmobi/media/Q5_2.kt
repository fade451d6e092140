/* Stand-in for an InMobi SDK internal under its compiled name. */
package com.inmobi.media

class Q5_2
