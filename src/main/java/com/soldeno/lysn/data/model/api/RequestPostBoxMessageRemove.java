/*
 * Request body that adds a public list of string ids, boxChatIdxList, to BaseRequest; the
 * no-argument constructor leaves it null until set.
 */
package com.soldeno.lysn.data.model.api;

import java.util.List;

public final class RequestPostBoxMessageRemove extends BaseRequest {
   public List<String> boxChatIdxList;

   public final List<String> getBoxChatIdxList() {
      return boxChatIdxList;
   }

   public final void setBoxChatIdxList(List<String> list) {
      boxChatIdxList = list;
   }

   public RequestPostBoxMessageRemove() {
   }

   public RequestPostBoxMessageRemove(List<String> list) {
      super();
      boxChatIdxList = list;
   }
}
