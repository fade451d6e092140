/*
 * KotlinTypeChecker that runs equality and subtyping through AbstractTypeChecker. Each call builds
 * a fresh classic checker state with the default refiner and e_2 as the type preparator, so
 * captured and nullable intersection types are normalized before comparison.
 */
package app.types.checker

import Hc.e_2
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeChecker
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeCheckerStateKt
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext

class SubtypingChecker : KotlinTypeChecker {
    /**
     * e_2 is passed as the preparator, so every type the checker prepares goes through its
     * captured-type approximation.
     */
    private val approximator = e_2
    private val options = OverridingUtil.DEFAULT

    override fun equalTypes(a: KotlinType, b: KotlinType): Boolean {
        val refiner = KotlinTypeRefiner.Default.INSTANCE
        // The state differs from isSubtypeOf only in its first flag, false here and true there.
        return AbstractTypeChecker.INSTANCE.equalTypes(
            ClassicTypeCheckerStateKt.createClassicTypeCheckerState(false, true, SimpleClassicTypeSystemContext.INSTANCE, approximator, refiner),
            a.unwrap(),
            b.unwrap(),
        )
    }

    override fun isSubtypeOf(subtype: KotlinType, supertype: KotlinType): Boolean {
        val refiner = KotlinTypeRefiner.Default.INSTANCE
        val state = ClassicTypeCheckerStateKt.createClassicTypeCheckerState(true, true, SimpleClassicTypeSystemContext.INSTANCE, this.approximator, refiner)
        // Both types are unwrapped before the check, so wrapper types reach the checker as their
        // underlying simple or flexible forms.
        val sub = subtype.unwrap()
        val sup = supertype.unwrap()
        return AbstractTypeChecker.INSTANCE.isSubtypeOf(
            state,
            sub,
            sup,
        )
    }
}
