// Stand-in for myTarget's error logger: writes the message and the error to the log.
package ad.ui;

public final class ErrorLogs {
    public static void logWithPrefix(Throwable error, StringBuilder prefix, String tag) {
        android.util.Log.w(tag == null ? "myTarget" : tag, prefix.append(error.getMessage()).toString());
    }
}
