/*
 * Groups the three lists behind a main page: banners, hot apps and recommended apps, each set and
 * read as a whole.
 */
package com.beltetix.bean;

import java.util.List;

public class MainPageInfo {

    private List<BannerInfo> bannerList;
    private List<AppInfo> hotList;
    private List<AppInfo> recommendList;

    public List<AppInfo> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<AppInfo> recommendList) {
        this.recommendList = recommendList;
    }

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AppInfo> getHotList() {
        return hotList;
    }

    public void setHotList(List<AppInfo> hotList) {
        this.hotList = hotList;
    }

}
