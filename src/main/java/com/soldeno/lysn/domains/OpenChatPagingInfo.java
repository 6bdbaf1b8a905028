/*
 * Read-only view of a paged open-chat response: an error code that starts at 0, paging data, raw
 * result rows kept as maps, and a success flag.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.moim.domain.PageInfo;

import java.util.ArrayList;
import java.util.Map;

public class OpenChatPagingInfo {
    int errorCode = 0;
    PageInfo paging;
    ArrayList<Map<String, Object>> result;
    boolean ret;

    public int getErrorCode() {
        return errorCode;
    }

    public PageInfo getPaging() {
        return paging;
    }

    public ArrayList<Map<String, Object>> getResult() {
        return result;
    }

    public boolean isRet() {
        return ret;
    }
}
