/* Stand-in for myTarget's link opener as the AdChoices menu calls it (see util.UrlOpener). */
package app.util2;

import android.content.Context;
import android.os.Bundle;

import util.UrlOpener;

public class IntentUtils {
    public static boolean openLink(Context context, String url, String packageName, Bundle extras, Bundle options) {
        return UrlOpener.open(context, url, packageName, extras, options);
    }
}
