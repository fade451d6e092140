/* Stand-in for Media3's DASH manifest as its copied loader callback reads it. */
package manifest;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class DashManifest {
    public static class Period {
        public long startMs;
    }

    public static class UtcTiming {
        public Object schemeIdUri;
        public Object value;
    }

    public List<Period> periods = new ArrayList<>();
    public boolean dynamic;
    public long publishTimeMs;
    public Uri location;
    public UtcTiming utcTiming;

    public Period getPeriod(int index) {
        return periods.get(index);
    }
}
