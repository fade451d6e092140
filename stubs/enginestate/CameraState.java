// Stand-in for CameraView's engine states, in order.
package enginestate;

public enum CameraState {
    OFF, ENGINE, BIND, PREVIEW;

    public boolean isAtLeast(CameraState state) {
        return ordinal() >= state.ordinal();
    }
}
