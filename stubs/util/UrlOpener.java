/* Stand-in for myTarget's URL opener: a VIEW intent for the url, to the given package when one is named; false when nothing takes it. */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class UrlOpener {
    public static boolean open(Context context, String url, String packageName, Bundle extras, Bundle options) {
        if (TextUtils.isEmpty(url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (packageName != null) intent.setPackage(packageName);
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
        try {
            context.startActivity(intent, options);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
