package com.soldeno.lysn.domains;

import java.util.List;

/**
 * Recommended emoticons shown in the emoticon panel, with the section's title, description and
 * the URL of its "more" link.
 */
public class RecommendEmoticonInfo {
    private String titleName;
    private String titleDescription;
    private String moreURL;
    private List<RecommendEmoticonItemInfo> emoticonList;

    public String getTitleName() {
        return titleName;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public String getMoreURL() {
        return moreURL;
    }

    public List<RecommendEmoticonItemInfo> getEmoticonList() {
        return emoticonList;
    }
}
