/*
 * Declares no members, so it has exactly TopicListBean's fields and getters.
 */
package com.lanlatra.video.modules.community.bean;

public class TopListBean extends TopicListBean {
}
