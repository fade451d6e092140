/* Stand-in for myTarget's native view click listener (kind 2: the media view's click). */
package ad.ui;

import android.view.View;

public class NativeViewClickListener implements View.OnClickListener {
    public final NativeViewPresenter presenter;
    public final int kind;

    public NativeViewClickListener(NativeViewPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
