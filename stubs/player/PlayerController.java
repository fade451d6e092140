// Stand-in for a player's controller (idle time, its lifecycle holder) and Media3's shared AudioTrack release executor.
package player;

import java.util.concurrent.ExecutorService;

public class PlayerController {
    public long idleMillis;
    public LifecycleHolder lifecycleHolder = new LifecycleHolder();

    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    public static class LifecycleHolder {
        public Object owner;
    }
}
