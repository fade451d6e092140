// Stand-in for the ad SDK's log tag of the video download job.
package app.ads2;

public abstract class LogTag2 {
    public static final String TAG = DownloadJob.class.getSimpleName();
}
