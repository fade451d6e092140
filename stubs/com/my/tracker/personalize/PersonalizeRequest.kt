/* Stand-in for myTracker's personalize request. */
package com.my.tracker.personalize

class PersonalizeRequest
