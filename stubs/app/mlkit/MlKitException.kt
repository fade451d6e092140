/* Stand-in for ML Kit's exception (an internal error wrapping its cause). */
package app.mlkit

class MlKitException(message: String, cause: Throwable? = null) : Exception(message, cause)
