/* Media3's renderer capabilities flags under the name app.ads3.ErrorListener: format support in the low bits. */
package app.ads3

object ErrorListener {
    @JvmStatic fun create(formatSupport: Int, adaptiveSupport: Int, tunnelingSupport: Int, hardwareAcceleration: Int): Int =
        formatSupport or adaptiveSupport or tunnelingSupport or hardwareAcceleration
}
