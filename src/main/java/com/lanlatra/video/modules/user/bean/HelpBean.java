package com.lanlatra.video.modules.user.bean;

import com.lanlatra.basic.bean.BaseListBean;

/** 帮助 */
public class HelpBean extends BaseListBean<HelpGroup> {
}
