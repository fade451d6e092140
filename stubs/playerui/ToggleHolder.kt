// Stand-in for an expandable list row (renamed package playerui): its bind step and two animations.
package playerui

import android.animation.AnimatorSet

class ToggleHolder {
    @JvmField val expandAnim = AnimatorSet()
    @JvmField val collapseAnim = AnimatorSet()

    fun bind() {}
}
