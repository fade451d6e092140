package animation.keyframes;

import animation.base.BaseFactory;

import flow.FlowSource;
import flow.IndexedFlow;
import flow.SingleListFlow;
import flow.SteppedFlow;

import java.util.List;

public final class KeyframesFactory extends BaseFactory {

    public final int type;

    /**
     * The superclass always receives 3. The given type is kept here and read only by
     * createKeyframes.
     */
    public KeyframesFactory(List keyframes, int type) {
        super(keyframes, 3);
        this.type = type;
    }

    @Override
    public final FlowSource createKeyframes() {
        // Types 0 to 5 each map to a fixed flow. Any other value, including a negative one, falls
        // to IndexedFlow with 2. value must be a List or the cast throws.
        switch (type) {
            case 0:
                return new IndexedFlow((List) value, 0);
            case 1:
                return new SteppedFlow((List) value, 0);
            case 2:
                return new IndexedFlow((List) value, 1);
            case 3:
                return new SteppedFlow((List) value, 1);
            case 4:
                return new SteppedFlow((List) value, 2);
            case 5:
                return new SingleListFlow((List) value);
            default:
                return new IndexedFlow((List) value, 2);
        }
    }
}
