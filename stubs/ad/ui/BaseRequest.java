/* Stand-in for a network request: url, body, headers, flags and timeout. */
package ad.ui;

import java.util.HashMap;

public class BaseRequest {
    public final int flags;
    public final int timeout;
    public final String url;
    public final String payload;
    public final HashMap headers;

    public BaseRequest(int flags, int timeout, String url, String payload, HashMap headers) {
        this.flags = flags;
        this.timeout = timeout;
        this.url = url;
        this.payload = payload;
        this.headers = headers;
    }
}
