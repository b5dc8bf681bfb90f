/*
 * Signs an object through its Gson tree, using sorted top-level fields with the key appended
 * directly: {b:2,a:"x"} with key k hashes "a=x&b=2k".
 */
package com.lanlatra.basic.util

import com.google.gson.JsonObject

/**
 * 请求签名：对象的字段按名排序拼成 "k=v&..."，连同密钥取 MD5
 */
fun Any.extractValue(key: String?): String {
    val json = GsonProvider.gson.toJsonTree(this)
    val fields = if (json is JsonObject) json.entrySet().sortedBy { it.key } else emptyList()
    val plain = fields.joinToString("&") { "${it.key}=${if (it.value.isJsonPrimitive) it.value.asString else it.value}" }
    return Md5Utils.md5(plain + (key ?: ""))
}
