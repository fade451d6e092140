/* Stand-in for a Material time-picker piece under its compiled name, whose l() updates its display. */
package com.google.android.material.timepicker

class e_2 {
    fun l() {}
}
