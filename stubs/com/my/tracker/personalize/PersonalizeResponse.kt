/* Stand-in for myTracker's personalize response. */
package com.my.tracker.personalize

class PersonalizeResponse
