package org.bravoza.tube.fragments;

import java.util.List;

import org.bravoza.tube.util.PageInfoBean;

/**
 * Feed parsed by Gson. Either field is null when missing from the JSON.
 */
public class RecomResultBean {
    private PageInfoBean pageInfo;
    private List<RecomBean> items;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public List<RecomBean> getItems() {
        return items;
    }
}
