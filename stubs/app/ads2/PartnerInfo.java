// Stand-in for the ad SDK's request body part PartnerInfo: the mediation partner's name, version and id.
package app.ads2;

public final class PartnerInfo {
    public final String name;
    public final String version;
    public final String id;

    public PartnerInfo(String name, String version, String id) {
        this.name = name;
        this.version = version;
        this.id = id;
    }
}
