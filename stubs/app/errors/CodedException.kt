// Stand-in for the Chartboost SDK's exception with an error code.
package app.errors

open class CodedException(message: String, cause: Exception?, val code: Int) : Exception(message, cause)
