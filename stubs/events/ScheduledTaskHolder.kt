/* Stand-in for the Chartboost SDK's ad event (the ad it is about). */
package events

import app.ads.AdUnit

class ScheduledTaskHolder(@JvmField val ad: AdUnit)
