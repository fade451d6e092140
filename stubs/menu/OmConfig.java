/* Stand-in for myTarget's AdChoices menu holder: its entries, its owner and its view (both weakly held). */
package menu;

import java.util.ArrayList;

public class OmConfig {
    public final int capacity;
    public final ArrayList items;
    public Object owner;
    public Object view;

    public OmConfig(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayList(capacity);
    }
}
