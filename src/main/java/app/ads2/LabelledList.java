package app.ads2;

import java.util.ArrayList;

/**
 * A list of labels that belongs to an {@link IconDescriptor}, starting with one label.
 */
public final class LabelledList {

    public final ArrayList items = new ArrayList();
    public final IconDescriptor owner;

    public LabelledList(IconDescriptor owner, String labels) {
        this.owner = owner;
        // The list never starts empty because the first label is added here.
        items.add(labels);
    }

}
