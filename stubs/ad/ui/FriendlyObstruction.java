// Stand-in for the Open Measurement friendly obstruction (a view over the ad, its purpose and reason).
package ad.ui;

import android.view.View;

public class FriendlyObstruction {
    public final View view;
    public final int purpose, reason;

    public FriendlyObstruction(View view, int purpose, int reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
