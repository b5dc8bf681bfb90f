/*
 * Holds a page of SimpleUpman entries, with the paging fields taken from BasePageBean.
 */
package com.lanlatra.video.modules.community.bean;

import com.lanlatra.basic.bean.BasePageBean;

public class UpmanListResult extends BasePageBean<SimpleUpman> {
}
