// Stand-in for the Braze SDK's JSON helper (com.braze:android-sdk-base), which is not served here.
package com.braze.support

import android.os.Bundle
import org.json.JSONObject

object JsonUtils {
    /** Each top-level entry of the JSON object becomes a string extra; text that is no JSON object gives an empty bundle. */
    @JvmStatic
    fun parseJsonObjectIntoBundle(json: String): Bundle {
        val bundle = Bundle()
        runCatching {
            val obj = JSONObject(json)
            obj.keys().forEach { key -> bundle.putString(key, obj.getString(key)) }
        }
        return bundle
    }
}
