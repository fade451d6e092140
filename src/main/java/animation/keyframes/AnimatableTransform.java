/*
 * Holds the animated parts of a layer transform as a Lottie content model: anchor point, position,
 * scale, rotation, opacity, start and end opacity, skew and skew angle. Each part is stored as
 * given and may be null. toContent yields no drawable content, so readers of this model take the
 * parts straight from its fields.
 */
package animation.keyframes;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class AnimatableTransform implements ContentModel {

    public final AnimatableValueList anchorPoint;
    public final AnimatableValue position;
    public final KeyframesFactory scale;
    public final ShapeKeyframesFactory rotation;
    public final KeyframesFactory opacity;
    public final ShapeKeyframesFactory startOpacity;
    public final ShapeKeyframesFactory endOpacity;
    public final ShapeKeyframesFactory skew;
    public final ShapeKeyframesFactory skewAngle;
    /**
     * Starts false whichever constructor is used.
     */
    public boolean dirty = false;

    public AnimatableTransform() {
        // Every part is left null, so any code reading these fields must handle null.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(AnimatableValueList anchorPoint, AnimatableValue position, KeyframesFactory scale, ShapeKeyframesFactory rotation, KeyframesFactory opacity, ShapeKeyframesFactory startOpacity, ShapeKeyframesFactory endOpacity, ShapeKeyframesFactory skew, ShapeKeyframesFactory skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    @Override
    public final Content toContent(LottieDrawable illustrator, LottieComposition composition, BaseLayer keyListener) {
        // A transform produces no Content of its own and always returns null here.
        return null;
    }
}
