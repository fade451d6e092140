// Stand-in for Lottie's BaseAnimatableValue in the shape the copied animatable values
// (animation.keyframes) extend: it holds the keyframe list; the second argument is the kind the
// merged subclasses pass on.
package animation.base;

import animation.keyframes.AnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class BaseFactory implements AnimatableValue {
    public final Object value;
    public final int kind;

    public BaseFactory(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public List getKeyframes() {
        return (List) value;
    }

    /** Static when there is no keyframe, or one keyframe that is static itself. */
    @Override
    public boolean isStatic() {
        List keyframes = (List) value;
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
    }
}
