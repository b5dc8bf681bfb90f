package com.lanlatra.basic.config

import androidx.annotation.Keep

class URLConfig {
    companion object {
        private const val API_V1_PATH = "/api/v1/"
        private const val API_V2_PATH = "/api/v2/"
        private const val API_V21_PATH = "/api/v2-1/"

        fun getStaticUrl(): String = ApiUrlConfig.getActiveStaticUrl() + "/static/"

        fun getApiV1Url(): String = ApiUrlConfig.getActiveApiUrl() + API_V1_PATH
        fun getApiV21Url(): String = ApiUrlConfig.getActiveApiUrl() + API_V21_PATH
        fun getApiV1BackupUrl(): String = ApiUrlConfig.getApiUrl() + API_V1_PATH

        @Keep
        @JvmStatic
        fun getURL_API_V2(): String = ApiUrlConfig.getActiveApiUrl() + API_V2_PATH

        // Callers pass these as Retrofit base URLs: each is the full URL of its path.
        val apiV1Path: String @JvmName("apiV1Url") get() = getApiV1Url()
        val apiV2Path: String @JvmName("apiV2Url") get() = getURL_API_V2()
        val apiV21Path: String @JvmName("apiV21Url") get() = getApiV21Url()
        val URL_API_V2: String @JvmName("urlApiV2") get() = getURL_API_V2()
        val URL_API_V21: String get() = getApiV21Url()
        val URL_API_STATIC: String get() = getStaticUrl()

        fun getApiV1Path(): String = getApiV1Url()
        fun getApiV2Path(): String = getURL_API_V2()

        // Member data, member settings and the update check are served under the active API host's /api/v2/.
        val baseApiUrl: String get() = getURL_API_V2()
        val dynamicUpdateUrl: String get() = getURL_API_V2()
        fun getBaseUrl(): String = getURL_API_V2()
    }
}
