/* Stand-in for myTarget's end card view (its image and progress bar, as the media view has). */
package views;

import android.content.Context;

import media.MediaAdView;

public class EndCardView extends MediaAdView {
    public EndCardView(Context context) {
        super(context);
    }
}
