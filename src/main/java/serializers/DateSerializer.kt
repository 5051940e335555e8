/*
 * kotlinx.serialization serializer that encodes a Date through DateAsStringSurrogate and formats
 * and parses the text with a UTC pattern to millisecond precision.
 */
package serializers

import ai.selromex.tcheksdk.platform.serialization.DateAsStringSurrogate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a Date as its surrogate {"iso": "<UTC ISO 8601 with milliseconds>", "__type": "Date"} and
 * reads it back from the same shape.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = DateAsStringSurrogate.serializer().descriptor

    /**
     * A new formatter is built per call, since SimpleDateFormat is not thread-safe. With UTC set,
     * Date(0) formats as 1970-01-01T00:00:00.000Z.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeSerializableValue(DateAsStringSurrogate.serializer(), DateAsStringSurrogate(format().format(value)))
    }

    override fun deserialize(decoder: Decoder): Date {
        val surrogate = decoder.decodeSerializableValue(DateAsStringSurrogate.serializer())
        // The Z is a literal, so the text must be UTC in exactly this shape, and any other shape
        // makes parse throw ParseException.
        return format().parse(surrogate.iso) ?: Date()
    }
}
