/*
 * Feeds a ListView with chat rows laid out as five consecutive bands: top headers, messages,
 * middle headers, bottom messages and footer headers. getView turns each position into a
 * ChatBaseView row. Each row holds either a notice view (align type 0) or a sender-side container
 * (1 for the current user, 2 for others). bindContainerView fills that container with a content
 * view chosen by getMessageViewType and wired by one of the bind methods. Detached containers and
 * content views are kept in pools and reused before new ones are built, and releaseAllViews passes
 * every tracked view to AppUtils.releaseView. User actions reach the host through the
 * ChatListListener given to setListener, and protected hooks let subclasses change the editing,
 * selection and playback rules.
 */
package com.soldeno.lysn.chatmanage.chatlist;

import android.content.Context;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.SpecialMessageTypes;
import com.soldeno.lysn.TalkVersionChecker;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatAudioView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBaseView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatBubbleReplyView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatCombinationView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContactView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerMeView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatExtendsView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatFileView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveEndView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveStartView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatNotiView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatPlaceView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatPungView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatTextView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatVideoView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatVoteView;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.VoicePlayer;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three kinds of state persist across getView calls: the five backing lists, which are read but
 * never modified here; display settings applied at bind time; and the container and content-view
 * pools.
 */
public class ChatListAdapter2 extends BaseAdapter {

    public static int STYLE_NORMAL = 0;
    public static int STYLE_STAR = 1;

    protected Context context;
    /**
     * The five lists are shown in this order, and any of them may be null, which counts as empty.
     * The adapter holds the caller's lists rather than copies, so their current sizes are read on
     * every count and lookup.
     */
    private ArrayList<ChatSelectionState> topHeaders;
    private ArrayList<ChatMessage> messages;
    private ArrayList<ChatSelectionState> middleHeaders;
    private ArrayList<ChatMessage> bottomMessages;
    private ArrayList<ChatSelectionState> bottomHeaders;
    /**
     * Read only in createContentView, so it affects content views built after it is set. Views
     * already pooled or attached are not updated here.
     */
    private int viewStyle = STYLE_NORMAL;
    private boolean showArtistBadge = false;
    /**
     * Default text size. The constructor replaces it with the stored preference, and
     * bindContainerView applies it to every content view it binds.
     */
    private int fontSize = 15;
    /**
     * Message idx whose row is highlighted. Zero or a negative value highlights nothing, because
     * getView requires a positive match.
     */
    private long highlightedIdx = 0;

    protected ChatListListener listener = null;

    /**
     * Every view returned by getView is appended here, one entry per call, so releaseAllViews can
     * reach rows without keeping them alive. Cleared references yield null from get().
     */
    private List<WeakReference<View>> allViews = new ArrayList<>();
    /**
     * Containers detached from rows whose align type changed. getView takes from the front of the
     * matching list before creating a new container.
     */
    private ArrayList<ChatContainerMeView> meContainers = new ArrayList<>();
    private ArrayList<ChatContainerOtherView> otherContainers = new ArrayList<>();
    /**
     * Content views keyed by the content type from getMessageViewType (2 to 14), plus key 1 for
     * detached notice views. Each list is created on first use.
     */
    private HashMap<Integer, ArrayList<ChatExtendsView>> viewPools = new HashMap<>();

    /**
     * Subclass hooks with permissive defaults. Most are consulted through the callbacks set in the
     * bind methods, at the moment the view asks; isPungClickable is instead checked once, when a
     * row is bound.
     */
    protected boolean canPlayVideo() {
        return true;
    }

    protected boolean isEditable() {
        return true;
    }

    /**
     * Selection is allowed only for messages whose container value is 1. Any other value,
     * including 2, is not selectable.
     */
    protected boolean isTextSelectable(ChatMessage message) {
        return message.getContainer() == 1;
    }

    /**
     * Read by bindPungView to decide whether a click listener is installed at all.
     */
    protected boolean isPungClickable(ChatMessage message) {
        return message.getContainer() == 1;
    }

    /**
     * Also answers the container's canPlayAnicon query. Returns false for a null message and for
     * container value 2.
     */
    protected boolean isLongPressable(ChatMessage message) {
        return message != null && message.getContainer() != 2;
    }

    /**
     * Passed as the text formatter of text and combination views. The default returns null for
     * every input; subclasses override it to supply styled text.
     */
    protected Spannable formatText(String text) {
        return null;
    }

    /**
     * Looks up the message's room through ChatRoomManager2 and returns its open-chat star list.
     * Returns null when the message, its room idx, the room or its open-chat info is missing.
     */
    protected List<String> getStarList2(ChatMessage message) {
        if (message == null || message.getRoomIdx() == null) return null;

        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(message.getRoomIdx());
        if (roomInfo != null && roomInfo.getOpenChatInfo() != null) {
            return roomInfo.getOpenChatInfo().getStarList();
        }
        return null;
    }

    /**
     * The clicked view is not used. Only the message is forwarded, and nothing happens when no
     * listener is set.
     */
    private void handleAudioClick(ChatMessage message, View audioContentView) {
        if (listener != null) {
            listener.onAudioClick(message);
        }
    }

