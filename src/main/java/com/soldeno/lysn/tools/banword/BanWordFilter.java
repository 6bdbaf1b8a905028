/*
 * Detects ban words in chat and moim text, and for editable input marks each hit with a
 * BanWordSpan in a highlight color. Each public check first builds a word set from the common list
 * stored in AppPreferences plus the moim's or open chat's own list, then hands one or two texts to
 * a private matcher. Editable checks go through containsBanWordInEditables, which adds spans as a
 * side effect. String and chat message checks only answer true or false. BanWordLoadTask fills the
 * common list from a downloaded Base64 compressed word list and saves it with its version.
 */
package com.soldeno.lysn.tools.banword;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Spanned;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.tools.MentionSpan;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import app.network.JsonCompressor;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BanWordFilter {

    /**
     * Joins the common list and the moim's own list into one set, so a word in both is checked
     * once. Either list may be null and is then skipped, which gives an empty set when both are
     * missing.
     */
    private static Set<String> getMoimBanWords(Context context, long moimId) {
        Set<String> moimBanWords = new HashSet<>();
        if (AppPreferences.getInstance().getCommonBanWords(context) != null) {
            moimBanWords.addAll(AppPreferences.getInstance().getCommonBanWords(context));
        }
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
        if (moimInfo != null && moimInfo.getMoimBanWords() != null) {
            moimBanWords.addAll(moimInfo.getMoimBanWords());
        }
        return moimBanWords;
    }

    /**
     * Checks a received message against the common and open chat lists by plain substring
     * matching, returning at the first hit and adding no spans. It gives false for a null room id
     * or message, an unknown room, a room that is not an open chat, an empty body or an empty word
     * set.
     */
    public static boolean containsOpenChatRoomMessageBanWord(Context context, String roomId, ChatMessage message) {
        if (roomId == null || message == null) {
            return false;
        }
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomId);
        if (roomInfo == null) {
            return false;
        }
        if (!roomInfo.isOpenChatRoom()) {
            return false;
        }
        String origin = message.getMessage();
        if (origin == null || origin.isEmpty()) {
            return false;
        }

        Set<String> banWords = new HashSet<>();
        if (AppPreferences.getInstance().getCommonBanWords(context) != null) {
            banWords.addAll(AppPreferences.getInstance().getCommonBanWords(context));
        }
        if (roomInfo.getOpenChatInfo().getOpenChatBanWords() != null) {
            banWords.addAll(roomInfo.getOpenChatInfo().getOpenChatBanWords());
        }
        if (banWords.isEmpty()) {
            return false;
        }
        String title = message.getTitleText();
        String upperTitle = message.getUpperTitleText();
        String upperText = message.getUpperText();
        for (String banWord : banWords) {
            if (banWord != null && !banWord.isEmpty()) {
                // A word counts if it appears in the message body or in any non-null title, upper
                // title or upper text field.
                if ((origin.contains(banWord) || (title != null && title.contains(banWord)) || (upperText != null && upperText.contains(banWord)) || (upperTitle != null && upperTitle.contains(banWord)))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMoimBanWord(Context context, long moimId, Editable editable) {
        return hasMoimBanWordInEditables(context, moimId, editable, null);
    }

    /**
     * Unlike the other checks, a moim id with no MoimInfo yields true before any text is looked
     * at. With the moim present and both editables null, the answer is false.
     */
    public static boolean hasMoimBanWordInEditables(Context context, long moimId, Editable editable, Editable subEditable) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);

        if (moimInfo == null) {
            return true;
        }
        if (editable == null && subEditable == null) {
            return false;
        }

        Set<String> banWords = getMoimBanWords(context, moimId);
        return containsBanWordInEditables(banWords, ContextCompat.getColor(context, R.color.clr_mgt), editable, subEditable);
    }

    public static boolean hasMoimBanWordInString(Context context, long moimId, String text) {
        return hasMoimBanWordInStrings(context, moimId, text, null);
    }

    /**
     * Follows the same rules as the editable variant, including true for an unknown moim, but
     * matches plain strings and adds no spans.
     */
    public static boolean hasMoimBanWordInStrings(Context context, long moimId, String text, String subText) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);

        if (moimInfo == null) {
            return true;
        }
        if (text == null && subText == null) {
            return false;
        }

        Set<String> banWords = getMoimBanWords(context, moimId);
        return containsBanWordInStrings(banWords, text, subText);
    }

    public static boolean containsBanWord(Context context, Editable editable) {
        return containsBanWordInEditables(context, editable, null);
    }

    /**
     * Uses only the common list. A null context, two null editables, or a missing or empty common
     * list give false.
     */
    public static boolean containsBanWordInEditables(Context context, Editable editable, Editable subEditable) {
        if (context == null || (editable == null && subEditable == null)) {
            return false;
        }
        if (AppPreferences.getInstance().getCommonBanWords(context) == null || AppPreferences.getInstance().getCommonBanWords(context).isEmpty()) {
            return false;
        }
        Set<String> banWords = new HashSet<>(AppPreferences.getInstance().getCommonBanWords(context));
        return containsBanWordInEditables(banWords, ContextCompat.getColor(context, R.color.clr_mgt), editable, subEditable);
    }

    /**
     * Joins the common list with this open chat's list; an empty union makes the matcher return
     * false.
     */
    public static boolean containsOpenChatBanWord(Context context, OpenChatInfo openChatInfo, Editable editable, Editable subEditable) {
        if (context == null || openChatInfo == null) {
            return false;
        }
        Set<String> banWords = new HashSet<>();
        if (AppPreferences.getInstance().getCommonBanWords(context) != null) {
            banWords.addAll(AppPreferences.getInstance().getCommonBanWords(context));
        }
        if (openChatInfo.getOpenChatBanWords() != null) {
            banWords.addAll(openChatInfo.getOpenChatBanWords());
        }
        return containsBanWordInEditables(banWords, ContextCompat.getColor(context, R.color.clr_mgt), editable, subEditable);
    }

    /**
     * Resolves the room through ChatRoomManager2 and checks a single editable against that room's
     * open chat lists.
     */
    public static boolean containsOpenChatRoomBanWord(Context context, String roomId, Editable editable) {
        if (context == null || roomId == null) {
            return false;
        }
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomId);
        if (roomInfo == null) {
            return false;
        }
        if (!roomInfo.isOpenChatRoom()) {
            return false;
        }
        return containsOpenChatBanWord(context, roomInfo.getOpenChatInfo(), editable, null);
    }

    public static boolean containsBanWordInSet(Set<String> banWords, int color, Editable editable) {
        return containsBanWordInEditables(banWords, color, editable, null);
    }

    /**
     * Turns both editables into strings once, then marks each non-empty word's hits in each
     * editable. A null editable yields a null string, which the matcher treats as no text.
     */
    private static boolean containsBanWordInEditables(Set<String> banWords, int color, Editable editable, Editable subEditable) {
        if (banWords == null || banWords.isEmpty()) {
            return false;
        }
        String text = null;
        if (editable != null)
            text = editable.toString();
        String subText = null;
        if (subEditable != null)
            subText = subEditable.toString();

        boolean retval = false;
        for (String banWord : banWords) {
            if (banWord == null || banWord.isEmpty()) {
                continue;
            }
            // The loop does not stop at the first hit, so every word gets its occurrences marked
            // in both editables. retval only records that at least one span was added.
            if (containsBanWord(banWord, color, text, editable)) {
                retval = true;
            }
            if (containsBanWord(banWord, color, subText, subEditable)) {
                retval = true;
            }
        }
        return retval;
    }

    private static boolean containsBanWordInStrings(Set<String> banWords, String text, String subText) {
        if (banWords == null || banWords.isEmpty()) {
            return false;
        }
        boolean retval = false;
        for (String banWord : banWords) {
            if (banWord == null || banWord.isEmpty()) {
                continue;
            }
            int index;
            if (text != null && !text.isEmpty()) {
                index = text.indexOf(banWord);
                // Walks the occurrences only to set retval. For "abcab" and "ab" it finds 0, then
                // searches from 2 and finds 3, then searches from 5 and gets -1.
                while (index >= 0) {
                    index = text.indexOf(banWord, index + banWord.length());
                    retval = true;
                }
            }
            if (subText != null && !subText.isEmpty()) {
                index = subText.indexOf(banWord);
                while (index >= 0) {
                    index = subText.indexOf(banWord, index + banWord.length());
                    retval = true;
                }
            }
        }
        return retval;
    }

    // Marks every occurrence of the ban word that does not overlap a mention span.
    private static boolean containsBanWord(String banWord, int color, String text, Editable editable) {
        boolean retval = false;
        if (text == null || text.isEmpty()) {
            return retval;
        }

        int index = text.indexOf(banWord);
        while (index >= 0) {
            int banWordEnd = index + banWord.length();
            // A hit overlapping a MentionSpan is neither marked nor counted, so a ban word inside
            // a mention does not make the result true.
            if (editable.getSpans(index, banWordEnd, MentionSpan.class).length <= 0) {
                BanWordSpan banWordSpan = new BanWordSpan(color);
                editable.setSpan(banWordSpan, index, banWordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                retval = true;
            }
            // Searching resumes at the end of this hit, so overlapping hits are not marked twice:
            // "aa" in "aaaa" gives spans [0,2) and [2,4), but in "aaa" only [0,2).
            index = text.indexOf(banWord, banWordEnd);
        }
        return retval;
    }

    // args[0]: download URL of the common ban word list, args[1]: its version.
    public static class BanWordLoadTask extends AsyncTask<Object, Void, Void> {
        JsonCompressor decoder = new JsonCompressor();
        /**
         * In-memory sink for the download: each written value is appended as one char, and
         * toString returns all text collected so far.
         */
        OutputStream outputBuffer = new OutputStream() {
            private StringBuilder buffer = new StringBuilder();
            @Override
            public String toString() {
                return buffer.toString();
            }

            @Override
            public void write(int i) throws IOException {
                buffer.append((char) i);
            }
        };

        @Override
        protected Void doInBackground(Object... args) {
            if (isCancelled()) {
                return null;
            }
            Context context = MyApplication.getAppContext();
            if (context == null) {
                return null;
            }

            // args must be a String URL followed by an Integer version; anything else ends the
            // task without touching the stored list.
            if (args == null || args.length < 2 || !(args[0] instanceof String) || !(args[1] instanceof Integer)) {
                return null;
            }

            String downloadURL = (String)args[0];
            if (downloadURL.isEmpty()) {
                return null;
            }
            int backWordVersion = (int)args[1];

            ProfileImageLoader.downloadToStream(context, downloadURL, null, outputBuffer, null);
            String banWordString = null;
            try {
                // A bad Base64 input (IllegalArgumentException) or a failed decompress
                // (IOException) leaves banWordString null, so the stored list and version stay as
                // they were.
                byte[] decoded = Base64.decode(outputBuffer.toString(), Base64.DEFAULT);
                banWordString = decoder.decompressToString(decoded);
                outputBuffer.close();
            } catch (IOException | IllegalArgumentException e) {
            }
            if (banWordString == null || banWordString.isEmpty()) {
                return null;
            }
            // Words are separated by '|', escaped because split takes a regex. For example,
            // "a|b|a" becomes the set {a, b}. split drops trailing empty entries, and the matchers
            // skip any other empty entry.
            List<String> items = Arrays.asList(banWordString.split("\\|"));
            if (items == null) {
                return null;
            }

            // Replaces the whole common list, then writes the version that came with it.
            AppPreferences.getInstance().setCommonBanWords(context, new HashSet<>(items));
            AppPreferences.getInstance().setKeyCommonBanWordVersion(context, backWordVersion);
            return null;
        }
    }
}
