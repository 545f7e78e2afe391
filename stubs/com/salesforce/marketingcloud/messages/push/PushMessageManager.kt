// Stand-in for the Salesforce Marketing Cloud SDK's push manager (com.salesforce.marketingcloud:marketingcloudsdk,
// not served): tells Marketing Cloud pushes (data key "_sid" = "SFMC") from others; shows nothing.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

interface PushMessageManager {
    companion object {
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
