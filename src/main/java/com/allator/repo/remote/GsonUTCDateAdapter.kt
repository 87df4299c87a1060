package com.allator.repo.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes Date as "yyyy-MM-dd'T'HH:mm:ss" in UTC, the pattern the other Api instances
 * read in the device zone. "2021-03-01T09:00:00" is 09:00 UTC, i.e. 12:00 in Moscow. Anything
 * after the seconds (fraction, "Z", an offset) is ignored; an empty string reads as null. JSON
 * null never reaches this class, Gson maps it to null itself. SimpleDateFormat is not thread
 * safe, so access is synchronized.
 */
class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @Synchronized
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(dateFormat.format(src))
    }

    @Synchronized
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        val text = json.asString
        if (text.isBlank()) return null
        try {
            return dateFormat.parse(text)
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
    }
}
