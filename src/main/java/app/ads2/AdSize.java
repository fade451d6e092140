package app.ads2;

/**
 * AdSize - A size given as height and width.
 *
 * @param height - The height of the ad.
 * @param width - The width of the ad.
 */
public final class AdSize {

    public final int height, width;

    public AdSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * An AdSize is equal only to another AdSize with the same height and width.
     */
    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AdSize)) return false;
        AdSize otherThan = (AdSize) obj;
        if (height != otherThan.height) return false;
        int eachWith = width;
        if (eachWith != otherThan.width) return false;else return true;
    }

    @Override public final int hashCode() {
        // Example: height 2 and width 5 give 5 + 2 * 31 = 67. Equal sizes always hash equally.
        return width + Integer.hashCode(height) * 31;
    }

    @Override public final String toString() {
        return com.google.android.gms.internal.mlkit_common.a_2.j(new StringBuilder("AdSize(height=").append(height)
                .append(", width="), width, ')');
    }
}
