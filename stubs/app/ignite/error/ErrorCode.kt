/* The Fyber SDK's Ignite error events under the name app.concurrent.DispatchRunnable kind 6 uses. */
package app.ignite.error

typealias ErrorCode = igniteevents.IgniteEvent
