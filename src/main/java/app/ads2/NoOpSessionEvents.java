/*
 * Shares one instance of a BaseAdapter subclass that adds no members.
 */
package app.ads2;

public final class NoOpSessionEvents extends BaseAdapter {
    public static final NoOpSessionEvents INSTANCE = new NoOpSessionEvents();
}
