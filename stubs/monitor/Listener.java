// Stand-in for Glide's connectivity listener.
package monitor;

public interface Listener {
    void onChanged(boolean connected);
}
