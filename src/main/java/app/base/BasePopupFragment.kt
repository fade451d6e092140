package app.base

/** The popups' name for the dialogs' base. */
typealias BasePopupFragment<B> = base.BaseBindingFragment<B>
