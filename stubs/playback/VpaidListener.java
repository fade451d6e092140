/* Stand-in for myTarget's VPAID listener (playhead and VPAID events of an MRAID creative). */
package playback;

public interface VpaidListener {
    boolean handlePlayheadEvent(float remainingTime, float duration);

    boolean onVpaidEvent(String event);

    void onInterstitialAdReady();
}
