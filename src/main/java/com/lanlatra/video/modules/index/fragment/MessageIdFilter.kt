/*
 * Predicate that matches a Message whose id equals the id given at construction.
 */
package com.lanlatra.video.modules.index.fragment

import com.lanlatra.video.modules.index.bean2.Message

internal class MessageIdFilter(private val id: Int) : (Message) -> Boolean {
    override fun invoke(message: Message): Boolean = message.id == id
}
