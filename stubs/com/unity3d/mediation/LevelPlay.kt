/* Stand-ins for the LevelPlay (Unity mediation) ad error and info, and its init request and listener. */
package com.unity3d.mediation

class LevelPlayAdError(val errorCode: Int, val errorMessage: String?)

class LevelPlayAdInfo

class LevelPlayInitRequest(val appKey: String)

interface LevelPlayInitListener {
    fun onInitFailed(error: Any?)
    fun onInitSuccess(configuration: Any?)
}
