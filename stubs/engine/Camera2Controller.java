// Stand-in for CameraView's Camera2 engine as DispatchTask2 kind 5 reaches it: its state, a flag, a restart.
package engine;

import enginestate.CameraOrchestrator;

public class Camera2Controller {
    public final CameraOrchestrator orchestrator = new CameraOrchestrator();
    public boolean pendingFlag;
    public boolean flag;

    public boolean isReady() {
        return true;
    }

    public void applyFlag(boolean value) {
        this.flag = value;
    }

    public void restart() {
    }
}
