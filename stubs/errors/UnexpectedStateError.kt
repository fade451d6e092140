/* Stand-in for DataStore's unexpected-state error. */
package errors

class UnexpectedStateError(private val kind: Int) : IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
