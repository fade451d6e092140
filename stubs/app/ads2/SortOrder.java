// Stand-in for the SDK's sort order.
package app.ads2;

public final class SortOrder {
    public static final SortOrder INSTANCE = new SortOrder();
}
