// Stand-in for myTarget's call-to-action button over the media: an icon and a text.
package ad.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtaButtonView extends LinearLayout {
    public final MediaImageView iconView;
    public final TextView textView;

    public CtaButtonView(Context context) {
        super(context);
        iconView = new MediaImageView(context);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }
}
