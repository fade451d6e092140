package animation.keyframes;

import animation.base.BaseFactory;

import flow.FlowSource;
import flow.StateFlow;

import java.util.List;

public final class ShapeKeyframesFactory extends BaseFactory {

    public ShapeKeyframesFactory(Object value, int type) {
        super(value, type);
    }

    @Override
    public final FlowSource createKeyframes() {
        // The List cast runs on each call, so a non-list value fails here rather than in the
        // constructor.
        return new StateFlow((List) (Object) value);
    }
}
