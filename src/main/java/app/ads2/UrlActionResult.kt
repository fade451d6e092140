/*
 * Data class wrapping one action name, compared by value.
 */
package app.ads2

data class UrlActionResult(val actionName: String)
