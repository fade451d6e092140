package app.model

/** What comes with a face box handed to a face-tracked card (BaseCardView.updateBounds). */
class UpdateParams
