package app.ads.error

import common.QuartileIndex
import errors.UnmatchedBranchException
import app.util2.ParamChecks

/**
 * Codes whose branch is not listed below throw UnmatchedBranchException instead of falling back to
 * a default error type.
 */
class AdError2(val error: Int, val errorDesc: String) {
    init {
        ParamChecks.checkNotNull(error, "error")
    }

    val errorType: ErrorType
        /**
         * Get the associated error type for the internal error code.
         *
         * @return the associated error type for the internal error code.
         */
        // The branch is looked up by the error's ordinal
        get() = when (ErrorTypeMappings.branches[QuartileIndex.index(this.error)]) {
            // Branches 1 to 5 all collapse to INTERNAL.
            1, 2, 3, 4, 5 -> ErrorType.INTERNAL
            6 -> ErrorType.INTERNET_UNAVAILABLE
            7 -> ErrorType.NO_AD_FOUND
            8 -> ErrorType.INVALID_RESPONSE
            9 -> ErrorType.NETWORK_FAILURE
            else -> throw UnmatchedBranchException(0)
        }
}
