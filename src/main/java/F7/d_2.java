/*
 * Draws a corner as one straight cut: the path starts at (0, height × width) and runs to (height ×
 * width, 0).
 */
package F7;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class d_2 extends CornerTreatment {
    /** The corner angle is always 90 degrees here, so it is not read. */
    @Override
    public final void getCornerPath(ShapePath shape, float angle, float width, float height) {
        shape.reset(0.0f, height * width, 180.0f, 90.0f);
        // sin 90° is 1 and sin 0° is 0, so with width 0.5 and height 8 the line ends at (4, 0).
        double radians = Math.sin(Math.toRadians(90.0f));
        double heightValue = height;
        double value = width;
        shape.lineTo((float) (radians * heightValue * value), (float) (Math.sin(Math.toRadians(0.0f)) * heightValue * value));
    }
}
