/*
 * Builds web page addresses by adding fixed file names to the active API URL's `/website/` root.
 * The root is read on every call, so a switch of active URL applies at once.
 */
package com.lanlatra.basic.global

import com.lanlatra.basic.config.ApiUrlConfig

/**
 * H5 页面地址
 */
class WebPageUrls{
    companion object{
        /**
         * 关于我们
         */
        fun getAboutUrl(): String = getWebsiteRoot() + "about.html"

        /**
         * 积分描述
         */
        fun getIntegralDescUrl(): String = getWebsiteRoot() + "IntegralDesc.html"

        /**
         * 积分页面
         */
        fun getIntegralPageUrl(): String = getWebsiteRoot() + "integralPage.html"

        /**
         * 说明页面
         */
        fun getExplainUrl(): String = getWebsiteRoot() + "explain.html"

        /**
         * 荣誉墙
         */
        fun getHonorWallPageUrl(): String = getWebsiteRoot() + "honorWallPage.html"

        /**
         * 推片玩
         */
        fun getPushPlayUrl(): String = getWebsiteRoot() + "pushPlay.html"

        /**
         * 服务协议
         */
        fun getAgreementUrl(): String = getWebsiteRoot() + "agreement.html"

        /**
         * 隐私政策
         */
        fun getPrivacyUrl(): String = getWebsiteRoot() + "privacy.html"

        /**
         * These aliases map names to pages: the honor rule is the honor wall page, the level rule
         * is the integral description, the exchange instructions are the explain page, and the
         * daily task is the integral page.
         */
        fun aboutUrl(): String = getAboutUrl()
        fun userAgreementUrl(): String = getAgreementUrl()
        fun privacyPolicyUrl(): String = getPrivacyUrl()
        fun honorRuleUrl(): String = getHonorWallPageUrl()
        fun levelRuleUrl(): String = getIntegralDescUrl()
        fun exchangeInstructionsUrl(): String = getExplainUrl()
        fun getDailyTaskUrl(): String = getIntegralPageUrl()
        /**
         * Computed on each access, like the functions.
         */
        val ABOUT_US: String get() = getAboutUrl()
        val HELP_AGREEMENT: String get() = getAgreementUrl()
        val PRIVACY_POLICY: String get() = getPrivacyUrl()

        /**
         * Example: with an active API URL X, `getAboutUrl` gives X followed by
         * `/website/about.html`.
         */
        fun getWebsiteRoot(): String {
            return ApiUrlConfig.getActiveApiUrl() + "/website/"
        }
    }
}