    /**
     * Reply bubbles report back here. The message is not forwarded; only the touch listener is
     * added, so a release on the reply area still reaches onBackgroundTouched.
     */
    private void handleReplyClick(View replyView, ChatMessage message) {
        if (replyView == null) return;
        attachTouchListener(replyView);
    }

    /**
     * The live handlers first ask the package-level AppUtils.isClickable, not the imported
     * tools.AppUtils, and drop the event when it returns false.
     */
    private void handleLiveEndClick(ChatMessage message, View sender) {
        if (!com.soldeno.lysn.AppUtils.isClickable()) return;

        listener.onLiveEndClick(message);
    }

    /**
     * Reached through the live end view's own action callback, which is separate from a click on
     * the whole view.
     */
    private void handleLiveEndAction(ChatMessage message) {
        if (!com.soldeno.lysn.AppUtils.isClickable()) return;

        listener.onLiveEndAction(message);
    }

    private void handleLiveStartClick(ChatMessage message, View sender) {
        if (!com.soldeno.lysn.AppUtils.isClickable()) return;

        listener.onLiveStartClick(message);
    }

    /**
     * Host callbacks: every event from a bound row ends here. getMediaControl and getMessageState
     * are queried while rows are bound; the other methods fire on user actions.
     */
    public interface ChatListListener {
        void onMessageTapped(ChatMessage message);

        void onMessageReplyClick(ChatMessage message);

        void onMessageMenuClick(ChatMessage message);

        void onMessageSelectClick(ChatMessage message);

        void onMessageRetry(ChatMessage message);

        VoicePlayer getMediaControl();

        boolean onMessageLongClick(ChatMessage message);

        void onKeywordClick(String keyword);

        void onImageClick(ChatMessage message);

        void onVideoClick(ChatMessage message);

        void onAudioClick(ChatMessage message);

        void onContactClick(ChatMessage message);

        void onPlaceClick(ChatMessage message);

        void onPungClick(ChatMessage message);

        void onLiveEndClick(ChatMessage message);

        void onLiveStartClick(ChatMessage message);

        void onLiveEndAction(ChatMessage message);

        void onBackgroundTouched();

        void onHashtagListClick(ArrayList<String> hashList);

        void onRequestUserInfo(String userIdx);

        void onMentionListClick(ArrayList<String> importantMsgList);

        /**
         * Called with the message idx while text, file, vote, contact, place and combination views
         * are bound. The returned pair is passed to setTalk as its second argument.
         */
        NameIdPair getMessageState(long idx);
    }

    /**
     * The media controller and the audio callback are set before setTalk. The click listener is
     * installed only when ChatRoomManager2 allows media for the message's room and is cleared
     * otherwise, so a recycled view never keeps a click from an earlier room.
     */
    private void bindAudioView(ChatAudioView audioView, final ChatMessage message, int style) {

        audioView.setMediaController(listener != null ? listener.getMediaControl() : null);
        audioView.setIOnChatAudioListener(createAudioCallback());

        audioView.setTalk(message, null, style);
        View audioContentView = audioView.getContentView();
        if (audioContentView != null) {
            if (ChatRoomManager2.getOrCreate(context).isMediaAllowed(message.getRoomIdx())) {
                audioContentView.setOnClickListener(v -> {
                    handleAudioClick(message, v);
                });
            } else {
                audioContentView.setOnClickListener(null);
            }
            attachLongClickListener(audioContentView, message);
            attachTouchListener(audioContentView);
        }
    }

    /**
     * Marks the bubble as the last item only when the message equals the final entry of the
     * messages list; bottomMessages are not considered. With five messages, only messages.get(4)
     * is marked last.
     */
    private void bindBubbleReplyView(ChatBubbleReplyView itemView, final ChatMessage message, int style) {

        if (message == null) return;

        itemView.setTalk(message, null, style);
        itemView.setLastItem(message, getMessageCount() > 0 && message.equals(getMessage(getMessageCount() - 1)));

        // The lambda parameters shadow the outer message: the view passes back its own reply view
        // and message.
        itemView.setIOnBubbleReplyViewListener((bubbleReplyView, chatMessage) -> {
            handleReplyClick(bubbleReplyView, chatMessage);
        });
    }

    /**
     * Two routes: a click on the whole view goes to onLiveEndClick, and the view's own callback
     * goes to onLiveEndAction.
     */
    private void bindLiveEndView(ChatLiveEndView itemView, final ChatMessage message, int style) {

        if (message == null) return;

        itemView.setTalk(message, null, style);
        itemView.setOnClickListener(sender -> handleLiveEndClick(message, sender));
        itemView.setIOnLiveEndViewListener(() -> handleLiveEndAction(message));
    }

    private void bindLiveStartView(ChatLiveStartView itemView, final ChatMessage message, int style) {

        if (message == null) return;

        itemView.setTalk(message, null, style);
        itemView.setOnClickListener(sender -> handleLiveStartClick(message, sender));
    }

