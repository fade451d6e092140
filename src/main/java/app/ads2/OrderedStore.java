/*
 * Holds a fixed width and height with two LinkedHashMaps and a LinkedHashSet, each created empty,
 * so iteration follows insertion order.
 */
package app.ads2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class OrderedStore {
    public final int width;
    public final int height;
    public final LinkedHashMap entries;
    public final LinkedHashMap pending;
    public final LinkedHashSet seen;

    public OrderedStore(int i, int i2) {
        this.width = i;
        this.height = i2;
        this.entries = new LinkedHashMap();
        this.pending = new LinkedHashMap();
        this.seen = new LinkedHashSet();
    }
}
