package notification

import android.content.Context

/** The holder of the notifications' event logger context (SwitchInvoker 12 builds the logger). */
class EventLoggerFactory(val context: Context)

/** The holder of the notification config's context (SwitchInvoker 17 opens its preferences). */
class NotificationConfigStore(val context: Context)
