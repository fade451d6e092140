/*
 * Declares callbacks for video completion and for volume changes with an event name.
 */
package app.ads2;

public interface VideoEventListener {

    void onVideoComplete();

    void onVolumeChange(String event, Float value, Float extra);
}
