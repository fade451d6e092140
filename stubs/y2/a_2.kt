/* Stand-in for the log tag of WorkManager's constraint-tracking worker (private in the library). */
package y2

import androidx.work.Logger

object a_2 {
    @JvmField val a: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
