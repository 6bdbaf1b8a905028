/*
 * Request body that adds one public string, boxName, to BaseRequest; it stays null unless passed
 * in or set.
 */
package com.soldeno.lysn.data.model.api;

public final class RequestPostBoxSetting extends BaseRequest {
   public String boxName;

   public final String getBoxName() {
      return boxName;
   }

   public final void setBoxName(String str) {
      boxName = str;
   }

   public RequestPostBoxSetting() {
   }

   public RequestPostBoxSetting(String str) {
      super();
      boxName = str;
   }
}
