/* Kotlin's "no when branch matched" error under the renamed name errors.UnmatchedBranchException. */
package errors

class UnmatchedBranchException(private val kind: Int) : RuntimeException()
