/*
 * Dispatches ApplyConfirmFragment callbacks by kind: 0 and 1 cast the view model to
 * SoundSelectViewModel and send ApplyNew or KeepCurrent, and every other kind returns the parent
 * fragment that owns that view model.
 */
package app.filter.ui

import addsound.SoundSelectViewModel
import com.veltelix.pirates.guess.filter.domain.model.record.ApplyEvent

/**
 * Click and owner callbacks of [ApplyConfirmFragment], chosen by [kind].
 */
class ApplyConfirmHandler(val owner: ApplyConfirmFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (owner.viewModel as SoundSelectViewModel).applyEvent(ApplyEvent.ApplyNew)
                Unit
            }
            1 -> {
                (owner.viewModel as SoundSelectViewModel).applyEvent(ApplyEvent.KeepCurrent)
                Unit
            }
            else -> {
                owner.requireParentFragment()
            }
        }
    }
}
