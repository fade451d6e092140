// Stand-in for myTarget's background task on a context (after a native view is registered); it does nothing.
package ad.ui;

import android.content.Context;

public class ContextTask implements Runnable {
    public ContextTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
