package com.lanlatra.basic.config

/** 当前 API 域名的根，以 "/" 结尾；绝对路径的接口（如 /videolibrary/...）以它为基址 */
fun getApiHost(): String = ApiUrlConfig.getActiveApiUrl().trimEnd('/') + "/"
