/* Stand-in for myTarget's MRAID callback holder: the owner (a UrlResolver) whose stats and dispatcher the presenter uses. */
package callback;

public class CallbackHolder {
    public Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
