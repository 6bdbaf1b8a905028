/*
 * A chat message for replies that adds a message index, a chat cursor and a mention flag to the
 * base message fields. It can be built three ways: empty, as a copy of another reply, or from a
 * key-value map through putAll. For list diffing, two replies are the same item when getIdx
 * matches, and have the same content when the mention flag and the translation info match. When
 * serialized through chatToMap, the base map loses its "roomidx" entry.
 */
package com.tordanex.bubble.domain.entity.reply;

import java.util.Map;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleReplyTalkInfo extends ChatMessage implements DiffableItem {
    public static final int $stable = 8;
    private long msg_idx;
    private String chatCursor;

    /**
     * Starts as FALSE rather than null, so a reply whose map has no "isMention" key still compares
     * by a real value in the diff and equality checks.
     */
    private Boolean isMention = Boolean.FALSE;

    /**
     * super(info) must come first, as the language requires, so the null check only runs after the
     * base copy. After it, the reply-only fields are copied over.
     */
    public BubbleReplyTalkInfo(BubbleReplyTalkInfo info) {
        super(info);
        Intrinsics.checkNotNullParameter(info, "");
        setId(info.getId());
        msg_idx = info.msg_idx;
        chatCursor = info.chatCursor;
        isMention = info.isMention;
    }

    /**
     * putAll declares a checked Exception. rethrow lets this constructor pass that exception on
     * unchanged without declaring it or wrapping it.
     */
    public BubbleReplyTalkInfo(Map<String, ? extends Object> map) {
        super();
        try {
            putAll((Map<String, Object>) map);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean areItemsTheSame(DiffableItem other) {
        Intrinsics.checkNotNullParameter(other, "");
        // Identity uses getIdx only. Two replies with the same idx but different msg_idx count as
        // the same list item.
        return other instanceof BubbleReplyTalkInfo && this.getIdx() == ((BubbleReplyTalkInfo) other).getIdx();
    }

    @Override
    public boolean areContentsTheSame(DiffableItem other) {
        Intrinsics.checkNotNullParameter(other, "");
        // Only the mention flag and the translation info count as content. A change to the cursor,
        // msg_idx or the base text will not mark the item as changed.
        return other instanceof BubbleReplyTalkInfo
                && Intrinsics.areEqual(isMention, ((BubbleReplyTalkInfo) other).isMention)
                && Intrinsics.areEqual(getTranslateInfo(), ((BubbleReplyTalkInfo) other).getTranslateInfo());
    }

    public BubbleReplyTalkInfo() {
        super();
    }

    public long getMsg_idx() {
        return msg_idx;
    }

    public void setMsg_idx(long msg_idx) {
        this.msg_idx = msg_idx;
    }

    public String getChatCursor() {
        return chatCursor;
    }

    public void setChatCursor(String chatCursor) {
        this.chatCursor = chatCursor;
    }

    public Boolean isMention() {
        return isMention;
    }

    public void setMention(Boolean mention) {
        isMention = mention;
    }

    @Override
    public void putAll(Map<String, Object> m) throws Exception {
        super.putAll(m);
        if(m != null) {
            Object idx = m.get("msg_idx");
            if(idx != null) {
                String stringValue = idx.toString();
                if(stringValue != null) {
                    this.msg_idx = AppUtils.parseLong(stringValue);
                }
            }
        }
         if(m != null) {
            Object cursor = m.get("chatCursor");
            if(cursor != null) {
                String stringValue = cursor.toString();
                if(stringValue != null) {
                    this.chatCursor = stringValue;
                }
            }
        }
         if(m != null) {
            Object mention = m.get("isMention");
            if(mention != null) {
                String stringValue = mention.toString();
                if(stringValue != null) {
                    this.isMention = AppUtils.parseBoolean(stringValue);
                }
            }
        }
    }

    @Override
    public Map<String, Object> chatToMap() {
        Map<String, Object> map = super.chatToMap();
        // The room index is left out of the serialized form of a reply.
        map.remove("roomidx");
        return map;
    }

    @Override
    public boolean equals(ChatMessage other) {
        // This overloads equals for ChatMessage, not Object. Objects that are not
        // replies fall back to the base comparison.
        return other instanceof BubbleReplyTalkInfo
                ? this.getIdx() == ((BubbleReplyTalkInfo) other).getIdx()
                && this.msg_idx == ((BubbleReplyTalkInfo) other).msg_idx
                && Intrinsics.areEqual(this.chatCursor, ((BubbleReplyTalkInfo) other).chatCursor)
                && Intrinsics.areEqual(this.isMention, ((BubbleReplyTalkInfo) other).isMention)
                && Intrinsics.areEqual(getType(), ((BubbleReplyTalkInfo) other).getType())
                : super.equals(other);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // is thrown as is. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
