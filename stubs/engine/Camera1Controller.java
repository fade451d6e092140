// Stand-in for CameraView's Camera1 engine as DispatchTask2 kind 4 reaches it: a flag change.
package engine;

public class Camera1Controller {
    public boolean flag;

    public void onFlagChanged(boolean enabled) {
        this.flag = enabled;
    }
}
