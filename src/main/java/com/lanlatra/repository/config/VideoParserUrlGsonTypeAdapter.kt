/*
 * Converts between a JSON string and an array of lines. Writing joins the array with newlines.
 * Reading cuts six characters, decrypts the rest with the key from Native.gpk(), and splits the
 * plaintext into trimmed lines.
 */
package com.lanlatra.repository.config

import androidx.annotation.Keep
import cn.dradera.anative.Native
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.lanlatra.basic.util.CipherUtils

@Keep
class VideoParserUrlGsonTypeAdapter : TypeAdapter<Array<String>>() {
    override fun write(writer: JsonWriter?, value: Array<String>?) {
        writer?.value(value?.joinToString("\n"))
    }

    override fun read(reader: JsonReader?): Array<String> {
        var decrypt = reader?.nextString() ?: return emptyArray()
        // The characters at positions 10 to 15 are cut out before decrypting
        if (decrypt.length >= 16) {
            // For example, a 20-character input keeps indexes 0–9 and 16–19, leaving 14
            // characters; inputs shorter than 16 are decrypted whole.
            decrypt = decrypt.substring(0, 10) + decrypt.substring(16)
        }
        // Any failure in decryption, or with the key, returns an empty array instead of throwing.
        return kotlin.runCatching {
            CipherUtils.decryptWithPublicKey(decrypt, Native.gpk())
                .split('\n')
                .map { it.trim() }
                .toTypedArray()
        }.getOrElse { emptyArray() }
    }

}
