/*
 * Turns a value into a request body. Gson writes it as UTF-8 JSON into an okio Buffer,
 * JsonCompressor compresses those bytes, and the result is Base64-encoded and sent with a JSON
 * media type.
 */
package com.soldeno.lysn.api.v1

import android.util.Base64
import app.network.JsonCompressor
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class JsonRequestBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
        gson.newJsonWriter(writer).also { jsonWriter ->
            adapter.write(jsonWriter, value)
            // Closing flushes the OutputStreamWriter's buffered characters into the Buffer;
            // reading before this could miss the tail of the JSON.
            jsonWriter.close()
        }
        val data = buffer.readByteArray()
        val compressed = JsonCompressor().compress(data)
        val encoded = Base64.encode(compressed, Base64.DEFAULT)
        return RequestBody.create(MEDIA_TYPE, encoded)
    }

    companion object {
        private val MEDIA_TYPE: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()
        private val UTF8 = Charset.forName("UTF-8")
  }
}
