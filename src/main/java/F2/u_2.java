/*
 * Relays value changes from a trim path's three animated values to any number of listeners. The
 * constructor reads the name, hidden flag and type from the ShapeTrimPath, builds one float
 * keyframe animation each for start, end and offset, and hands them to the layer. It then
 * subscribes this object to all three. When any of them changes, onValueChanged calls the
 * listeners added through d in the order they were added.
 */
package F2;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class u_2 implements Content, BaseKeyframeAnimation.AnimationListener {
    /**
     * Listeners added by d; there is no duplicate check, so a listener added twice is notified
     * twice per change.
     */
    public final ArrayList b = new ArrayList();
    public final String name;
    public final boolean a;
    public final ShapeTrimPath.Type c;
    public final FloatKeyframeAnimation d;
    public final FloatKeyframeAnimation e;
    public final FloatKeyframeAnimation f;

    /**
     * Registers all three sources with the registry before subscribing to any of them. The casts
     * to FloatKeyframeAnimation throw ClassCastException for any other source type.
     */
    public u_2(BaseLayer registry, ShapeTrimPath config) {
        // Throws NullPointerException on a null config before any field is set.
        config.getClass();
        this.name = config.getName();
        this.a = config.isHidden();
        this.c = config.getType();
        BaseKeyframeAnimation firstSource = config.getStart().createAnimation();
        this.d = (FloatKeyframeAnimation) firstSource;
        BaseKeyframeAnimation secondSource = config.getEnd().createAnimation();
        this.e = (FloatKeyframeAnimation) secondSource;
        BaseKeyframeAnimation thirdSource = config.getOffset().createAnimation();
        this.f = (FloatKeyframeAnimation) thirdSource;
        registry.addAnimation(firstSource);
        registry.addAnimation(secondSource);
        registry.addAnimation(thirdSource);
        firstSource.addUpdateListener(this);
        secondSource.addUpdateListener(this);
        thirdSource.addUpdateListener(this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void onValueChanged() {
        int i = 0;
        // The size is re-read on every pass, so a listener that calls d during notification is
        // also notified in the same round.
        while (true) {
            ArrayList items = this.b;
            if (i >= items.size()) {
                return;
            }
            ((BaseKeyframeAnimation.AnimationListener) items.get(i)).onValueChanged();
            i++;
        }
    }

    /**
     * List changes are ignored; only onValueChanged() is passed on to the listeners.
     */
    @Override
    public final void setContents(List oldItems, List newItems) {
    }

    public final void d(BaseKeyframeAnimation.AnimationListener listener) {
        this.b.add(listener);
    }
}
