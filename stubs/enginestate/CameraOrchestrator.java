// Stand-in for CameraView's engine state orchestrator: the state the engine is in.
package enginestate;

public class CameraOrchestrator {
    public CameraState currentState = CameraState.OFF;
}
