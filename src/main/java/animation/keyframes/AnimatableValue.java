package animation.keyframes;

import flow.FlowSource;

import java.util.List;

/**
 * getKeyframes may throw in some implementations, as the split path value does.
 */
public interface AnimatableValue {
    FlowSource createKeyframes();

    List getKeyframes();

    boolean isStatic();
}
