package com.lanlatra.video.modules.user.bean

class PersonalExtraBean {
    /**
     * 星座
     */
    var constellation: String? = null

    /**
     * 地区
     */
    var area: String? = null
}
