package com.lanlatra.basic.config

import androidx.annotation.Keep

class URLConfig {
    companion object {
        private val apiV1Path = "/api/v1/"
        private val apiV2Path = "/api/v2/"
        private val apiV21Path = "/api/v2-1/"

        fun getStaticUrl(): String = ApiUrlConfig.getActiveStaticUrl() + "/static/"

        fun getApiV1Url(): String = ApiUrlConfig.getActiveApiUrl() + apiV1Path
        fun getApiV21Url(): String = ApiUrlConfig.getActiveApiUrl() + apiV21Path
        fun getApiV1BackupUrl(): String = ApiUrlConfig.getApiUrl() + apiV1Path

        @Keep
        @JvmStatic
        fun getURL_API_V2(): String = ApiUrlConfig.getActiveApiUrl() + apiV2Path
    }
}
