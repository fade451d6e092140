/* Stand-in for Material's relative padding (start, top, end, bottom) kept by its insets helper. */
package layout

class PaddingState(@JvmField var start: Int, @JvmField var top: Int, @JvmField var end: Int, @JvmField var bottom: Int)
