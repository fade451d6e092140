// Stand-in for the ad SDK's parse result base.
package ad.ui;

import adnetwork.MediationResult;

public class AdResponse {
    public Ad ad;
    public MediationResult mediation;
}
