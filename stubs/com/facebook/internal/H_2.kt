/* Stand-in for the Facebook SDK's web dialog completion listener (compiled name H_2). */
package com.facebook.internal

import android.os.Bundle

interface H_2 {
    fun l(bundle: Bundle?, error: com.facebook.i_2?)
}
