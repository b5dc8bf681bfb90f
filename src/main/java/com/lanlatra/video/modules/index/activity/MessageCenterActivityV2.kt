package com.lanlatra.video.modules.index.activity

import com.lanlatra.basic.ui.BaseActivity
import com.lanlatra.video.modules.index.fragment.MessageCenterFragment

class MessageCenterActivityV2 : BaseActivity() {

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, MessageCenterFragment()).commit()
    }

}
