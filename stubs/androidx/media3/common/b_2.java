// Stand-in for Media3's Format under its compiled name, with the fields the track name provider (TypedWrapper) reads.
package androidx.media3.common;

public class b_2 {
    public String b, d, k, n;
    public int f, j = -1, u = -1, v = -1, C = -1, D = -1;
}
