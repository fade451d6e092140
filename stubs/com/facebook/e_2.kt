/* Stand-in for a Facebook SDK task under its compiled name; a() runs it and does nothing. */
package com.facebook

class e_2 {
    fun a() {}
}
