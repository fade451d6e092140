package app.types.checker

import Hc.e_2
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil as OverrideChecker
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeChecker as TypeOperations
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AdMarkupParser
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeCheckerStateKt as CheckerStates
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker as TypeRelationChecker
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext

class SubtypingChecker : TypeRelationChecker {
    private val approximator = e_2
    private val options = OverrideChecker.DEFAULT

    /**
     * Both types are unwrapped and compared with e_2 as the preparator and the state flag set to
     * false.
     */
    override fun equalTypes(a: AdMarkupParser, b: AdMarkupParser): Boolean {
        val refiner = KotlinTypeRefiner.Default.INSTANCE
        return TypeOperations.INSTANCE.equalTypes(
            CheckerStates.createClassicTypeCheckerState(false, true, SimpleClassicTypeSystemContext.INSTANCE, approximator, refiner),
            a.unwrap(),
            b.unwrap(),
        )
    }

    /**
     * Same setup as equalTypes, except that the state flag is set to true.
     */
    override fun isSubtypeOf(subtype: AdMarkupParser, supertype: AdMarkupParser): Boolean {
        val refiner = KotlinTypeRefiner.Default.INSTANCE
        val state = CheckerStates.createClassicTypeCheckerState(true, true, SimpleClassicTypeSystemContext.INSTANCE, this.approximator, refiner)
        val sub = subtype.unwrap()
        val sup = supertype.unwrap()
        return TypeOperations.INSTANCE.isSubtypeOf(
            state,
            sub,
            sup,
        )
    }
}
