/*
 * Value type for a width and height pair with field-wise equality, a matching hash and a readable
 * string form.
 */
package app.ads2;

public final class DisplaySize {
    public final int width;
    public final int height;

    public DisplaySize(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplaySize)) {
            return false;
        }
        DisplaySize displaySize = (DisplaySize) obj;
        return this.width == displaySize.width && this.height == displaySize.height;
    }

    @Override
    public final int hashCode() {
        // Mixes width by 31 and then adds height. For width 2 and height 3 this gives 2*31 + 3 =
        // 65, so swapped pairs hash differently.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form DisplaySize(width=W, height=H) through a helper that receives
        // the builder, height and closing parenthesis.
        return com.google.android.gms.internal.mlkit_common.a_2.j(new StringBuilder("DisplaySize(width=").append(this.width).append(", height="), this.height, ')');
    }
}
