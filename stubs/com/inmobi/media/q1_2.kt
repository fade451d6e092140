// Stand-in for InMobi's compiled owner step (DispatchTask mode 8); it does nothing.
package com.inmobi.media

class q1_2 {
    companion object {
        @JvmStatic fun a(owner: q1_2, item: S9_2, index: Int) {}
    }
}
