/*
 * Runs the startup-phase initialization in default mode with the application context on the main
 * dispatcher, and returns its Result.
 */
package app.ads2

import common.runInitialization
import initflow.Mode
import initflow.Phase
import kotlinx.coroutines.Dispatchers

class InitCoroutine : suspend (InitScope) -> Result<Any?> {

    override suspend fun invoke(scope: InitScope): Result<Any?> {
        val context = CommonUtils.appContext()
        return runInitialization(scope, context, Mode.DEFAULT, Phase.STARTUP, Dispatchers.Main)
    }
}
