// Stand-in for the ad SDK's standard banner engine state: its response info and data, the dispatcher and progress stats.
package ad.ui;

import app.ads3.Dispatcher;
import mytarget.ResponseInfo2;

import java.util.ArrayList;

public class UrlResolver {
    public ResponseInfo2 response;
    public Object responseData;
    public Dispatcher dispatcher;
    public final ArrayList stats = new ArrayList();
}
