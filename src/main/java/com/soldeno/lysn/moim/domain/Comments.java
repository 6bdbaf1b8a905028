/*
 * One page of comments: the paging info, the comment list and a list of user index strings. Only
 * the comment list can be replaced through a setter.
 */
package com.soldeno.lysn.moim.domain;

import java.util.List;

public class Comments {
    PageInfo pageInfo;
    List<Comment> commentInfoList;
    List<String> useridxList;

    public List<Comment> getCommentInfoList() {
        return commentInfoList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<String> getUseridxList() {
        return useridxList;
    }

    public void setCommentInfoList(List<Comment> commentInfoList) {
        this.commentInfoList = commentInfoList;
    }
}
