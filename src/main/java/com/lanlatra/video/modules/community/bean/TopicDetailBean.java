package com.lanlatra.video.modules.community.bean;

public class TopicDetailBean extends TopicListBean {

}
