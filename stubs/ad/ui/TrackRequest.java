/* Stand-in for myTarget's tracking request (a url to hit). */
package ad.ui;

import android.content.Context;

public class TrackRequest {
    public final String url;
    public final Context context;

    public TrackRequest(String url, Context context) {
        this.url = url;
        this.context = context;
    }
}
