/*
 * Lists the four usage events that are reported; each entry supplies its own fixed key string
 * through getKey.
 */
package app.statistics

enum class StatisticsEvent {
    FirstBoot {
        override fun getKey(): String {
            return "add"
        }
    },
    DailyBoot {
        override fun getKey(): String {
            return "active"
        }
    },
    BootCount {
        override fun getKey(): String {
            return "start"
        }
    },
    UsageDuration {
        override fun getKey(): String {
            return "time"
        }
    };

    /**
     * 获取键
     */
    abstract fun getKey(): String
}
