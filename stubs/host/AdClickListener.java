// Stand-in for myTarget's native ad click listener.
package host;

public interface AdClickListener {
    void onClick();
}
