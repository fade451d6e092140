/* Stand-in for myTarget's click listener of the in-app browser's toolbar buttons (kind 2). */
package listener;

import android.view.View;

public class ViewActionListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
