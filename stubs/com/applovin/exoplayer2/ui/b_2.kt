/* Stand-in for the ExoPlayer copy inside the AppLovin SDK (a player view piece, compiled names). */
package com.applovin.exoplayer2.ui

class b_2 {
    companion object {
        @JvmStatic fun b(view: b_2) {}
    }
}
