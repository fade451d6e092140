// Stand-in for the SDK's asset download listener (told once a download finished).
package app.ads2;

public interface DownloadListener {
    void onComplete(boolean success);
}
