// Stand-in for myTarget's media click listener of a native ad binder.
package ad.ui;

import android.view.View;

public class MediaClickListener implements View.OnClickListener {
    public MediaClickListener(NativeAdViewBinder binder, int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
