/*
 * Interface without methods, held by AdBannerView as its listener.
 */
package ad.ui;

public interface AdViewListener {
}
