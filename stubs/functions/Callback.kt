/* Kotlin's () -> Unit under the name ActionRunnable imports (its kinds 6 and 7 invoke it). */
package functions

typealias Callback = () -> Unit
