// Stand-in for the ad SDK's fullscreen parse result.
package ad.ui;

public class AdResult extends AdResponse {
}
