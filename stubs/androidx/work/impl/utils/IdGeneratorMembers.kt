/* IdGenerator's private work database, read by reflection for the copied id-range callable (LazyResultCallable). */
package androidx.work.impl.utils

import androidx.work.impl.WorkDatabase

val IdGenerator.workDatabase: WorkDatabase
    get() = IdGenerator::class.java.getDeclaredField("workDatabase").apply { isAccessible = true }.get(this) as WorkDatabase
