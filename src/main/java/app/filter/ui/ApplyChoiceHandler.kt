/*
 * Routes ApplyChoiceFragment callbacks by kind: 0 and 1 send ApplyNew or KeepCurrent to the view
 * model, and any other kind returns the parent fragment, which owns that view model.
 */
package app.filter.ui

import app.filter.FilterDetailViewModel
import app.filter.applyEvent
import com.veltelix.pirates.guess.filter.domain.model.record.ApplyEvent

/**
 * Click and owner callbacks of [ApplyChoiceFragment], chosen by [kind].
 */
class ApplyChoiceHandler(val owner: ApplyChoiceFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (owner.viewModel as FilterDetailViewModel).applyEvent(ApplyEvent.ApplyNew)
                Unit
            }
            1 -> {
                (owner.viewModel as FilterDetailViewModel).applyEvent(ApplyEvent.KeepCurrent)
                Unit
            }
            else -> {
                // Throws IllegalStateException if the fragment has no parent.
                owner.requireParentFragment()
            }
        }
    }
}
