/*
 * Keyframe factory that always builds a float animation from the value it passes to BaseFactory
 * along with its type.
 */
package animation.keyframes;

import animation.base.BaseFactory;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.util.List;

public final class ShapeKeyframesFactory extends BaseFactory {

    public ShapeKeyframesFactory(Object value, int type) {
        super(value, type);
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        // value must be a List, or the cast throws ClassCastException.
        return new FloatKeyframeAnimation((List) (Object) value);
    }
}
