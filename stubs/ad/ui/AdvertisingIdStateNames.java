// Stand-in for the ad SDK's companion image banner model (its images).
package ad.ui;

import java.util.ArrayList;

public class AdvertisingIdStateNames extends AdUnit2 {
    public final ArrayList images = new ArrayList();
}
