// Stand-in for the ad SDK's shoppable item (the parser builds it; nothing is tracked here).
package ad.ui;

public class ShoppableAdItem {
    // The stat sender: no server, nothing is sent.
    public static void track(android.content.Context context, java.util.List stats) {
    }

    public final int kind;

    public ShoppableAdItem(int kind) {
        this.kind = kind;
    }
}
