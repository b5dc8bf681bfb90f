package com.lanlatra.video.user

import com.lanlatra.basic.component.Component
import com.lanlatra.video.watchids.WatchIdsSync

class UserModule: Component() {
    override val name: String
        get() = "user"

    override fun onAttach() {
        // Referencing the singleton makes sure it is initialized
        WatchIdsSync
    }
}
