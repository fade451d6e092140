/* Stand-in for myTarget's close callback of the in-app browser (kind 1) and the resize container (kind 0). */
package ad.ui;

public class CloseCallback implements AdViewListener {
    public final Object owner;
    public final int kind;

    public CloseCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
