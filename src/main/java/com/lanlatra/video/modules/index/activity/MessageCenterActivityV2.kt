/*
 * Hosts the message center by putting a new MessageFragment into the window's content container,
 * replacing anything already there.
 */
package com.lanlatra.video.modules.index.activity

import android.os.Bundle
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.video.modules.index.fragment.MessageFragment as MessageCenterFragment

class MessageCenterActivityV2 : BaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, MessageCenterFragment()).commit()
    }

}
