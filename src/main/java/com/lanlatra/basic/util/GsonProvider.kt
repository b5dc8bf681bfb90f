/*
 * Hands out two shared Gson instances, one with BaseTypeAdapterFactory and one with the default
 * AndroidResourceTypeAdapterFactory. Each is built only when it is first read, once, even across
 * threads.
 */
package com.lanlatra.basic.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanlatra.basic.gson.AndroidResourceTypeAdapterFactory
import com.lanlatra.basic.gson.BaseTypeAdapterFactory

object GsonProvider {

    @JvmStatic
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(BaseTypeAdapterFactory())
            .create()
    }

    @JvmStatic
    val resourceGson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(AndroidResourceTypeAdapterFactory.getDefault())
            .create()
    }

    @JvmStatic
    fun getDefaultGson(): Gson = gson

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun gson(): Gson = gson
}

val resourceGson: Gson
    get() = GsonProvider.resourceGson
