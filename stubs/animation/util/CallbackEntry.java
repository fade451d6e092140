// Stand-in for Glide's private encoder-registry entry, which the copied registry lookup
// (AnimatableValueList.getValueCallback) reads: the data class and the encoder for it.
package animation.util;

import com.bumptech.glide.load.Encoder;

public final class CallbackEntry {
    public final Class valueClass;
    public final Encoder callback;

    public CallbackEntry(Class valueClass, Encoder callback) {
        this.valueClass = valueClass;
        this.callback = callback;
    }
}
