/*
 * Static helpers for the chat screen. They build a vCard from a device contact, resolve sender
 * display names and use them in system-message texts, and extract a message's readable body. The
 * rest load animated emoticons into views, pick a chat background item from a bitmap's darkness,
 * request translations and sort keys by their mapped values. getDisplayName is the shared lookup
 * that every notice builder calls for names. getMessageBody, isTranslatable and isTextTranslatable
 * gate translateMessage, which gathers the source strings, calls TranslateManager and stores the
 * result on the message. Room, user and preference data are read from the singletons
 * ChatRoomManager2, UserInfoManager, AppPreferences and EmoticonManager; the class holds no fields
 * of its own.
 */
package com.soldeno.lysn.chatmanage.chatutil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrevik.dontalk2.webp.WebpDecoder;
import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.BubbleMessageInfo;
import com.soldeno.lysn.domains.CombinationInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.translate.TranslateTask;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.vcard.VCardExtendedProperty;
import com.soldeno.lysn.vcard.VCardWriter;
import com.soldeno.permission.PermissionManager;
import com.soldeno.permission.PermissionSpec.PermissionItem;

import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ChatUtils {
    /**
     * Builds a vCard string for the contact behind contactUri, or returns null. It returns null
     * when context or uri is null, when no contact id is found, when the contact permission is not
     * granted, or when the contact has no phone number; that last case also shows a toast. Each
     * query's cursor is closed before the next query runs. The lists hold one String[] per row as
     * {type, value, label}.
     */
    public static String getContactVCard(Context context, Uri contactUri) {
        if(context==null) return null;
        if(contactUri==null) return null;
        String contactId = null;
        String name = null;
        String firstName = null;
        String middleName = null;
        String phoneNumber;

        ArrayList<String[]> phoneL = new ArrayList<>();
        ArrayList<String[]> emailL = new ArrayList<>();
        // The first query only resolves the contact's _ID, which keys the name, phone and email
        // queries that follow.
        Cursor c = context.getContentResolver().query(contactUri, new String[] { ContactsContract.Contacts._ID }, null, null, null);
        if(c!=null) {
            if(c.moveToFirst()) {
                contactId = c.getString(c.getColumnIndex("_id"));
            }
            c.close();
        }
        if(contactId==null) return null;

        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(PermissionItem.CONTACT);
        // Checked after the id lookup but before any Data table read; a non-empty ungranted list
        // ends the call with null, and no toast is shown.
        ArrayList<PermissionItem> notGrantedPermissions = PermissionManager.getInstance().getUngrantedSelectiveItems(context, permissionItems);
        if(notGrantedPermissions!=null&&notGrantedPermissions.size()>0) return null;

        // Name rows are sorted by DATA_VERSION descending, so the first row is the structured name
        // with the highest data version.
        c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.DATA_VERSION },
                ContactsContract.Data.CONTACT_ID + "= ? AND " + ContactsContract.Data.MIMETYPE + "= ?", new String[] { contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE }, ContactsContract.CommonDataKinds.StructuredName.DATA_VERSION + " DESC");
        if(c!=null) {
            if (c.moveToFirst()) {
                name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                // FAMILY_NAME is stored in firstName and GIVEN_NAME in middleName; they become the
                // first and second entries of the structured name list below.
                firstName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                middleName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
            }
            c.close();
        }
        c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL }, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? ", new String[] { contactId }, null);
        if(c!=null) {
            if (c.moveToFirst()) {
                do {
                    // Despite its name, phoneNumber holds the TYPE column, the number itself goes
                    // in phoneNum, and the row is stored as {type, number, label}.
                    phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String phoneNum = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String phoneLabel = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                    phoneL.add(new String[] {phoneNumber, phoneNum, phoneLabel});
                } while (c.moveToNext());
            }
            c.close();
        }
        // A contact without any phone row produces no vCard at all, even if it has a name and
        // emails; the toast is the only feedback.
        if(phoneL.size()==0){
            com.soldeno.lysn.AppUtils.showToast(context, context.getString(R.string.dontalk_chatroom_send_contact_no_phone_number), Toast.LENGTH_SHORT);
            return null;
        }

        // Same {type, address, label} layout as the phone rows, reusing the phone-named local
        // variables; an empty email list is allowed.
        c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, new String[] {
                ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.LABEL }, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "= ? ", new String[] { contactId }, null);
        if(c!=null) {
            if (c.moveToFirst()) {
                do {
                    phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                    String phoneNum = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    String phoneLabel = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
                    emailL.add(new String[] {phoneNumber, phoneNum, phoneLabel});
                } while (c.moveToNext());
            }
            c.close();
        }
        VCardWriter vCardWriter = new VCardWriter();
        vCardWriter.startVCard();
        vCardWriter.appendVersion();

        // The structured name is written only if at least one part exists, as four entries: family
        // name, given name and two empty strings.
        if (firstName != null || middleName != null) {
            ArrayList<String> nameKVList = new ArrayList<>();
            nameKVList.add(firstName);
            nameKVList.add(middleName);
            nameKVList.add("");
            nameKVList.add("");
            vCardWriter.appendStructuredName(nameKVList, vCardWriter.getDefaultOptions());
        }
        if (name != null)
            vCardWriter.appendDisplayName(name, vCardWriter.getDefaultOptions());
        for (String[] phone : phoneL) {
            String typeString = null;
            boolean isPref = false;
            // A null type leaves typeString null and isPref false. A type that is not an integer
            // string makes Integer.valueOf throw NumberFormatException out of this method.
            if (phone[0] != null) {
                isPref = "0".equals(phone[0]);
                typeString = vCardWriter.getPhoneTypeLabel(Integer.valueOf(phone[0]));
            }
            vCardWriter.appendPhone(phone[1], typeString, isPref);
            // Type 0 is the contacts provider's custom type whose text lives in LABEL. Only then
            // is isPref true and the label written as an X-ABLABEL extended property after the
            // phone line.
            if (isPref) {
                vCardWriter.appendExtendedProperty(VCardExtendedProperty.X_ABLABEL.toString(), phone[2]);
            }
        }

        if (emailL.size() > 0) {
            for (String[] email : emailL) {
                String typeString = null;
                boolean isPref = false;
                if (email[0] != null) {
                    isPref = "0".equals(email[0]);
                    typeString = vCardWriter.getEmailTypeLabel(Integer.valueOf(email[0]));
                }
                vCardWriter.appendEmail(email[1], typeString, isPref);

                if (isPref) {
                    vCardWriter.appendExtendedProperty(VCardExtendedProperty.X_ABLABEL.toString(), email[2]);
                }
            }
        }

        // endVCard must be called after all properties have been appended; getVCardString then
        // returns the finished text.
        vCardWriter.endVCard();
        return vCardWriter.getVCardString();
    }

    /**
     * Turns a stored timestamp string into the label from AppUtils.formatTime. A null context or
     * timestamp yields "0", a parse failure yields "01. 01", and a null formatted time yields
     * "01/01".
     */
    public static String formatDateLabel(Context context, String timestamp) {
        if(context==null) return "0";
        if(timestamp==null) return "0";
        // Everything from the first dot on is dropped, so a timestamp like "X.123" is parsed as
        // "X"; the fractional part does not have to match the short timestamp format.
        String dateTime[] = timestamp.split("\\.");
        timestamp = dateTime[0];
        SimpleDateFormat msgSdf = AppUtils.getShortTimestampFormat();
        Date date;
        try {
            date = msgSdf.parse(timestamp);
        } catch (ParseException e) {
            return "01. 01";
        }
        String timeStr = AppUtils.formatTime(context, date, 1);
        if(timeStr==null) timeStr = "01/01";
        return timeStr;
    }

    /**
     * Resolves the name shown for senderIdx in roomIdx and never returns null: it returns "" only
     * for a null context or sender, and the noname string for any missing or empty name. Without
     * room info, the user's own name is used; open chat rooms prefer the room profile nickname.
     */
    public static String getDisplayName(Context context, String roomIdx, String senderIdx) {
        if(context==null||senderIdx==null) return "";
        RoomInfo ri = null;
        if(roomIdx!=null) ri = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx);
        if(ri==null) {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(senderIdx);
            String userName = userInfo != null ? userInfo.getUserName(context) : null;
            if(userName==null||userName.length()==0) userName = context.getString(R.string.noname);
            return userName;
        } else {
            // Both open-room kinds use the member's open chat nickname when a profile exists. A
            // moim room with no profile stops here with noname; another open room falls through to
            // the user info lookup below.
            if(ri.isOpenChatRoom()) {
                if(ri.isMoimRoom()) {
                    if(ri.getOpenChatInfo()!=null&&ri.getOpenChatInfo().getOpenChatUserProfile(senderIdx)!=null) {
                        String nickname = ri.getOpenChatInfo().getOpenChatUserProfile(senderIdx).getNickname();
                        if(nickname==null||nickname.length()==0) nickname = context.getString(R.string.noname);
                        return nickname;
                    }
                    return context.getString(R.string.noname);
                } else {
                    if(ri.getOpenChatInfo()!=null&&ri.getOpenChatInfo().getOpenChatUserProfile(senderIdx)!=null) {
                        String nickname = ri.getOpenChatInfo().getOpenChatUserProfile(senderIdx).getNickname();
                        if(nickname==null||nickname.length()==0) nickname = context.getString(R.string.noname);
                        return nickname;
                    }
                }
            }
            // A dropped-out user shows as noname here. The no-room branch above does not check
            // isDropOut.
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(senderIdx);
            if(userInfo==null||userInfo.isDropOut()) {
                return context.getString(R.string.noname);
            } else {
                String userName = userInfo.getUserName(context);
                if(userName==null||userName.length()==0) userName = context.getString(R.string.noname);
                return userName;
            }
        }
    }

    /**
     * Returns the dot-separated receiver idxs of a message, or null when my idx or the message is
     * null. With no listener list, the plain receiver is returned as is, and it may be null.
     */
    public static String getMessageReceivers(ChatMessage _m) {
        String myIdx = UserInfoManager.inst().getMyUserIdx();
        String receivers = null;
        if(myIdx!=null&&_m!=null) {
            if(_m.getListener()==null||_m.getListener().isEmpty()) {
                if(_m.getReceiver()!=null) receivers = _m.getReceiver();
            } else {
                if(myIdx.equals(_m.getSender())) {
                    // For my own message, the listener list is reused with commas turned into
                    // dots, so "11,22" becomes "11.22".
                    receivers = _m.getListener().replaceAll("\\,",".");
                } else {
                    // For someone else's message with listeners, the receivers are me and the
                    // sender, passed to AppUtils.joinList with a dot separator.
                    ArrayList<String> receiverList = new ArrayList<>();
                    receiverList.add(myIdx);
                    receiverList.add(_m.getSender());
                    receivers = AppUtils.joinList(receiverList, ".");
                }
            }
        }
        return receivers;
    }

    /**
     * Marks every case-insensitive match of the pair's name in sb with a foreground span and a
     * background span. It mutates sb in place and returns the same instance, unchanged when the
     * pair is null.
     */
    public static Spannable highlightSearchText(Context context, Spannable sb, NameIdPair nameIdPair, long id) {
        if(nameIdPair==null) return sb;
        // Only the search uses lowercased copies; the spans are set on sb at the indices found in
        // the lowercased text.
        String sourceString = sb.toString().toLowerCase();
        String targetString = nameIdPair.getName().toLowerCase();
        int startIndex = sourceString.indexOf(targetString);
        int endIndex;
        while (startIndex >= 0) {
            // The match end uses the original name's length rather than the lowercased target's
            // length.
            endIndex = startIndex + nameIdPair.getName().length();
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clr_wh)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The pair whose id equals the given id gets the clr_bk background, which marks the
            // current search hit; every other match gets clr_bk_30.
            if(id==nameIdPair.getId()) sb.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.clr_bk)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else sb.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.clr_bk_30)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The search resumes at the end of the previous match, so matches never overlap: "aa"
            // in "aaa" is marked once.
            startIndex = sourceString.indexOf(targetString, endIndex);
        }
        return sb;
    }

    /**
     * Wraps a non-empty message in a new SpannableStringBuilder and highlights it. It returns null
     * when the pair is null or the message is null or empty.
     */
    public static Spannable highlightText(Context context, String message, NameIdPair nameIdPair, long id) {
        if(nameIdPair==null) return null;
        if(message!=null&&!message.isEmpty()) {
            SpannableStringBuilder sb = new SpannableStringBuilder(message);
            return highlightSearchText(context, sb, nameIdPair, id);
        }
        return null;
    }

    /**
     * Returns the text of someone else's message for translation or display. It returns null for
     * my own messages, for an empty body, and for a body longer than 1000 characters.
     */
    public static String getMessageBody(ChatMessage m) {
        if(m==null) return null;
        boolean isMyMessage = (m.getSender() != null && m.getSender().equals(UserInfoManager.inst().getMyUserIdx()));
        if(isMyMessage) return null;
        String body = m.getMessage();
        // Combination messages join their non-empty parts with newlines in this order: upper
        // title, upper text, title, message. For example, upper title "A", empty upper text, title
        // "T" and message "m" give "A\nT\nm". A message that is null or empty leaves a trailing
        // newline after the last part.
        if(("combination".equals(m.getType())||"expandCombination".equals(m.getType())) && m.getCombinationInfo()!=null) {
            CombinationInfo combinationInfo = m.getCombinationInfo();
            if(combinationInfo.getUpperTitleText()!=null&&combinationInfo.getUpperTitleText().length()>0) {
                body = combinationInfo.getUpperTitleText()+"\n";
            } else body = "";
            if(combinationInfo.getUpperText()!=null&&combinationInfo.getUpperText().length()>0) {
                body += combinationInfo.getUpperText()+"\n";
            }
            if(combinationInfo.getTitleText()!=null&&combinationInfo.getTitleText().length()>0) {
                body += combinationInfo.getTitleText()+"\n";
            }
            if(m.getMessage()!=null&&m.getMessage().length()>0) {
                body += m.getMessage();
            }
        }
        // The length limit is checked before the sticon or anicon prefix is stripped, so the
        // prefix counts toward the 1000 characters.
        if(body==null||body.isEmpty()||body.length() > 1000) return null;
        // The sticon prefix takes priority; the anicon prefix is considered only when the message
        // has no sticon. The prefix is removed only if the body actually starts with it.
        if(m.getSticon() != null) {
            if(body.startsWith(m.getSticon())) {
                body = body.substring(m.getSticon().length());
            }
        } else if(m.getAnicon() != null) {
            if(body.startsWith(m.getAnicon())) {
                body = body.substring(m.getAnicon().length());
            }
        }
        return body;
    }

    /**
     * True when check is a key of EmoticonManager's default resource id map; a null context or an
     * empty key gives false without a lookup.
     */
    public static boolean hasStoredKey(Context context, String check) {
        if(context==null) return false;
        if(check==null||check.isEmpty()) return false;
        return EmoticonManager.getDefaultResourceIds(context).containsKey(check);
    }

    /**
     * A message qualifies only if it is from someone else and of type text, combination or
     * expandCombination. Its time capsule must be absent or "opened", and the room's translate
     * settings must have IS_TRANSLATE_ON parsed as true.
     */
    public static boolean isTranslatable(Context context, ChatMessage m) {
        if(context==null||m==null) return false;
        boolean isMyMessage = (m.getSender() != null && m.getSender().equals(UserInfoManager.inst().getMyUserIdx()));
        if(isMyMessage) return false;
        if(!("text".equals(m.getType())||"combination".equals(m.getType())||"expandCombination".equals(m.getType()))) return false;
        if(m.getTimeCapsule()!=null&&!"opened".equals(m.getTimeCapsule())) return false;
        // Boolean.parseBoolean treats a missing or non-"true" value as false, so a room with
        // settings but no IS_TRANSLATE_ON entry is not translatable.
        if(AppPreferences.getInstance().getRoomTranslateInfo(context, m.getRoomIdx())!=null&&Boolean.parseBoolean(AppPreferences.getInstance().getRoomTranslateInfo(context, m.getRoomIdx()).get("IS_TRANSLATE_ON"))) return true;
        return false;
    }

    /**
     * True exactly when getMessageBody yields a non-empty body; that body is already capped at
     * 1000 characters, so my own messages and overly long bodies come out false.
     */
    public static boolean isTextTranslatable(ChatMessage m) {
        String body = getMessageBody(m);
        if(body==null||body.isEmpty()) return false;
        return (body.length()<=1000);
    }

    /**
     * For my own message, senderText is preferred when it is set; every other message shows its
     * plain message text. The context argument is not read.
     */
    public static String getSenderDisplayText(Context context, ChatMessage m) {
        if(m==null) return null;
        String myIdx = UserInfoManager.inst().getMyUserIdx();
        if(m.getSender()!=null&&m.getSender().equals(myIdx)) {
            if(m.getSenderText()!=null) return m.getSenderText();
            else return m.getMessage();
        } else {
            return m.getMessage();
        }
    }

    /**
     * Builds the "message deleted" notice from the sender's display name. It needs a non-null
     * message and context.
     */
    public static String getDeletedMessageText(Context context, ChatMessage m) {
        String senderName = ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender());
        String allText = null;
        // Only English puts a space between the name and the deleted text; Korean, Japanese and
        // every other language join them directly, so the resource string itself must supply any
        // spacing.
        if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) {
            allText = senderName + " " + context.getString(R.string.chats_deleted);
        } else if (Locale.KOREA.getLanguage().equals(Locale.getDefault().getLanguage())) { // 한국어일때
            allText = senderName + context.getString(R.string.chats_deleted);
        } else if (Locale.JAPAN.getLanguage().equals(Locale.getDefault().getLanguage())) { // 일본어일때
            allText = senderName + context.getString(R.string.chats_deleted);
        } else {
            allText = senderName + context.getString(R.string.chats_deleted);
        }
        return allText;
    }

    /**
     * Builds the invite notice for the users in m.getUsers(). Open chat rooms use the open chat
     * format instead. The users field must be non-null here, because it is split without a check.
     */
    public static String getInviteMessage(Context context, ChatMessage m) {
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(m.getRoomIdx());
        if(roomInfo!=null) {
            if(roomInfo.isOpenChatRoom()) {
                return getOpenChatInviteMessage(context, m);
            }
        }
        StringBuffer buf = new StringBuffer();
        // Each invited idx is resolved to its display name and quoted, and the final trailing
        // comma is cut off, so users "1,2" give "'Ann','Bob'".
        String users[] = m.getUsers().split(",");
        for (String s : users) {
            buf.append("'" + ChatUtils.getDisplayName(context, m.getRoomIdx(), s) + "',");
        }
        if(buf.length()>0) {
            buf.delete(buf.length() - 1, buf.length());
        }
        String senderName = ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender());
        String allText = null;
        // English and Chinese put the sender first, then the invite text, then the quoted list.
        // Korean, Japanese and all other languages use sender + from text + list + invite text.
        if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) {
            allText = senderName + " " + context.getString(R.string.chats_user_invite) + buf.toString();
        } else if (Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage())) { // 중문일때
            allText = senderName + " " + context.getString(R.string.chats_user_invite) + buf.toString();
        } else if (Locale.KOREA.getLanguage().equals(Locale.getDefault().getLanguage())) { // 한국어일때
            allText = senderName + context.getString(R.string.chats_user_from) + " " + buf.toString() + context.getString(R.string.chats_user_invite);
        } else if (Locale.JAPAN.getLanguage().equals(Locale.getDefault().getLanguage())) { // 일본어일때
            allText = senderName + context.getString(R.string.chats_user_from) + " " + buf.toString() + context.getString(R.string.chats_user_invite);
        } else {
            allText = senderName + context.getString(R.string.chats_user_from) + " " + buf.toString() + context.getString(R.string.chats_user_invite);
        }
        return allText;
    }

    public static String getAdminBanMessage(Context context, ChatMessage m) {
        if(m==null) return null;
        String usr = m.getUsers(); //Banned user Idx(es)
        if(usr == null) return null;
        String[] arr = usr.split(",");
        String msg = null;
        if(arr.length>0) {
            // split(",") on a non-empty string always yields at least one element; an empty users
            // field yields one empty idx, which then goes through getDisplayName.
            String userIdx = arr[0];
            if(userIdx==null) return null;
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if(userIdx.equals(myUserIdx)) {
                msg = context.getResources().getText(R.string.chat_message_banned_by_admin_me).toString();
            } else {
                String displayName = getDisplayName(context, m.getRoomIdx(), userIdx);
                msg = String.format(context.getResources().getText(R.string.chat_message_banned_by_admin_other_format).toString(), displayName);
            }
        }
        return msg;
    }

    /**
     * Same flow as getAdminBanMessage but with the non-admin ban strings: the first idx decides
     * between the "me" text and the formatted other-user text.
     */
    public static String getUserBanMessage(Context context, ChatMessage m) {
        if(m==null) return null;
        String usr = m.getUsers(); //Banned user Idx(es)
        if(usr == null) return null;
        String[] arr = usr.split(",");
        String msg = null;
        if(arr.length>0) {
            String userIdx = arr[0];
            if(userIdx==null) return null;
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if(userIdx.equals(myUserIdx)) {
                msg = context.getResources().getText(R.string.chat_message_banned_me).toString();
            } else {
                String displayName = getDisplayName(context, m.getRoomIdx(), userIdx);
                msg = String.format(context.getResources().getText(R.string.chat_message_banned_other_format).toString(), displayName);
            }
        }
        return msg;
    }

    public static String getDelegateMessage(Context context, ChatMessage m) {
        if(m==null) return "";
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(m.getRoomIdx());
        if(roomInfo==null) return "";
        if(!roomInfo.isOpenChatRoom()) return "";
        if(m.getSender()!=null&&m.getSender().equals(UserInfoManager.inst().getMyUserIdx())) {
            return context.getString(R.string.openchat_manager_delegate_message);
        } else {
            String senderName = ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender());
            return String.format(context.getString(R.string.openchat_manager_delegate_message_format_other), senderName);
        }
    }

    public static String getOpenChatInviteMessage(Context context, ChatMessage m) {
        if(m==null) return "";
        // The name is looked up before the room checks, so it is resolved even when the method
        // then returns "".
        String senderName = ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender());
        String allText = null;
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(m.getRoomIdx());
        if(roomInfo==null) return "";
        if(!roomInfo.isOpenChatRoom()) return "";
        if(m.getSender()!=null&&m.getSender().equals(UserInfoManager.inst().getMyUserIdx())) {
            allText = String.format(context.getString(R.string.openchat_invite_format_me), senderName);
        } else {
            allText = String.format(context.getString(R.string.openchat_invite_format_other), senderName);
        }
        return allText;
    }

    /**
     * The first idx in the users field decides the text. If it is me, the stopped-by-admin string
     * is used; anyone else is reported with the out-of-room format and their display name.
     */
    public static String getOpenChatStoppedMessage(Context context, ChatMessage m) {
        if(m==null) return null;
        String usr = m.getUsers(); //Banned user Idx(es)
        if(usr == null) return null;
        String[] arr = usr.split(",");
        String msg = null;
        if(arr.length>0) {
            String userIdx = arr[0];
            if(userIdx==null) return null;
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if(userIdx.equals(myUserIdx)) {
                msg = context.getResources().getText(R.string.openchat_stopped_by_admin).toString();
            } else {
                String displayName = getDisplayName(context, m.getRoomIdx(), userIdx);
                msg = String.format(context.getString(R.string.chats_room_msg_outofroom), displayName);
            }
        }
        return msg;
    }

    /**
     * Formats the sender's display name into the out-of-room string. It needs a non-null message,
     * since it is read without a check.
     */
    public static String getOutOfRoomMessage(Context context, ChatMessage m) {
        String senderName = ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender());
        return String.format(context.getString(R.string.chats_room_msg_outofroom), senderName);
    }

    /**
     * Formats the sender's display name into the screenshot notice. Like getOutOfRoomMessage, it
     * needs a non-null message.
     */
    public static String getScreenshotMessage(Context context, ChatMessage m) {
        String senderName = ChatUtils.getDisplayName(context, m.getRoomIdx(), m.getSender());
        return String.format(context.getString(R.string.chats_room_msg_screenshot), senderName);
    }

    /**
     * Shows an anicon item in iv and only logs for anything it does not handle. It handles item
     * types "2" and "102" only, and skips the groupIconOn and groupIconOff items. A WebpView plays
     * the animation; any other ImageView shows a single frame.
     */
    public static void loadAniconImage(final Context context, final ImageView iv, final PackageItemInfo itemInfo, final ChatMessage m) {
        if(context==null||itemInfo==null||iv==null) {
            Logger.logInfo("ChatUtils", "itemInfo is null");
            return;
        }
        if("2".equals(itemInfo.getItemType())||"102".equals(itemInfo.getItemType())) {
            String filePath;
            String itemKey = "";
            // Type "102" reads its file through getFilePath with an empty key. Type "2" reads it
            // through getEmoticonPath and passes the item's symmetric key to the decoder.
            if("102".equals(itemInfo.getItemType())) {
                filePath = EmoticonManager.getInstance().getFilePath(context, itemInfo.getItemFileName());
            } else {
                filePath = EmoticonManager.getInstance().getEmoticonPath(context, itemInfo.getItemFileName());
                itemKey = itemInfo.getSymmetricKey();
            }
            // The playback cache key is the message's ckey, or its idx when ckey is empty,
            // followed by the item id. For example, an empty ckey, idx 42 and item id "7" give
            // "427". Without a message the key stays null.
            String cacheKey = null;
            if(m!=null) {
                cacheKey = m.getCkey();
                if(cacheKey==null||cacheKey.isEmpty()) cacheKey = String.valueOf(m.getIdx());
            }
            if(cacheKey!=null&&itemInfo.getItemId()!=null) cacheKey += itemInfo.getItemId();
            if(!"groupIconOn".equals(itemInfo.getItemName()) && !"groupIconOff".equals(itemInfo.getItemName())) {
                Bitmap cachedBm = EmoticonManager.getInstance().getCachedBitmap(itemInfo.getItemFileName());
                // The cached bitmap, if any, is shown first as a still frame so the view is not
                // blank while playWebp starts the animation from the file.
                if(iv instanceof WebpView) {
                    if(cachedBm!=null) iv.setImageBitmap(cachedBm);
                    else Logger.logInfo("ChatUtils", "bitmap null");
                    ((WebpView) iv).playWebp(filePath, itemKey, cacheKey);
                } else {
                    // A plain ImageView gets the cached bitmap, or else only the first decoded
                    // frame, loaded under the item's file name.
                    if(cachedBm!=null) iv.setImageBitmap(cachedBm);
                    else new WebpDecoder(context, filePath, itemKey).loadFirstFrameToImageView(iv, itemInfo.getItemFileName());
                }
            } else {
                Logger.logInfo("ChatUtils", "it is goupIconOn/Off");
            }
        } else {
            Logger.logInfo("ChatUtils", "this is not anicon package item.");
        }
    }

    /**
     * Plays an anicon by item id. A known item is loaded at once after callback.onStart. An
     * unknown item is first loaded by EmoticonManager, with this class's callbacks wrapped around
     * the caller's.
     */
    public static void playAnicon2(final Context context, final ImageView iv, final String itemId, final ChatMessage m, final EmoticonManager.LoadCallback callback) {
        final PackageItemInfo itemInfo = EmoticonManager.getInstance().findItemById(itemId);
        if(itemInfo!=null) {
            if(callback!=null) callback.onStart();
            loadAniconImage(context, iv, itemInfo, m);
        } else {
            // The caller's callback is forwarded from each of the three events, after this class's
            // own work for that event.
            EmoticonManager.getInstance().loadItemIdIntoViewDefault(context, iv, itemId, new EmoticonManager.LoadCallback() {
                @Override
                public void onStart() {
                    // The item is looked up again after the load reports start. A null result is
                    // logged, and loadAniconImage then returns without touching the view.
                    PackageItemInfo itemInfo = EmoticonManager.getInstance().loadItem(context, itemId);
                    Logger.logInfo("ChatUtils", "playAnicon(), setIconImage() download success");
                    if(itemInfo==null) {
                        Logger.logInfo("ChatUtils", "playAnicon(), itemInfo is null, itemId : " + itemId);
                    }
                    if(callback!=null) callback.onStart();
                    loadAniconImage(context, iv, itemInfo, m);
                }

                @Override
                public void onFailure2() {
                    Logger.logInfo("ChatUtils", "playAnicon(), setIconImage() download fail");
                    if(callback!=null) callback.onFailure2();
                }

                @Override
                public void onPlaceholder() {
                    Logger.logInfo("ChatUtils", "playAnicon(), setIconImage() download start");
                    // Any running animation is stopped and the view cleared before the placeholder
                    // callback, so a recycled view does not keep playing an old anicon.
                    stopAniconPlayback(iv);
                    if(callback!=null) callback.onPlaceholder();
                }
            });
        }
    }

    /** Loads the webp at url into the view: onPlaceholder while loading, onStart once shown, onFailure2 on failure. */
    public static void loadWebpImage(final Context context, final WebpView view, String url, final ChatMessage m, final EmoticonManager.LoadCallback callback) {
        // An invalid context, null view or null url returns without calling the callback at all.
        if (AppUtils.isContextInvalid(context) || view == null || url == null) return;
        // onPlaceholder fires before the request is started. Exactly one of onFailure2 or onStart
        // follows when Glide reports the outcome.
        if (callback != null) callback.onPlaceholder();
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) callback.onFailure2();
                // Returning false tells Glide the event was not consumed, so it still applies its
                // default handling to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) callback.onStart();
                return false;
            }
        }).into(view);
    }

    /**
     * Only a WebpView is affected: its playback is stopped and its drawable cleared. Other
     * ImageViews and null are ignored.
     */
    public static void stopAniconPlayback(ImageView iv) {
        if(iv!=null&&iv instanceof WebpView) {
            ((WebpView) iv).stopWebp();
            iv.setImageDrawable(null);
        }
    }

    /**
     * Receives the background item chosen by ChatRoomBackgroundTask on the main thread; the item
     * can be null.
     */
    public interface BackgroundItemListener {
        void onBackgroundItemReady(ChatRoomBackgroundItem item);
    }

    /**
     * Picks a chat background item from how dark the first bitmap is. The analysis runs off the
     * main thread and the listener is called afterwards on the main thread.
     */
    public static class ChatRoomBackgroundTask extends AsyncTask<Bitmap, Void, ChatRoomBackgroundItem> {
        BackgroundItemListener listener;
        public ChatRoomBackgroundTask(BackgroundItemListener listener) {
            this.listener = listener;
        }
        @Override
        protected ChatRoomBackgroundItem doInBackground(Bitmap... bitmaps) {
            // A missing first bitmap, or a cancel before analysis, yields null; for a missing
            // bitmap that null still reaches the listener.
            if(bitmaps!=null&&bitmaps.length>0&&bitmaps[0]!=null) {
                if(isCancelled()) return null;
                Bitmap bitmap = bitmaps[0];
                // A dark image maps to the cache's default item and any other image to its
                // alternative item.
                boolean isDarkImage = ImageUtils.isDarkImage(bitmap);
                if(isDarkImage) {
                    return ChatRoomBackgroundCache.getDefaultItem();
                } else {
                    return ChatRoomBackgroundCache.getAltItem();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(ChatRoomBackgroundItem i) {
            super.onPostExecute(i);
            // A cancelled task never notifies the listener, even though onPostExecute was reached.
            if(isCancelled()) return;
            if(listener!=null) {
                listener.onBackgroundItemReady(i);
            }
        }
    }

    /**
     * Translates someone else's message into the room's configured language and reports through
     * callback. Each early exit passes null. On success the result is stored on the message, and
     * it is saved through TalkModel when the message has a database id.
     */
    public static void translateMessage(final Context context, final ChatMessage message, boolean isTranslatedByInvert, TranslateTask.TranslateCallback callback) {
        if (context == null || message == null) {
            if(callback!=null) callback.onTranslated(null);
            return;
        }
        // This check repeats the one inside isTranslatable so my own messages exit before any
        // preference lookup.
        boolean isMyMessage = (message.getSender() != null && message.getSender().equals(UserInfoManager.inst().getMyUserIdx()));
        if (isMyMessage) {
            if(callback!=null) callback.onTranslated(null);
            return;
        }
        // Both gates must pass: room translation on and a suitable type, plus a body of 1 to 1000
        // characters after getMessageBody's stripping.
        boolean isTranslatable = isTranslatable(context, message) && isTextTranslatable(message);
        if (!isTranslatable) {
            if(callback!=null) callback.onTranslated(null);
            return;
        }
        if (AppPreferences.getInstance().getRoomTranslateInfo(context, message.getRoomIdx()) != null) {
            // SET_TRANSLATE_LANG is the target language. A null value ends the call with a null
            // result further down, after the sources are built.
            final String targetLang = AppPreferences.getInstance().getRoomTranslateInfo(context, message.getRoomIdx()).get("SET_TRANSLATE_LANG");
            final ArrayList<String> sources = new ArrayList<>();
            // Text messages send one source, the stripped body. Combination messages send each
            // non-empty part as its own source, in the same order getMessageBody joins them.
            if ("text".equals(message.getType())) {
                String body = ChatUtils.getMessageBody(message);
                if(body==null||body.isEmpty()) {
                    if(callback!=null) callback.onTranslated(null);
                    return;
                }
                sources.add(body);
            } else if("combination".equals(message.getType())||"expandCombination".equals(message.getType())) {
                if(message.getCombinationInfo()!=null) {
                    CombinationInfo combinationInfo = message.getCombinationInfo();
                    if(combinationInfo.getUpperTitleText()!=null&&combinationInfo.getUpperTitleText().length()>0) {
                        sources.add(combinationInfo.getUpperTitleText());
                    }
                    if(combinationInfo.getUpperText()!=null&&combinationInfo.getUpperText().length()>0) {
                        sources.add(combinationInfo.getUpperText());
                    }
                    if(combinationInfo.getTitleText()!=null&&combinationInfo.getTitleText().length()>0) {
                        sources.add(combinationInfo.getTitleText());
                    }
                }
                if(message.getMessage()!=null&&message.getMessage().length()>0) {
                    sources.add(message.getMessage());
                }
            }
            // Mode 2 is sent only for text messages that carry a non-empty c_hash, and mode 0
            // otherwise; the c_hash is passed along in both cases.
            if (targetLang != null) {
                final boolean isMT;
                if (message.getC_hash() != null && !message.getC_hash().isEmpty() && "text".equals(message.getType())) {
                    isMT = true;
                } else {
                    isMT = false;
                }
                // The mode is kept as a string and parsed to an int for the translate call, so
                // only "0" and "2" ever reach parseInt.
                String _isMT = "0";
                if(isMT) _isMT = "2";
                // when inverting, swap the previous translator: "0" <-> "1"
                final String translatedBy;
                // Without inversion, or for any previous translator value other than "0" or "1",
                // no translator preference is sent.
                if(isTranslatedByInvert&&message.getTranslateInfo().getTranslatedBy()!=null) {
                    if(message.getTranslateInfo().getTranslatedBy().equals("0")) translatedBy = "1";
                    else if(message.getTranslateInfo().getTranslatedBy().equals("1")) translatedBy = "0";
                    else translatedBy = null;
                } else translatedBy = null;
                // The source language is passed as null.
                TranslateManager.getInstance().translate(context, sources, null, targetLang, Integer.parseInt(_isMT), translatedBy, message.getC_hash(), new TranslateTask.TranslateCallback() {
                    @Override
                    public void onTranslated(TranslateInfo translateInfo) {
                        // A null result from the translator, or a null captured context, reports
                        // null and leaves the message unchanged.
                        if (context == null || translateInfo == null) {
                            if(callback!=null) callback.onTranslated(null);
                            return;
                        }
                        // Room info is read again here, through getInstance rather than
                        // getOrCreate, at the time the result arrives.
                        RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(message.getRoomIdx());
                        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                        if(roomInfo!=null) {
                            // In TordaNex rooms, each non-empty translated line of another user's
                            // message goes through replaceName with the message's bubble talk.
                            // This runs before the comparison below, so that comparison sees the
                            // replaced text.
                            if(roomInfo.isTordaNexRoom()) {
                                if(myUserIdx!=null&&!myUserIdx.equals(message.getSender())) {
                                    for(int i=0; i<translateInfo.getTranslated().size(); i++) {
                                        String translated = translateInfo.getTranslated().get(i);
                                        if(translated!=null&&!translated.isEmpty()) {
                                            translated = BubbleMessageInfo.Companion.replaceName(translated, message.getBubbleTalk());
                                            translateInfo.getTranslated().set(i, translated);
                                        }
                                    }
                                }
                            }
                        }
                        TranslateInfo org = message.getTranslateInfo();
                        // The result is stored and passed on when there is no earlier result, it
                        // differs from the earlier one, no callback is given, the room is unknown,
                        // or the room is a TordaNex room. Otherwise the callback gets null, so an
                        // unchanged translation is neither saved again nor redrawn.
                        if(org==null||!org.equals(translateInfo)||callback==null||roomInfo==null||roomInfo.isTordaNexRoom()) {
                            // The message object is updated first. It is written to storage only
                            // when its id is not -1, and the callback then gets the same
                            // TranslateInfo.
                            message.setTranslateInfo(translateInfo);
                            if(message.getId()!=-1) TalkModel.updateItem(context, message);
                            if(callback!=null) callback.onTranslated(translateInfo);
                        } else {
                            callback.onTranslated(null);
                        }
                    }
                });
            } else {
                if(callback!=null) callback.onTranslated(null);
            }
        } else {
            if(callback!=null) callback.onTranslated(null);
        }
    }

    /**
     * Orders keys by the strings they map to in valueMap, using a collator for the default locale
     * at construction time. The map is stored by reference, so later changes to it affect the
     * ordering.
     */
    public static class MapValueComparator implements Comparator<String> {

        /**
         * The collator compares by locale rules rather than by char codes.
         */
        Collator collator = Collator.getInstance(Locale.getDefault());

        HashMap<String, String> valueMap;


        public MapValueComparator(HashMap<String, String> base) {
            this.valueMap = base;
        }

        /**
         * Null keys sort first, and keys with a missing or empty value sort before keys with text.
         * With {a:"Bob", b:""}, b comes before a; two empty values compare equal.
         */
        @Override
        public int compare(String a, String b) {
            if ((a == null && b == null)) {
                return 0;
            }
            if (a == null) return -1;
            if (b == null) return 1;
            String valueA = valueMap.get(a);
            String valueB = valueMap.get(b);
            if ((valueA == null || valueA.isEmpty()) && (valueB == null || valueB.isEmpty())) {
                return 0;
            }
            if (valueA == null || valueA.isEmpty()) return -1;
            if (valueB == null || valueB.isEmpty()) return 1;
            // Only when both values are non-empty does the collator decide, so "apple" and "Apple"
            // order by the locale's rules rather than by char codes.
            return collator.compare(valueA, valueB);
        }
    }
}
