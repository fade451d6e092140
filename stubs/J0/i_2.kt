/* Stand-in for a Media3 internal under its compiled name (its single instance a). */
package J0

class i_2 {
    companion object {
        @JvmField val a = i_2()
    }
}
