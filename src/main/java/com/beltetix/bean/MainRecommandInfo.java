package com.beltetix.bean;

import java.util.List;

/**
 * The home reply: banners and hot blocks.
 */
public class MainRecommandInfo {

    /**
     * Either list stays null when its field is missing from the reply.
     */
    private List<BannerInfo> banner;
    private List<RecommandInfo> hot;

    public List<BannerInfo> getBanner() {
        return banner;
    }

    public List<RecommandInfo> getHot() {
        return hot;
    }
}
