package annotations

/** The context of the app-open ad loader's placement (SwitchInvoker 9 copies a loader with it). */
class AnnotationContext(val placement: String)
