/* Stand-in for myTarget's media view of a native ad: an image, a progress bar and a play button over the player. */
package media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class MediaAdView extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar progressBarView;
    private final View playButtonView;

    public MediaAdView(Context context) {
        super(context);
        imageView = new ImageView(context);
        progressBarView = new ProgressBar(context);
        playButtonView = new View(context);
        addView(imageView);
        addView(progressBarView);
        addView(playButtonView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ProgressBar getProgressBarView() {
        return progressBarView;
    }

    public View getPlayButtonView() {
        return playButtonView;
    }
}
