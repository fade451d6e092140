package app.util2

/** Holds the task that runs when a load has ended. */
class ScheduledTaskHolder(val task: Any?)
