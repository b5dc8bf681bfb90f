/*
 * Returns the current user's id on each call, for lazy initializers.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.basic.bean.User

object UserIdProvider : () -> Int {
    override fun invoke(): Int {
        return User.getInstance().getId()
    }
}
