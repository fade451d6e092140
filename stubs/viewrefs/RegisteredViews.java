// Stand-in for myTarget's registered views of a native ad: the container and clickable views (held weakly), the media panel and AdChoices icon found in it.
package viewrefs;

import ad.ui.AdActionHandler;
import ad.ui.AdChoicesIconView;
import android.view.View;
import android.view.ViewGroup;
import mediaview.MediaAdPanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RegisteredViews {
    public final WeakReference containerRef;
    public ArrayList clickableViews;
    public boolean allClickable;
    public WeakReference adChoicesRef;
    private WeakReference mediaRef;

    public RegisteredViews(ViewGroup container, ArrayList clickableViews, MediaAdPanel options, AdActionHandler handler) {
        this.containerRef = new WeakReference(container);
        this.clickableViews = clickableViews;
        this.allClickable = clickableViews == null;
        MediaAdPanel panel = options != null ? options : find(container, MediaAdPanel.class);
        if (panel != null) mediaRef = new WeakReference(panel);
        AdChoicesIconView icon = find(container, AdChoicesIconView.class);
        if (icon != null) adChoicesRef = new WeakReference(icon);
    }

    public MediaAdPanel getMediaPanel() {
        return mediaRef == null ? null : (MediaAdPanel) mediaRef.get();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
