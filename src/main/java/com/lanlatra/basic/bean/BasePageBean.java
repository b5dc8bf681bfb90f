/*
 * Paged list response that adds page index, page size and total count.
 */
package com.lanlatra.basic.bean;

import java.util.List;

/**
 * 分页页面数据
 *
 */
public class BasePageBean<T> extends BaseListBean<T> {

    private int pageIndex;
    private int pageSize;
    private int count;

    public int getCount() {
        return count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isLastPage() {
        // Not last only when the page is full and index times size is below count, e.g. 2×10 < 35.
        return list != null && !list.isEmpty() && list.size() >= pageSize && pageIndex * pageSize < count ? false : true;
    }
}
