package app.types.checker

import Hc.e_2
import overriding.OverrideChecker
import types.AdMarkupParser
import types.TypeOperations

class SubtypingChecker : TypeRelationChecker {
    private val approximator = e_2
    private val options = OverrideChecker(OverrideChecker.DEFAULT_RULES)

    /**
     * Both types are unwrapped and compared with e_2 as the preparator and the state flag set to
     * false.
     */
    fun equalTypes(a: AdMarkupParser, b: AdMarkupParser): Boolean {
        val refiner = ErrorListener
        return TypeOperations.equalTypes(
            CheckerStates.newState(false, preparator = approximator, refiner = refiner),
            a.unwrapped(),
            b.unwrapped(),
        )
    }

    /**
     * Same setup as equalTypes, except that the state flag is set to true.
     */
    fun isSubtypeWithCapture(subtype: AdMarkupParser, supertype: AdMarkupParser): Boolean {
        val refiner = ErrorListener
        val state = CheckerStates.newState(true, preparator = this.approximator, refiner = refiner)
        val sub = subtype.unwrapped()
        val sup = supertype.unwrapped()
        return TypeOperations.isSubtypeOf(
            TypeOperations.INSTANCE,
            state,
            sub,
            sup,
        )
    }
}
