// Stand-in for the Braze SDK's event properties (com.braze:android-sdk-base), which is not served here.
package com.braze.models.outgoing

import org.json.JSONObject

class BrazeProperties(val properties: JSONObject) {
    override fun toString() = properties.toString()
}
