/* Stand-in for an AppLovin SDK ad request internal (compiled name). */
package com.applovin.impl

class p9
