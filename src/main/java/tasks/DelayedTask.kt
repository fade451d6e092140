package tasks

/**
 * The ads-config listener as app.util.DispatchRunnable kind 13 runs it on the UI thread, once
 * ad.tasks.AdTaskRunnable kind 12 has stored the config.
 */
typealias DelayedTask = java.lang.Runnable
