/* Stand-in for myTarget's player status receiver of the video controls. */
package engine;

public interface StatusNotifier {
    void notifyStatus(int status);
}
