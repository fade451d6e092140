// Stand-in for the Facebook SDK's compiled cancellable dialog step (obfuscated L).
package com.facebook.internal

class L {
    fun cancel() {}
}
