package F7;

import app.util2.Q;

public final class d_2 extends Q {
    @Override
    public final void a(s_2 shape, float width, float height) {
        shape.d(height * width, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0. For width 2 and height 3, both calls get 6 and the
        // second point is (6, 0).
        double radians = Math.sin(Math.toRadians(90.0f));
        double heightValue = height;
        double value = width;
        shape.c((float) (radians * heightValue * value), (float) (Math.sin(Math.toRadians(0.0f)) * heightValue * value));
    }
}
