// Stand-in for myTarget's call-to-action click listener of a native ad's video settings.
package ad.ui;

import android.view.View;

public class PayloadClickListener implements View.OnClickListener {
    public PayloadClickListener(ContentPayload payload, AdActionHandler handler) {
    }

    @Override
    public void onClick(View view) {
    }
}
