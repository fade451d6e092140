// Stand-in for the ad SDK's visibility check log tag.
package app.ads2;

public abstract class VisibilityCheck {
    public static final String TAG = "VisibilityCheck";
}
