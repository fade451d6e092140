/*
 * Holds the settings a shape drawable shares between instances: a ShapeAppearanceModel, an
 * optional ElevationOverlayProvider, three color state lists, a PorterDuff mode, a paint style, an
 * optional Rect and several numbers. newDrawable builds a g_2 from this state. The copy
 * constructor takes over every field from another state.
 */
package F7;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.shape.ShapeAppearanceModel;

public class f_2 extends Drawable.ConstantState {
    public int k;
    public Rect g;
    public int n;
    public int o;
    public float j;
    public ElevationOverlayProvider b;
    public ShapeAppearanceModel a;
    public float h = 1.0f;
    public float i = 1.0f;
    public float l = 0.0f;
    public float m = 0.0f;
    public Paint.Style p = Paint.Style.FILL_AND_STROKE;
    public ColorStateList c = null;
    public ColorStateList d = null;
    public ColorStateList e = null;
    public PorterDuff.Mode f = PorterDuff.Mode.SRC_IN;

    /**
     * Fields not set here keep their declared defaults, and j starts at 0.
     */
    public f_2(ShapeAppearanceModel shapeState) {
        this.k = 255;
        this.n = 0;
        this.o = 0;
        this.g = null;
        this.a = shapeState;
        this.b = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 declares no configuration changes for this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        g_2 drawable = new g_2(this);
        drawable.g = true;
        return drawable;
    }

    public f_2(f_2 other) {
        this.k = 255;
        this.n = 0;
        this.o = 0;
        this.g = null;
        this.a = other.a;
        this.b = other.b;
        this.j = other.j;
        this.c = other.c;
        this.d = other.d;
        this.f = other.f;
        this.e = other.e;
        this.k = other.k;
        this.h = other.h;
        this.o = other.o;
        this.i = other.i;
        this.l = other.l;
        this.m = other.m;
        this.n = other.n;
        this.p = other.p;
        // The Rect is copied rather than shared, so changing this state's Rect leaves the source's
        // alone; the model, provider and color lists stay shared references.
        if (other.g != null) {
            this.g = new Rect(other.g);
        }
    }
}
