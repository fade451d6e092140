/*
 * Bundles a possibly null context with display and device-field wrappers.
 */
package app.ads2

import android.content.Context

class DeviceInfo(val context: Context?,
                 val displayMeasurement: DisplayMeasurement,
                 val deviceFieldsWrapper: DeviceFieldsWrapper)
