// Stand-in for Material date picker's compiled cancel step (obfuscated l).
package com.google.android.material.datepicker

class l {
    fun h() {}
}
