/* Stand-in for myTarget's provider of a native ad's video banner. */
package ad.ui;

import video.VideoBanner;

public interface BannerProvider {
    VideoBanner getVideoBanner();
}
