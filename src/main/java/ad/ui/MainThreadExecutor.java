/*
 * Executor that posts each Runnable to ThreadUtils.mainHandler; execute returns before the task
 * runs.
 */
package ad.ui;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable r) { ThreadUtils.mainHandler.post(r); }
}
