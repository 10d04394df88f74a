/*
 * Gson deserializer that reads a "yyyy-MM-dd" JSON string as a Date. It never throws on bad input:
 * a failure is logged and the current time is returned.
 */
package com.ralvolia.core.search.data.networking

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import logging.AppLog

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SponsoredPostPubDateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date {
        // Locale.ROOT makes parsing independent of the device locale. A non-string element makes
        // asString throw, and runCatching catches that as well.
        return runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(json.asString) }
            .onFailure { AppLog.logError(it, "deserialize: failed to parse date") }
            .getOrDefault(Date())
    }
}
