// Stand-in for the OM SDK's background task base (work, then a result on the caller's side).
package app.ads2;

import bridge.TaskCallback;

public abstract class BackgroundJob {
    public final TaskCallback callback;

    public BackgroundJob(TaskCallback callback) {
        this.callback = callback;
    }

    public abstract Object doInBackground(Object[] args);

    public void onPostExecute(Object result) {}

    public void applyHierarchy(String hierarchy) {}
}
