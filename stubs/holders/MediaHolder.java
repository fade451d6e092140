// Stand-in for myTarget's media holder of a native ad.
package holders;

public class MediaHolder {
    public final Object ad;

    public MediaHolder(Object ad) {
        this.ad = ad;
    }
}