    /**
     * Swaps the container's content view when the message needs a different type, then binds it.
     * Example: a row that last showed an image (old 3) now gets a text message (new 2). The image
     * view goes to pool 3, and obtainContentView(2) supplies the replacement. When old and new
     * types match, the existing view is kept and only rebound. A new content view is obtained only
     * when getContentViewType() reads negative.
     */
    private void bindContainerView(ChatContainerView itemView, final ChatMessage message, int style) {
        ChatExtendsView contentView;
        int newType = getMessageViewType(message);
        int oldType = itemView.getContentViewType();
        if (oldType > 0 && oldType != newType) {
            contentView = itemView.removeContentView();
            recycleView(contentView, oldType);
        }
        if (itemView.getContentViewType() < 0) {
            contentView = obtainContentView(newType);
            itemView.setContentView(contentView, newType);
        }
        contentView = itemView.getContentView();
        contentView.setFontSize(fontSize);
        // Each case casts to the class that createContentView builds for the same number. The two
        // switches must stay in step, or the cast throws ClassCastException.
        switch (newType) {
            case 2:
                bindTextView((ChatTextView) contentView, message, style);
                break;
            case 3:
                bindImageView((ChatImageView) contentView, message, style);
                break;
            case 4:
                bindVideoView((ChatVideoView) contentView, message, style);
                break;
            case 5:
                bindAudioView((ChatAudioView) contentView, message, style);
                break;
            case 6:
                bindPlaceView((ChatPlaceView) contentView, message, style);
                break;
            case 7:
                bindContactView((ChatContactView) contentView, message, style);
                break;
            case 8:
                bindFileView((ChatFileView) contentView, message, style);
                break;
            case 9:
                bindVoteView((ChatVoteView) contentView, message, style);
                break;
            case 10:
                bindCombinationView((ChatCombinationView) contentView, message, style);
                break;
            case 11:
                bindPungView((ChatPungView) contentView, message, style);
                break;
            case 12:
                bindBubbleReplyView((ChatBubbleReplyView) contentView, message, style);
                break;
            case 13:
                bindLiveStartView((ChatLiveStartView) contentView, message, style);
                break;
            case 14:
                bindLiveEndView((ChatLiveEndView) contentView, message, style);
                break;
        }
    }

