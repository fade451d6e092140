/*
 * Holds click counters for a session and reads the stored session key from shared preferences
 * once, at construction; countFor maps a config option to its counter.
 */
package app.ads2;

import android.content.SharedPreferences;

public final class SessionPrefs {

    public final SharedPreferences prefs;
    public int sessionKey;

    public int successCount;
    public int failureCount;
    public int invalidUrlCount;

    public String sessionId;
    public long lastSeenTime;

    public SessionPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        // Without a stored "session_key" entry, the key starts at 0.
        this.sessionKey = prefs.getInt("session_key", 0);
    }

    public final int countFor(ConfigOption configOption) {
        if (configOption.equals(SuccessConfigOption.INSTANCE)) {
            return successCount;
        } else if (configOption.equals(FailureConfigOption.INSTANCE)) {
            return failureCount;
        } else if (configOption.equals(InvalidUrlConfigOption.INSTANCE)) {
            return invalidUrlCount;
        } else {
            // Any option other than the three known singleton options counts as 0.
            return 0;
        }
    }

}
