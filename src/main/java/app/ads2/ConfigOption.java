/*
 * Immutable option record whose constructor reads two bits of a mask. Bit 8 forces isVisible off,
 * and bit 16 sets isRequired.
 */
package app.ads2;

public abstract class ConfigOption {
    public final String id;
    public final String title;
    public final String subtitle;
    public final boolean isVisible;
    public final boolean isRequired;
    public final boolean isHidden;

    public ConfigOption(int i, String str, String str2, boolean z, String str3) {
        // With i = 24 both bits are set, so isVisible is false, isRequired is true and isHidden is
        // true.
        if ((i & 8) != 0) {
            z = false;
        }
        boolean z2 = (i & 16) != 0;
        this.id = str;
        this.title = str2;
        this.subtitle = str3;
        this.isVisible = z;
        this.isRequired = z2;
        // isHidden is always the inverse of isVisible.
        this.isHidden = !z;
    }
}
