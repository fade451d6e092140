/* Stand-in for the AppLovin SDK's messaging service and its compiled publish step; it does nothing. */
package com.applovin.impl.communicator

import com.applovin.communicator.AppLovinCommunicatorMessage

class MessagingServiceImpl {
    companion object {
        @JvmStatic fun c(message: AppLovinCommunicatorMessage) {}
    }
}
