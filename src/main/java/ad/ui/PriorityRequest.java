/*
 * BaseRequest with an added priority value. The superclass constructor takes flags and timeout
 * first, then url, payload and headers.
 */
package ad.ui;

import java.util.HashMap;

public final class PriorityRequest extends BaseRequest {
    public final int priority;

    public PriorityRequest(String url, String payload, HashMap headers, int flags, int timeout, int priority) {
        super(flags,timeout,url,payload,headers);
        this.priority = priority;
    }
}
