/*
 * Contract for an animated value: build its keyframe animation, expose its raw keyframes, and
 * report whether it never changes.
 */
package animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatableValue {
    BaseKeyframeAnimation createKeyframes();

    List getKeyframes();

    boolean isStatic();
}
