// Stand-in for the tracker of the android component (and the tracker part of an ad playback).
package app.ads2

import android.content.SharedPreferences

class Tracker(val preferences: SharedPreferences, val eventBus: EventBus2, val growthControl: GrowthControl)
