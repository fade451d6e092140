package animation.keyframes;

import animation.ValueCallback;
import animation.keyframe.Keyframe;
import animation.util.CallbackEntry;

import flow.FlowSource;
import flow.ListFlow;
import flow.SteppedFlow;

import java.util.ArrayList;
import java.util.List;

public final class AnimatableValueList implements AnimatableValue {

    public final ArrayList keyframes;

    public AnimatableValueList() {
        this.keyframes = new ArrayList();
    }

    /**
     * Returns the first entry whose valueClass equals targetClass or is a supertype of it, or null
     * if none does. Every element must be a CallbackEntry.
     */
    public synchronized ValueCallback getValueCallback(Class targetClass) {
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
    public FlowSource createKeyframes() {
        // Reads element 0, so an empty list throws IndexOutOfBoundsException. Only the first
        // keyframe decides the flow type.
        if (((Keyframe)keyframes.get(0)).isStatic())
            return new SteppedFlow(keyframes, 1);
        return new ListFlow(keyframes);
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only when there is exactly one keyframe and it is static itself.
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }

    /**
     * Stores the given list as it is, without copying it.
     */
    public AnimatableValueList(ArrayList keyframes) {
        this.keyframes = keyframes;
    }
}
