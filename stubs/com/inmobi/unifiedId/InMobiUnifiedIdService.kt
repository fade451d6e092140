/*
 * Stand-in for the InMobi SDK's unified-id service (not rebuilt here), with the compiled statics
 * that app.dispatch4.TaggedTask runs: they do nothing.
 */
package com.inmobi.unifiedId

class InMobiUserDataModel

interface InMobiUnifiedIdInterface

class InMobiUnifiedIdService {
    companion object {
        @JvmStatic fun a(model: InMobiUserDataModel?) {}
        @JvmStatic fun b(callback: InMobiUnifiedIdInterface?) {}
    }
}