    /**
     * Contact clicks pass both the AppUtils.isClickable gate and the listener null check.
     * Long-click and touch listeners go on the inner content view, not on the row.
     */
    private void bindContactView(ChatContactView itemView, final ChatMessage message, int style) {

        itemView.setTalk(message, listener != null ? listener.getMessageState(message.getIdx()) : null, style);
        View contactView = itemView.getContentView();
        if (contactView != null) {
            contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!com.soldeno.lysn.AppUtils.isClickable()) return;

                    if (listener != null)
                        listener.onContactClick(message);

                }
            });
            attachLongClickListener(contactView, message);
            attachTouchListener(contactView);
        }
    }

    /**
     * The message state is fetched before any listener is set, and setTalk runs last. The file
     * callback's message parameter shadows the bound one, so taps report whichever message the
     * view passes back.
     */
    private void bindFileView(ChatFileView itemView, final ChatMessage message, int style) {

        NameIdPair myUserName = listener != null ? listener.getMessageState(message.getIdx()) : null;

        View fileView = itemView.getContentView();
        if (fileView != null) {
            attachLongClickListener(fileView, message);
            attachTouchListener(fileView);
        }
        itemView.setIOnFileViewListener(new ChatFileView.FileViewListener() {
            @Override
            public void onFileClick(ChatMessage message) {
                if (message == null)
                    return;

                if (listener != null)
                    listener.onMessageTapped(message);
            }
        });

        itemView.setTalk(message, myUserName, style);
    }

    /**
     * The image callback is installed before setTalk. A click reports the bound message to
     * onImageClick without the isClickable gate used by contact, pung and live rows.
     */
    private void bindImageView(ChatImageView itemView, final ChatMessage message, int style) {

        itemView.setIOnImageViewListener(createImageCallback());
        itemView.setTalk(message, null, style);
        View imageView = itemView.getContentView();
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(message);
                }
            });
            attachLongClickListener(imageView, message);
            attachTouchListener(imageView);
        }
    }

    /**
     * Wired the same way as contact views, except that the click has no isClickable gate.
     */
    private void bindPlaceView(ChatPlaceView itemView, final ChatMessage message, int style) {

        itemView.setTalk(message, listener != null ? listener.getMessageState(message.getIdx()) : null, style);
        View placeView = itemView.getContentView();
        if (placeView != null) {
            placeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onPlaceClick(message);
                }
            });
            attachLongClickListener(placeView, message);
            attachTouchListener(placeView);
        }
    }

    /**
     * Returns right after setTalk when the view has no content view, leaving that view's listeners
     * untouched.
     */
    private void bindPungView(ChatPungView itemView, final ChatMessage message, int style) {

        itemView.setTalk(message, null, style);

        View pungView = itemView.getContentView();
        if (pungView == null)
            return;

        attachTouchListener(pungView);
        attachLongClickListener(pungView, message);

        // Clickability is decided once, at bind time. When it is false the click listener is
        // removed, so a reused view cannot keep one from an earlier message.
        if (isPungClickable(message)) {
            pungView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!com.soldeno.lysn.AppUtils.isClickable()) return;

                    if (listener != null)
                        listener.onPungClick(message);
                }
            });
        } else {
            pungView.setOnClickListener(null);
        }
    }

    /**
     * The text view calls back through onTextDrawn with its content view, and only then are
     * long-click and touch listeners attached. Tap and menu events are forwarded only for non-null
     * messages.
     */
    private void bindTextView(ChatTextView itemView, final ChatMessage message, int style) {

        NameIdPair myUserName = listener != null ? listener.getMessageState(message.getIdx()) : null;

        itemView.setIOnChatExtendsViewListener(this::formatText);
        itemView.setIOnTextViewListener(new ChatTextView.TextViewListener() {
            @Override
            public void onTextDrawn(View textContentView, ChatMessage message) {
                if (textContentView != null && message != null) {
                    attachLongClickListener(textContentView, message);
                    attachTouchListener(textContentView);
                }
            }

            @Override
            public void onTextMessageClick(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageTapped(message);
                }
            }

            // Editable and selectable state are read from the adapter hooks each time the view
            // asks, not copied at bind time.
            @Override
            public boolean isEditableMode() {
                return isEditable();
            }

            @Override
            public boolean isSelectable(ChatMessage message) {
                return isTextSelectable(message);
            }

            @Override
            public void onTextMenu(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageMenuClick(message);
                }
            }
        });
        itemView.setTalk(message, myUserName, style);
    }

    /**
     * Playback permission comes from createVideoCallback, which defers to the canPlayVideo hook.
     */
    private void bindVideoView(ChatVideoView itemView, final ChatMessage message, int style) {

        itemView.setIOnVideoViewListener(createVideoCallback());

        itemView.setTalk(message, null, style);
        View videoView = itemView.getContentView();
        if (videoView != null) {
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onVideoClick(message);
                }
            });
            attachLongClickListener(videoView, message);
            attachTouchListener(videoView);
        }
    }

    /**
     * Vote views get only long-click and touch wiring here; no click listener is set.
     */
    private void bindVoteView(ChatVoteView itemView, final ChatMessage message, int style) {

        NameIdPair myUserName = listener != null ? listener.getMessageState(message.getIdx()) : null;

        View voteView = itemView.getContentView();
        if (voteView != null) {
            attachLongClickListener(voteView, message);
            attachTouchListener(voteView);
        }

        itemView.setTalk(message, myUserName, style);
    }

    /**
     * Appends the view to the pool for the given type, creating the list on first use; a null view
     * is ignored. Callers must pass the type the view was created for, because obtainContentView
     * hands it back only for that type.
     */
    private void recycleView(ChatExtendsView extendView, int type) {
        if (extendView == null) return;

        ArrayList<ChatExtendsView> pool = viewPools.get(type);
        if (pool == null) {
            pool = new ArrayList<>();
            viewPools.put(type, pool);
        }

        pool.add(extendView);
    }

    /**
     * Asks the host to load a sender's profile only when every check passes. The room must be
     * known, the sender id non-empty, and UserInfoManager must hold an entry whose update time is
     * zero or less. The room name must also be non-empty and must not contain the sender id.
     * Example: sender "u42" in a room named "u1,u42" returns early; in a room named "Team" with
     * update time 0, onRequestUserInfo("u42") fires.
     */
    private void fetchSenderInfo(ChatMessage message) {
        if (message == null) return;

        String roomIdx = message.getRoomIdx();
        if (roomIdx == null) return;

        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx);
        if (roomInfo == null) return;

        String sender = message.getSender();
        if (sender == null || sender.isEmpty()) return;

        UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(sender);
        if (userInfo == null || userInfo.getUpdateTime() > 0) return;

        String roomName = roomInfo.getRoomName();
        if (roomName == null || roomName.isEmpty()) return;

        if (roomName.contains(sender)) return;

        if (listener != null) {
            listener.onRequestUserInfo(sender);
        }
    }

    /**
     * Rows query the background through the provider when they need it; with no provider set, the
     * item is null.
     */
    private void attachBackgroundListener(ChatBaseView container) {
        container.setIOnChatBaseViewListener(new ChatBaseView.BaseViewListener() {
            @Override
            public ChatRoomBackgroundItem getBackgroundItem() {
                return backgroundProvider != null ? backgroundProvider.getRoomBackground() : null;
            }
        });
    }

    /**
     * Routes container events to the host under different names: onWhisperClick goes to
     * onMentionListClick, onMentionClick to onHashtagListClick, onMessageMenu to
     * onMessageSelectClick, and onTranslateClick to onMessageReplyClick. Null arguments are
     * dropped before the listener is consulted. Attached only when a container is first set on a
     * row.
     */
    private void attachContainerListener(ChatContainerView container) {
        container.setIOnContainerViewListener(new ChatContainerView.ContainerViewListener() {
            @Override
            public void onProfileClick(String keyword) {
                if (keyword == null) return;

                if (listener != null)
                    listener.onKeywordClick(keyword);
            }

            @Override
            public void onMessageClick(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageTapped(message);
                }
            }

            @Override
            public ChatRoomBackgroundItem getBackgroundItem() {
                return backgroundProvider != null ? backgroundProvider.getRoomBackground() : null;
            }

            @Override
            public void onWhisperClick(ArrayList<String> myUserIdxHashList) {
                if (myUserIdxHashList == null) return;

                if (listener != null) {
                    listener.onMentionListClick(myUserIdxHashList);
                }
            }

            @Override
            public void onMentionClick(ArrayList<String> hashList) {
                if (hashList == null) return;

                if (listener != null) {
                    listener.onHashtagListClick(hashList);
                }
            }

            @Override
            public void onMessageMenu(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageSelectClick(message);
                }
            }

            @Override
            public void onTranslateClick(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageReplyClick(message);
                }
            }

            // Anicon playback follows the long-press rule: any non-null message whose container
            // value is not 2.
            @Override
            public boolean canPlayAnicon(ChatMessage message) {
                return isLongPressable(message);
            }

            @Override
            public void onMessageRetry(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageRetry(message);
                }
            }

            @Override
            public List<String> getArtistIds(ChatMessage message) {
                return getStarList2(message);
            }

            // Stickon content is wired like the other content views, so long press and release
            // behave the same on it.
            @Override
            public void onStickonBound(View stickonContentView, ChatMessage message) {
                if (message == null) return;

                attachLongClickListener(stickonContentView, message);
                attachTouchListener(stickonContentView);
            }
        });
    }

    /**
     * Package-private and optional; read each time a row asks for its background.
     */
    BackgroundProvider backgroundProvider;

    /**
     * Container value 2 clears any long-click listener. Otherwise a long press returns the
     * listener's answer, or false when no listener is set, so the event is not consumed. A null
     * message returns before the view is changed.
     */
    protected void attachLongClickListener(View view, final ChatMessage message) {
        if (message == null) return;

        if (message.getContainer() == 2) {
            view.setOnLongClickListener(null);
        } else {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (listener != null)
                        return listener.onMessageLongClick(message);
                    else
                        return false;

                }
            });
        }
    }

    /**
     * Always returns false, so the event continues to the view's click and long-click handling.
     * Masking with ACTION_MASK strips the pointer-index bits before the compare, and each
     * ACTION_UP calls onBackgroundTouched.
     */
    private void attachTouchListener(View contentView) {
        if (contentView == null) return;

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        if (listener != null) {
                            listener.onBackgroundTouched();
                        }

                }
                return false;
            }
        });
    }

    /**
     * Builds the content view class for a type number; an unknown number returns null. STYLE_STAR
     * views get the star bubble drawables at creation, so the style applies only to views built
     * after setViewStyle.
     */
    private ChatExtendsView createContentView(int type) {
        ChatExtendsView contentView = null;
        switch (type) {
            case 2:
                contentView = new ChatTextView(context);
                break;
            case 3:
                contentView = new ChatImageView(context);
                break;
            case 4:
                contentView = new ChatVideoView(context);
                break;
            case 5:
                contentView = new ChatAudioView(context);
                break;
            case 6:
                contentView = new ChatPlaceView(context);
                break;
            case 7:
                contentView = new ChatContactView(context);
                break;
            case 8:
                contentView = new ChatFileView(context);
                break;
            case 9:
                contentView = new ChatVoteView(context);
                break;
            case 10:
                contentView = new ChatCombinationView(context);
                break;
            case 11:
                contentView = new ChatPungView(context);
                break;
            case 12:
                contentView = new ChatBubbleReplyView(context);
                break;
            case 13:
                contentView = new ChatLiveStartView(context);
                break;
            case 14:
                contentView = new ChatLiveEndView(context);
                break;
        }
        if (viewStyle == STYLE_STAR && contentView != null) {
            contentView.setBubbleDrawables(R.drawable.tm_bg_chat_star, R.drawable.tm_btn_chat_star);
        }
        return contentView;
    }

    /**
     * Takes the oldest pooled view of the type (index 0), or builds a new one when that pool is
     * empty.
     */
    private ChatExtendsView obtainContentView(int type) {
        ArrayList<ChatExtendsView> pool = viewPools.get(type);
        if (pool == null) {
            pool = new ArrayList<>();
            viewPools.put(type, pool);
        }

        return pool.size() > 0 ? pool.remove(0) : createContentView(type);
    }

    /**
     * Maps an adapter position to its message, or returns null for top-header, middle-header and
     * footer positions. Example with 2 top headers, 5 messages, 1 middle header, 3 bottom messages
     * and 1 footer (count 12): position 4 gives messages.get(2), 7 is the middle header, 9 gives
     * bottomMessages.get(9-2-5-1 = 1), and 11 is a footer.
     */
    private ChatMessage getMessageAt(int position) {
        ChatMessage message = null;
        if (position < getHeaderCount()) {
            message = null;
        } else if (position >= getHeaderCount() + getMessageCount() && position < getHeaderCount() + getMessageCount() + getMiddleCount()) {
            message = null;
        } else if (position < getCount() - getFooterCount()) {
            if (messages != null && position < getHeaderCount() + getMessageCount()) {
                message = messages.get(position - getHeaderCount());
            } else if (bottomMessages != null) {
                message = bottomMessages.get(position - getHeaderCount() - getMessageCount() - getMiddleCount());
            }
        }
        return message;
    }

    /**
     * Later rules override earlier ones. The type string picks a base value; a positive pung count
     * turns any non-deleted message into 11; a false result from
     * TalkVersionChecker.isTalkVersionOutdated turns the result into 10; liveStart and liveEnd
     * always end as 13 and 14. Example: a text with pung 3 becomes 11 when the check returns true,
     * and 10 when it returns false.
     */
    private int getMessageViewType(ChatMessage message) {
        if (message == null) return 2;

        int messageType = 2;
        String type = message.getType();
        if ("text".equals(type) || "deleted".equals(type) || "redbelled".equals(type)) {
            messageType = 2;
        } else if ("image".equals(type)) {
            messageType = 3;
        } else if ("video".equals(type)) {
            messageType = 4;
        } else if ("audio".equals(type)) {
            messageType = 5;
        } else if ("place".equals(type)) {
            messageType = 6;
        } else if ("contact".equals(type)) {
            messageType = 7;
        } else if ("file".equals(type)) {
            messageType = 8;
        } else if ("vote".equals(type)) {
            messageType = 9;
        } else if ("combination".equals(type) || "expandCombination".equals(type)) {
            messageType = 10;
        } else if ("client_bubble_reply".equals(type)) {
            messageType = 12;
        } else if ("client_bubble_reply_more".equals(type)
                || SpecialMessageTypes.isSpecialMessageType(type)) {
            // Reply-more and the types reported by SpecialMessageTypes are drawn with the text
            // view.
            messageType = 2;
        } else {
            // other types are shown with the combination view
            messageType = 10;
        }

        if (message.getPung() > 0 && !"deleted".equals(message.getType())) {
            messageType = 11;
        }

        if (!TalkVersionChecker.isTalkVersionOutdated(message)) {
            messageType = 10;
        }

        if ("liveStart".equals(type)) {
            messageType = 13;
        } else if ("liveEnd".equals(type)) {
            messageType = 14;
        }

        return messageType;
    }

    /**
     * Protected so subclasses can replace it. As with text views, listeners are set before
     * setTalk, and long-click and touch wiring happens when the view reports onCombinationBound.
     */
    protected void bindCombinationView(ChatCombinationView itemView, final ChatMessage message, int style) {

        NameIdPair myUserName = listener != null ? listener.getMessageState(message.getIdx()) : null;

        itemView.setIOnChatExtendsViewListener(this::formatText);
        itemView.setIOnCombinationViewListener(new ChatCombinationView.CombinationViewListener() {
            @Override
            public void onCombinationBound(View containerView, ChatMessage message) {
                if (containerView == null || message == null) return;

                attachLongClickListener(containerView, message);
                attachTouchListener(containerView);
            }

            @Override
            public boolean isEditableMode() {
                return ChatListAdapter2.this.isEditable();
            }
        });

        itemView.setTalk(message, myUserName, style);
    }

    /**
     * Shorthand without middle headers; the middle band then counts as zero rows.
     */
    public ChatListAdapter2(Context context, ArrayList<ChatSelectionState> topHeaders, ArrayList<ChatMessage> messages, ArrayList<ChatMessage> bottomMessages, ArrayList<ChatSelectionState> bottomHeaders) {
        this(context, topHeaders, messages, null, bottomMessages, bottomHeaders);
    }

    /**
     * Stores the caller's lists as given, and any of them may be null. The font size is read from
     * the application's shared preferences key def_chatFontSize, falling back to 15.
     */
    public ChatListAdapter2(Context context, ArrayList<ChatSelectionState> topHeaders, ArrayList<ChatMessage> messages, ArrayList<ChatSelectionState> middleHeaders, ArrayList<ChatMessage> bottoms, ArrayList<ChatSelectionState> bottomHeaders) {

        this.context = context;
        this.topHeaders = topHeaders;
        this.messages = messages;
        this.middleHeaders = middleHeaders;
        this.bottomMessages = bottoms;
        this.bottomHeaders = bottomHeaders;
        fontSize = context.getApplicationContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getInt("def_chatFontSize", 15);
    }

    /**
     * Sum of the five bands; the order of terms matches the band order used by getMessageAt and
     * getView.
     */
    @Override
    public int getCount() {
        return getHeaderCount() + getMessageCount() + getMiddleCount() + getTrailingCount() + getFooterCount();
    }

    public int getHeaderCount() {
        return topHeaders != null ? topHeaders.size() : 0;
    }

    public int getMessageCount() {
        return messages != null ? messages.size() : 0;
    }

    public int getMiddleCount() {
        return middleHeaders != null ? middleHeaders.size() : 0;
    }

    public int getTrailingCount() {
        return bottomMessages != null ? bottomMessages.size() : 0;
    }

    public int getFooterCount() {
        return bottomHeaders != null ? bottomHeaders.size() : 0;
    }

    /**
     * Rows resolve their data through getMessageAt, so this always returns null and getItemId
     * always returns 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns 0 for top-header, middle-header and footer rows, for the system types listed below,
     * and whenever the message or the current user id is missing. Returns 1 when the current user
     * sent the message and 2 otherwise. getViewTypeCount is not overridden, so BaseAdapter's
     * default of one type lets ListView hand back any recycled row, and getView reconciles its
     * contents with this value.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return 0;
        } else if (position >= getHeaderCount() + getMessageCount() && position < getHeaderCount() + getMessageCount() + getMiddleCount()) {
            return 0;
        } else if (position < getCount() - getFooterCount()) {
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            ChatMessage message = getMessageAt(position);
            if (message != null && myUserIdx != null) {
                if ("invite".equals(message.getType())
                        || "out".equals(message.getType())
                        || "screenshot".equals(message.getType())
                        || "announce".equals(message.getType())
                        || "chatDataExpired".equals(message.getType())
                        || "openChatBanned".equals(message.getType())
                        || "openChatRejoin".equals(message.getType())
                        || "openChatDelegate".equals(message.getType())
                        || "openChatBannedByAdmin".equals(message.getType())
                        || "openChatStoppedByAdmin".equals(message.getType())) {
                    return 0;
                }
                if (myUserIdx.equals(message.getSender())) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Reuses convertView as a ChatBaseView, first detaching contents that do not match the row's
     * align type. Notice views go to pool key 1, while containers give up their content view to
     * the content pools and return to meContainers or otherContainers. The switch then attaches a
     * notice view or a pooled or new container when needed, binds the message or header, and
     * finally applies highlight, previous-message info and layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rtnView;
        ChatBaseView itemView;
        if (convertView == null) {
            itemView = new ChatBaseView(context);
        } else {
            itemView = (ChatBaseView) convertView;
        }

        int alignType = getItemViewType(position);
        ChatMessage message = getMessageAt(position);

        ChatNotiView chatNotiView;
        ChatContainerView containerView;

        if (itemView.getChatContentsView() != null) {
            if (itemView.getChatContentsView() instanceof ChatNotiView){
                if (alignType != 0) {
                    recycleView((ChatExtendsView) itemView.detachChatContentsView(), 1);
                }
            }else if(itemView.getChatContentsView() instanceof ChatContainerMeView){
                if(alignType != 1) {
                    containerView = (ChatContainerMeView) itemView.detachChatContentsView();
                    int contentType = containerView.getContentViewType();
                    if (contentType > 0) {
                        ChatExtendsView contentView = containerView.removeContentView();
                        recycleView(contentView, contentType);
                    }
                    meContainers.add((ChatContainerMeView) containerView);
                }
            }else if(itemView.getChatContentsView() instanceof ChatContainerOtherView){
                if(alignType != 2) {
                    containerView = (ChatContainerOtherView) itemView.detachChatContentsView();
                    int contentType = containerView.getContentViewType();
                    if (contentType > 0) {
                        ChatExtendsView contentView = containerView.removeContentView();
                        recycleView(contentView, contentType);
                    }
                    otherContainers.add((ChatContainerOtherView) containerView);
                }
            }
        }
        switch (alignType) {
            case 0:
                if (itemView.getChatContentsView() == null) {
                    chatNotiView = new ChatNotiView(context);
                    itemView.setChatContentsView(chatNotiView);
                    attachBackgroundListener(itemView);

                } else {
                    chatNotiView = (ChatNotiView) itemView.getChatContentsView();
                }
                if (message != null) {
                    itemView.setTalkInfo(message);
                    chatNotiView.setTalk(message, null, alignType);
                } else if (topHeaders != null && position < getHeaderCount()) {
                    itemView.setHeaderItemInfo(topHeaders.get(position));
                    chatNotiView.setHeaderItemInfo(topHeaders.get(position));
                } else if (middleHeaders != null && (position >= getHeaderCount() + getMessageCount()) && (position < getHeaderCount() + getMessageCount() + getMiddleCount())) {
                    itemView.setHeaderItemInfo(middleHeaders.get(position - getHeaderCount() - getMessageCount()));
                    chatNotiView.setHeaderItemInfo(middleHeaders.get(position - getHeaderCount() - getMessageCount()));
                } else if (bottomHeaders != null && (position >= getCount() - getFooterCount())) {
                    itemView.setHeaderItemInfo(bottomHeaders.get(position - (getCount() - getFooterCount())));
                    chatNotiView.setHeaderItemInfo(bottomHeaders.get(position - (getCount() - getFooterCount())));
                }
                break;
            case 1:
            case 2:
                // Containers are taken from the front of the matching pool. Background and
                // container listeners are attached only here, when contents are newly set on the
                // row.
                if (itemView.getChatContentsView() == null) {
                    if (alignType == 1) {
                        if (meContainers.size() > 0) {
                            containerView = meContainers.remove(0);
                        } else {
                            containerView = createMeContainer();
                        }
                    } else {
                        if (otherContainers.size() > 0) {
                            containerView = otherContainers.remove(0);
                        } else {
                            containerView = createOtherContainer();
                        }
                    }
                    itemView.setChatContentsView(containerView);
                    attachBackgroundListener(itemView);
                    attachContainerListener(containerView);
                } else {
                    containerView =  (ChatContainerView) itemView.getChatContentsView();
                }
                // Applied on every bind, so a reused container reflects the current setting.
                containerView.setShowArtistBadge(showArtistBadge);
                if (message != null) {
                    // Profile fetches are attempted only for rows from other users.
                    if (alignType == 2) {
                        fetchSenderInfo(message);
                    }
                    itemView.setTalkInfo(message);
                    containerView.setTalkInfo(message);

                    bindContainerView(containerView, message, alignType);
                }
                break;
        }
        // A positive highlightedIdx equal to the message idx shows the highlight. Every other
        // bound row hides it, so a recycled row cannot keep an earlier highlight.
        if (message != null) {
            if (highlightedIdx > 0 && highlightedIdx == message.getIdx()) {
                itemView.showHighlight();
            } else {
                itemView.hideHighlight();
            }
            // The previous position's message is passed before updateTalkLayout runs; it is null
            // at position 0 or when the row above is a header.
            itemView.setPreviousTalkInfo(message, position > 0 ? getMessageAt(position - 1) : null);

            itemView.updateTalkLayout();

        } else {
            itemView.hideHighlight();
            itemView.clearTalkLayout();
        }


        rtnView = itemView;
        // Tracked weakly for releaseAllViews. There is one entry per call, so the same reused row
        // can appear several times.
        allViews.add(new WeakReference<>(rtnView));
        return rtnView;
    }

    /**
     * Factories used when the container pools are empty; subclasses can return their own container
     * types.
     */
    protected ChatContainerMeView createMeContainer() {
        return new ChatContainerMeView(context);
    }

    protected ChatContainerOtherView createOtherContainer() {
        return new ChatContainerOtherView(context);
    }

    /**
     * Refreshes unread counts on the rows currently shown without a full rebind. Positions come
     * from ListView.getPositionForView, and only rows holding a container are touched. Own pung
     * rows (content type 11) are also re-bound with style 1.
     */
    public void updateVisibleItems(ListView listView) {
        if(listView == null) return;

        int itemCount = listView.getChildCount();
        for(int i =0 ; i<itemCount; i++){
            View v = listView.getChildAt(i);
            if(!(v instanceof ChatBaseView)) continue;

            ChatBaseView chatBaseView = (ChatBaseView) v;
            if(chatBaseView == null || chatBaseView.getChatContentsView() == null) continue;

            if(!(chatBaseView.getChatContentsView() instanceof ChatContainerView)) continue;

            ChatMessage message = getMessageAt(listView.getPositionForView(chatBaseView));
            if(message != null) {
                ChatContainerView container = (ChatContainerView) chatBaseView.getChatContentsView();
                container.updateUnreadCount(message);

                if(container instanceof ChatContainerMeView && container.getContentViewType() == 11) {
                    ChatPungView pungView = (ChatPungView) container.getContentView();
                    pungView.setTalk(message, null, 1);
                }
            }
        }
    }

    public interface BackgroundProvider {
        ChatRoomBackgroundItem getRoomBackground();
    }

    /**
     * Passes every tracked row, pooled container and pooled content view to AppUtils.releaseView.
     * Each call sits in its own try block, so an exception is printed and the loop moves on.
     * References already cleared by the garbage collector are passed as null.
     */
    public void releaseAllViews() {
        for (WeakReference<View> ref : allViews) {
            try {
                AppUtils.releaseView(ref.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (View containerViews : meContainers) {
            try {
                AppUtils.releaseView(containerViews);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (View containerViews : otherContainers) {
            try {
                AppUtils.releaseView(containerViews);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (Integer key : viewPools.keySet()) {
            for (View pooledView : viewPools.get(key)) {
                try {
                    AppUtils.releaseView(pooledView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //getters / setters
    public ChatMessage getMessage(int position) {
        // Indexes the messages band only, not adapter positions. A position at or past the message
        // count returns null.
        ChatMessage msg = null;
        if (messages != null) {
            if (getMessageCount() > position) {
                msg = messages.get(position);
            }
        }
        return msg;
    }

    /**
     * Takes effect only for content views created after the call.
     */
    public void setViewStyle(int style) {
        this.viewStyle = style;
    }

    public void setListener(ChatListListener listener) {
        this.listener = listener;
    }

    public void setBackgroundProvider(BackgroundProvider backgroundProvider) {
        this.backgroundProvider = backgroundProvider;
    }

    /**
     * Read on each getView, so rows already on screen change only when they are rebound.
     */
    public void setHighlightedIdx(long highlightedIdx) {
        this.highlightedIdx = highlightedIdx;
    }

    /**
     * Answers true unless the message's container value is 2.
     */
    protected ChatAudioView.AudioCallback createAudioCallback() {
        return message -> {
            return message.getContainer() != 2;
        };
    }

    /**
     * Same rule as the audio callback, and a null message answers false.
     */
    protected ChatImageView.ImageCallback createImageCallback() {
        return message -> {
            return message != null && message.getContainer() != 2;
        };
    }

    /**
     * Playback defers to the canPlayVideo hook for every message. Taps with a non-null message go
     * to onMessageTapped.
     */
    protected ChatVideoView.VideoCallback createVideoCallback() {
        return new ChatVideoView.VideoCallback() {
            @Override
            public boolean canPlayVideo(ChatMessage message) {
                return ChatListAdapter2.this.canPlayVideo();
            }

            @Override
            public void onMessageTapped(ChatMessage message) {
                if (message == null) return;

                if (listener != null) {
                    listener.onMessageTapped(message);
                }
            }
        };
    }

    /**
     * Applied to containers on their next bind in getView.
     */
    public void setShowArtistBadge(boolean showArtistBadge) {
        this.showArtistBadge = showArtistBadge;
    }
}
