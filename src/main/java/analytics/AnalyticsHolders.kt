package analytics

import android.content.Context

/** The holder of the app events logger's context (SwitchInvoker 15 builds the logger). */
class AppEventsHolder(val context: Context)

/** The holder of the analytics' context (SwitchInvoker 16 gets FirebaseAnalytics for it). */
class FirebaseHolder(val context: Context)
