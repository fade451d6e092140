/* Stand-in for kotlin-reflect's internal error. */
package errors

class ReflectionError(message: String) : Error(message)
