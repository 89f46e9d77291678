package org.bravoza.tube.fragments;

import java.util.List;

import org.bravoza.tube.util.PageInfoBean;

/**
 * Feed parsed by Gson. Missing items are null; missing page info is an empty PageInfoBean.
 */
public class RecomResultBean {
    private PageInfoBean pageInfo = new PageInfoBean();
    private List<RecomBean> items;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public List<RecomBean> getItems() {
        return items;
    }
}
