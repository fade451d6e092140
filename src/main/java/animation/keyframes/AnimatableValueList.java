/*
 * Keeps a list that serves both as keyframes for a point or path animation and as a table of value
 * callbacks keyed by class. createKeyframes chooses the animation type from the first keyframe,
 * and isStatic holds only for a single static keyframe.
 */
package animation.keyframes;

import animation.util.CallbackEntry;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableValueList implements AnimatableValue {

    public final ArrayList keyframes;

    public AnimatableValueList() {
        this.keyframes = new ArrayList();
    }

    /**
     * Scans in list order and returns the callback of the first entry whose class equals
     * targetClass or is a supertype of it. Returns null if none matches. The method is
     * synchronized on this instance.
     */
    public synchronized Encoder getValueCallback(Class targetClass) {
        int size = keyframes.size();
        for (int i = 0; i < size; i++) {
            final CallbackEntry entry = (CallbackEntry) keyframes.get(i);
            if (entry.valueClass.isAssignableFrom(targetClass)) {
                return entry.callback;
            }
        }
        return null;
    }

    @Override
    public BaseKeyframeAnimation createKeyframes() {
        // Reads element 0, so an empty list throws IndexOutOfBoundsException. A static first
        // keyframe gives a point animation; otherwise the list becomes a path animation.
        if (((Keyframe)keyframes.get(0)).isStatic())
            return new PointKeyframeAnimation(keyframes);
        return new PathKeyframeAnimation(keyframes);
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // With two or more keyframes the value is never static, even if every keyframe is.
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }

    public AnimatableValueList(ArrayList keyframes) {
        // The given list is stored as is, so later changes the caller makes to it show up here.
        this.keyframes = keyframes;
    }
}
