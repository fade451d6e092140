/* Stand-in for myTarget's AdChoices dialog (it shows an AdChoicesView). */
package ad.ui;

import android.app.Dialog;
import android.content.Context;

public class AdChoicesDialog extends Dialog {
    public final AdChoicesView view;

    public AdChoicesDialog(AdChoicesView view, Context context) {
        super(context);
        this.view = view;
        setContentView(view);
    }
}
