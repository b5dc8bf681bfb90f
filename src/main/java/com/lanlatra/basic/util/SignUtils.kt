/*
 * Computes an MD5 signature by reflection over a bean's own declared fields.
 */
package com.lanlatra.basic.util

import java.lang.reflect.Modifier
import java.math.BigInteger
import java.security.MessageDigest

object SignUtils {

    /**
     * MD5 (hex) of the bean's non-null fields sorted by name as "name=value" joined by "&", followed by "&key=[key]".
     */
    @JvmStatic
    fun sign(bean: Any, key: String): String {
        // Only the bean's own class is read, not its superclasses, and static fields are skipped.
        val fields = bean.javaClass.declaredFields
            .filter { !Modifier.isStatic(it.modifiers) }
            .sortedBy { it.name }
        val text = StringBuilder()
        for (field in fields) {
            field.isAccessible = true
            // Null values are left out and the rest are appended through toString: a=1, c=x and
            // key k give "a=1&c=x&key=k".
            val value = field.get(bean) ?: continue
            text.append(field.name).append('=').append(value).append('&')
        }
        text.append("key=").append(key)
        val digest = MessageDigest.getInstance("MD5").digest(text.toString().toByteArray(Charsets.UTF_8))
        // Zero-pads to 32 hex digits, which BigInteger alone would drop.
        return String.format("%032x", BigInteger(1, digest))
    }
}
