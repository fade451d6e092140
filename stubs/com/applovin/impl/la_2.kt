/* Stand-in for an AppLovin SDK internal under its compiled name. */
package com.applovin.impl

class la_2
