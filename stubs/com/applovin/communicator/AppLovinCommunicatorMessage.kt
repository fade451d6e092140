/* Stand-in for the AppLovin SDK's communicator message. */
package com.applovin.communicator

import android.os.Bundle

class AppLovinCommunicatorMessage(val messageData: Bundle, val topic: String)
