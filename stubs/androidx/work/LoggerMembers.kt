/* WorkManager's logger debug call under its compiled name a() (app.dispatch.DispatchRunnable kind 18). */
package androidx.work

fun Logger.a(tag: String, message: String) = debug(tag, message)
