package app.filter.preview

/** A request of the preview screens. */
class AppRequest
