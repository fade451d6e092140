/* Stand-in for myTarget's click forwarder of a companion banner to its handler. */
package ad.ui;

public class ClickForwarder {
    public final AdClickListener handler;

    public ClickForwarder(AdClickListener handler) {
        this.handler = handler;
    }
}
