// Stand-in for the SDK's time source.
package app.ads2;

public final class TimeSource {
    public static final TimeSource DEFAULT = new TimeSource();
}
