// Stand-in for the SDK's initialization runner (mode, phase, dispatcher); it runs nothing and succeeds.
package common

import android.content.Context
import app.ads2.InitScope
import initflow.Mode
import initflow.Phase
import kotlinx.coroutines.CoroutineDispatcher

suspend fun runInitialization(scope: InitScope, context: Context, mode: Mode, phase: Phase, dispatcher: CoroutineDispatcher): Result<Any?> =
    Result.success(null)
