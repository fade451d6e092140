package animation.keyframes;

import animation.base.BaseFactory;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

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
    public final BaseKeyframeAnimation createKeyframes() {
        // Types 0 to 5 are colour, gradient colour, integer, point, scale and shape values. Any other
        // value, including a negative one, is a text value. value must be a List or the cast throws.
        switch (type) {
            case 0:
                return new ColorKeyframeAnimation((List) value);
            case 1:
                return new GradientColorKeyframeAnimation((List) value);
            case 2:
                return new IntegerKeyframeAnimation((List) value);
            case 3:
                return new PointKeyframeAnimation((List) value);
            case 4:
                return new ScaleKeyframeAnimation((List) value);
            case 5:
                return new ShapeKeyframeAnimation((List) value);
            default:
                return new TextKeyframeAnimation((List) value);
        }
    }
}
