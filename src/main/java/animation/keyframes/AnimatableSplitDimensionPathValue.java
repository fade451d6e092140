/*
 * Builds a path animation whose x and y come from two separate float keyframe factories.
 * createKeyframes pairs the two float animations in one SplitDimensionPathKeyframeAnimation. The
 * value counts as static only when both axes are.
 */
package animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {

    public final ShapeKeyframesFactory xValue;
    public final ShapeKeyframesFactory yValue;

    public AnimatableSplitDimensionPathValue(ShapeKeyframesFactory xValue, ShapeKeyframesFactory yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        // Both factories must yield FloatKeyframeAnimation. ShapeKeyframesFactory always does.
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.xValue.createKeyframes(), (FloatKeyframeAnimation) this.yValue.createKeyframes());
    }

    @Override
    public final List getKeyframes() {
        // A split path has no single keyframe list, so callers must use createKeyframes instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // If either axis animates, the whole value is treated as animated.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
