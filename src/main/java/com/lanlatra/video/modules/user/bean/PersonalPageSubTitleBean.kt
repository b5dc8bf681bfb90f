/*
 * An immutable subtitle entry holding its index, its title and whether it is locked.
 */
package com.lanlatra.video.modules.user.bean

class PersonalPageSubTitleBean(val index: Int, val title: String, val isLocked: Boolean)
