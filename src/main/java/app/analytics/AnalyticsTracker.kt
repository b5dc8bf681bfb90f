/*
 * @JvmStatic lets Java call AnalyticsTracker.init() directly; the body is empty.
 */
package app.analytics

/**
 * 统计初始化；没有接入统计 SDK，无事可做
 */
object AnalyticsTracker {

    @JvmStatic
    fun init() {
    }
}
