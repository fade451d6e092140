/* Stand-in for a success callback. */
package results

interface SuccessCallback {
    fun onSuccess(data: Any?)
}
