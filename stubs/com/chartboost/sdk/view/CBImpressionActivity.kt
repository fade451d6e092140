// Stand-in for the Chartboost SDK's full-screen ad activity.
package com.chartboost.sdk.view

import android.app.Activity

open class CBImpressionActivity : Activity()
