/*
 * Request body that adds one public string, chat, to BaseRequest; it stays null unless passed in
 * or set.
 */
package com.soldeno.lysn.data.model.api;

public final class RequestPostBoxMessageSave extends BaseRequest {
   public String chat;

   public final String getChat() {
      return chat;
   }

   public final void setChat(String str) {
      chat = str;
   }

   public RequestPostBoxMessageSave() {
   }

   public RequestPostBoxMessageSave(String str) {
      super();
      chat = str;
   }
}
