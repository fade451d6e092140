// Stand-in for the app's obfuscated copy of Material's MaterialShapeDrawable, which the copied
// drawable state (F7.f_2) builds: the real MaterialShapeDrawable over the state's shape, colours,
// stroke, tint, alpha and paint style.
package F7;

import com.google.android.material.shape.MaterialShapeDrawable;

public class g_2 extends MaterialShapeDrawable {
    public final f_2 state;
    /** Marks the shape path for rebuilding; a new MaterialShapeDrawable builds it on first draw. */
    public boolean g;

    public g_2(f_2 state) {
        super(state.a);
        this.state = state;
        setFillColor(state.c);
        setStrokeColor(state.d);
        setStrokeWidth(state.j);
        setTintList(state.e);
        setTintMode(state.f);
        setAlpha(state.k);
        setPaintStyle(state.p);
    }
}
