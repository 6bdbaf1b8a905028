package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.GlideApp;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.chatlist.WhisperTargetAdapter;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.data.api.json.JsonUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.fragments.ChatRoomRightMenuFragment;
import com.soldeno.lysn.live.replay.ReplayActionHandler;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;
import com.soldeno.lysn.tools.ActivityUtils;
import com.soldeno.lysn.tools.ChatroomAnnounceView;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.util.ResourceUtils;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivity extends ChatRoomBaseActivity {

    public ChatListAdapter2 chatListAdapter;
    public ChatRoomRightMenuFragment chatFragment;
    public ChatRoomViewModel viewModel;
    private ArrayList<String> pendingUserIdxList;
    ReplayActionHandler replayHandler;

    int mode = 0;
    public boolean announceHidden = false;

    public boolean isInputDisabled() {
        return !isPaused();
    }

    /**
     * Returns true as soon as any selected user other than me has dropped out.
     */
    public boolean hasDroppedOutUser(Context context) {
        if(context == null || viewModel.getSelectedItems() == null)
            return false;

        for(String userIdx : viewModel.getSelectedItems()) {
            if(userIdx.equals(UserInfoManager.inst().getMyUserIdx()))
                continue;
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if(userInfo.isDropOut())
                return true;
        }
        return false;
    }

    public void showAnnounceView() {
        AnnounceViews rov = roomViews.getRoomOverlayHolder();
        if(rov == null)
            return;

        RoomInfo roomInfo = viewModel.getRoomInfo();
        if(roomInfo == null)
            return;

        if(viewModel.getSelectedItems() == null)
            return;

        if(roomViews.getRoomTitleViews() != null) {
            roomViews.getRoomTitleViews().getWhisperView().setSelected(true);
        }

        // Cloned so that removing my own idx below leaves the view model's selected list
        // unchanged.
        ArrayList<String> items = (ArrayList<String>)(viewModel.getSelectedItems().clone());

        String myIdx = UserInfoManager.inst().getMyUserInfo().useridx();
        items.remove(myIdx);

        final WhisperTargetAdapter adapter;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rov.getWhisperGrid().getLayoutParams();

        int width = AppUtils.getScreenWidth(getApplicationContext());
        int realWidth;
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            realWidth = AppUtils.getScreenHeight(getApplicationContext());
        else
            realWidth =  width;

        // Each grid cell takes 87dp and the division floors. For example, 1080px at density 3
        // makes a cell 261px, so 4 columns fit. In landscape the screen height is used as the
        // span.
        int maxColumns = realWidth / AppUtils.dpToPx(getApplicationContext(), 87);
        rov.getWhisperGrid().setNumColumns(maxColumns);

        // When there are more targets than fit in one row, the grid is held to an 85dp strip and
        // scrolls. Otherwise it wraps its content.
        if(items.size() > maxColumns) {
            params.height = AppUtils.dpToPx(getApplicationContext(), 85);
        } else
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        rov.getWhisperGrid().setLayoutParams(params);
        rov.getWhisperGrid().invalidate();

        rov.getWhisperLayout().setVisibility(View.VISIBLE);
        ChatroomAnnounceView.setScrollEnabled(rov.getWhisperGrid(), true);

        // The adapter gets the targets without me, plus the pending receiver list.
        adapter = new WhisperTargetAdapter(this, getRoomIdx(), items, this.pendingUserIdxList);
        rov.getWhisperGrid().setAdapter(adapter);

        rov.getWhisperGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String userIdx = (String) adapter.getItem(position);
                // The toggle comes first, so the activity receives the selection as it stands
                // after this click.
                adapter.toggleSelection(userIdx);
                setSelectedMessages(adapter.getSelectedIdxs());
                adapter.notifyDataSetChanged();
            }
        });

        // Every touch outside the grid is consumed and closes the overlay.
        rov.getWhisperOutside().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAnnounce();
                return true;
            }
        });

        // 안내등록 여부
        if(roomInfo.getAnnounceTalk() == null)
            return;

        // The whisper layout stays visible, but the announce mode is set only when a notice exists
        // and has not been hidden.
        if(this.announceHidden)
            return;

        setAnnounceMode2(3);
    }

    ChatRoomManager2 chatHelper = null;
    long targetTalkIdx = -1L;

    /**
     * Does nothing until a pending list exists. Each idx removes its first matching entry, and the
     * receivers are then refreshed.
     */
    public void removeUsers(ArrayList<String> userIdxList) {
        if(pendingUserIdxList == null)
            return;

        for(String userIdx : userIdxList) {
            pendingUserIdxList.remove(userIdx);
        }

        updateWhisperReceivers(pendingUserIdxList);
    }

    @Override
    public void onSendTalk(ChatMessage chat) {
        if(chat == null)
            return;

        // The talk is stamped with this room's idx before local sending.
        chat.setRoomIdx(getRoomIdx());
        sendLocalTalk(chat);
    }

    int loadCount = 0;

    ArrayList<ChatSelectionState> bottomItems = new ArrayList<>();
    ArrayList<ChatSelectionState> footerItems = new ArrayList<>();
    ChatUtils.Callback utilCallback = null;
    private int savedPosition = 0;
    CustomAlertDialog alertDialog = null;

    public void setupToolbar() {
        final SearchViews sbv = roomViews.getSearchViews();
        if(sbv == null)
            return;

        // Clears any click listener on the search bar.
        sbv.getSearchBar().setOnClickListener(null);

        sbv.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button does nothing while the network is down.
                if(!AppUtils.isNetworkAvailable())
                    return;

                clickBack(v);
            }
        });

        sbv.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        sbv.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the text is empty. Only non-empty text
                // starts a search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = sbv.getEditText().getText().toString();
                    if(text != null && text.length() > 0) {
                        searchTalks(text);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public boolean hasAnonymousMember(Context context) {
        if(viewModel.getRoomInfo() ==null)
            return false;

        List<String> availables = viewModel.getRoomInfo().getChatAvailableUseridxList(context);
        if(availables == null)
            return false;

        for(String userIdx : availables) {
            UserInfo userInfo = getUserInfo(userIdx);
            if(userInfo.getIdType() == 4)
                return true;
        }

        return false;
    }

    @Override
    public void initListeners() {
        // Without title views, none of the title listeners are set.
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if(titleViews == null)
            return;

        titleViews.getInfoLayout().setOnClickListener(view -> handleTitleClick(titleViews, view));

        titleViews.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack(v);
            }
        });

        titleViews.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isNetworkAvailable())
                    return;

                // A second tap on an open menu closes it and stops there. Otherwise the menu opens
                // and the announce is hidden and reset.
                if(closeMenuIfOpen(true))
                    return;

                showMenuFragment();
                hideAnnounce();
                resetAnnounceMode();
            }
        });

        titleViews.getSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });

        titleViews.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });
    }

    public void openRedBell(ChatMessage chat) {
        long msgIndex = chat.getIdx();
        String userIdx = chat.getSender();
        String roomIdx = getRoomIdx();
        Intent intent = new Intent(this, OpenChatRedBellActivity.class);
        intent.putExtra("roomidx", roomIdx);
        intent.putExtra("userIdx", userIdx);
        intent.putExtra("chatIdx", msgIndex);
        // The whole message is also passed as Gson JSON, next to its separate idx fields.
        intent.putExtra("chat", JsonUtils.getGson().toJson(chat));
        startActivity(intent);
    }

    public void closeFragment() {
        ChatRoomRightMenuFragment fragment = chatFragment;
        if(fragment != null) {
            // prepareClose runs before close.
            fragment.prepareClose();
            chatFragment.close();
        }
    }

    public void openProfile(String roomIdx, long talkIdx) {
        if(isDestroyed() || roomIdx == null || roomIdx.isEmpty())
            return;

        Intent intent = new Intent(this, OpenChattingProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        // The talk idx is attached only when positive, so -1 leaves the extra out.
        if(talkIdx > 0)
            intent.putExtra(MainActivity.EXTRA_TALK_IDX, talkIdx);
        intent.putExtra("open_mode", 1);
        startActivity(intent);
    }

    public void showNewMessageBanner(ChatMessage chat) {
        if(ActivityUtils.isActivityInvalid(this))
            return;

        if (chat == null) {
            return;
        }

        String type = chat.getType();

        // If the list auto-scrolls and is already at the bottom, the new message is in view, so no
        // banner is shown.
        if(roomViews.getChatList() != null &&
                roomViews.getChatList().getTranscriptMode() == AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL) {
            if(isListAtBottom(roomViews.getChatList()))
                return;
        }

        if (chat.getSender() == null || chat.getSender().isEmpty()) {
            return;
        }

        String myUserIdx = UserInfoManager.inst().getMyUserInfo().useridx();
        // A banner is shown only for messages from other users. If my idx is null, nothing is
        // shown at all.
        if(myUserIdx != null && !myUserIdx.equals(chat.getSender())) {

            //삭제된 유저는 자동으로 배너가 뜨지 않도록 함
            UserInfo userInfo = getUserInfo(chat.getSender());
            if(userInfo == null)
                return;

            // System and open-chat event types never raise a banner.
            if("invite".equals(type) || "out".equals(type) || "screenshot".equals(type)) {
                return;
            }
            if("announce".equals(type) || "chatDataExpired".equals(type) || "outRoom".equals(type) || "openChatBanned".equals(type)) {
                return;
            }

            if("openChatRejoin".equals(type) || "openChatDelegate".equals(type)
                    || "openChatBannedByAdmin".equals(type) || "openChatStoppedByAdmin".equals(type)) {
                return;
            }

            NewMessageHolder holder = roomViews.getNewMessageHolder();

            // The holder is created on first use from the layout and cached in roomViews. If the
            // layout is absent, no banner is shown.
            if(holder == null) {
                View view = findViewById(R.id.room_new_message_layout);
                if(view == null)
                    return;

                holder = new NewMessageHolder(view);
                roomViews.setNewMessageHolder(holder);
            }

            String senderName = ChatUtils.getDisplayName(this, chat.getRoomIdx(), chat.getSender());
            holder.getLayout().setVisibility(View.VISIBLE);
            holder.getLayout().setTag(chat);
            holder.getSenderName().setVisibility(View.VISIBLE);

            holder.getSenderName().setText(senderName);

            String text = chatHelper.getTalkPreview(this, chat, 2);
            if(text == null || text.isEmpty()) {
                holder.getSummary().setText(R.string.message);
            } else {
                // Previews are cut to 300 characters. A 450-character preview shows its first 300.
                if(text.length() > 300)
                    text = text.substring(0, 300);

                // Only text containing "/" goes through emoticon building, at size 17. Other text
                // is set as plain text.
                if(!text.contains("/"))
                    holder.getSummary().setText(text);
                else {
                    SpannableStringBuilder ssb = chatHelper.buildEmoticonText(this, text, 17);
                    holder.getSummary().setText(ssb);
                }
            }

            // The icon is hidden and its tag cleared before any new load. The tag then marks which
            // URL the banner currently expects.
            holder.getSummaryIcon().setVisibility(View.GONE);
            holder.getSummaryIcon().setTag(null);
            if(chat.getContractIconUrl() != null && chat.getContractIconUrl().length() > 0) {
                final String iconUrl = chat.getContractIconUrl();
                holder.getSummaryIcon().setTag(iconUrl);
                GlideApp.with(this).load(iconUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if(isDestroyed() || resource == null) return;
                        NewMessageHolder holder = roomViews.getNewMessageHolder();
                        if(holder == null) return;
                        // Glide may finish after a newer message has replaced this banner. The
                        // icon is applied only if the tag still holds this message's URL.
                        if(!iconUrl.equals(holder.getSummaryIcon().getTag())) return;

                        holder.getSummaryIcon().setVisibility(View.VISIBLE);
                        holder.getSummaryIcon().setImageDrawable(resource);
                    }
                });
            }

            holder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isDestroyed()) return;
                    if( roomViews.getChatList() != null ) {
                        // Jumps to the last row and turns auto-scroll back on, so later messages
                        // keep the list at the bottom.
                        roomViews.getChatList().setSelection(roomViews.getChatList().getAdapter().getCount() - 1);
                        roomViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    }
                    if(roomViews.getNewMessageHolder() != null)
                        roomViews.getNewMessageHolder().getLayout().setVisibility(View.GONE);
                }
            });
        }
    }

    // Shows the latest talk of an overlay target user of the open chat room
    public void showOverlayTalk(ChatMessage chat) {
        final OverlayTalkHolder holder = roomViews.getOverlayTalkHolder();
        if(holder == null)
            return;

        if(chat == null)
            return;

        String type = chat.getType();

        // Nothing is shown while the overlay list auto-scrolls at its bottom, since the talk is
        // already visible there.
        if(holder.getListView().getTranscriptMode() == AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
                && isListAtBottom(holder.getListView()))
            return;

        if(chat.getSender() == null)
            return;

        // Only senders in the open chat's overlay target list are shown here.
        if(viewModel.getRoomInfo() != null
                && viewModel.getRoomInfo().getOpenChatInfo().getOverlayTargetUserIdxList().contains(chat.getSender())) {
            if("announce".equals(type))
                return;

            if(getUserInfo(chat.getSender()) == null)
                return;

            String senderName = ChatUtils.getDisplayName(this, chat.getRoomIdx(), chat.getSender());
            holder.getLayout().setVisibility(View.VISIBLE);
            holder.getLayout().setTag(chat);
            holder.getSenderName().setVisibility(View.GONE);

            // For out, invite, screenshot, chatDataExpired and outRoom talks the sender name stays
            // hidden.
            if(!"out".equals(type) && !"invite".equals(type) && !"screenshot".equals(type)
                    && !"chatDataExpired".equals(type) && !"outRoom".equals(type)) {
                holder.getSenderName().setVisibility(View.VISIBLE);
                holder.getSenderName().setText(senderName);
                holder.getSummaryIcon().setVisibility(View.GONE);
            }

            String text = chatHelper.getTalkPreview(this, chat, 2);
            if(text == null || text.isEmpty()) {
                holder.getSummary().setText(R.string.message);
            } else {
                if(text.length() > 300)
                    text = text.substring(0, 300);

                if(!text.contains("/"))
                    holder.getSummary().setText(text);
                else {
                    SpannableStringBuilder ssb = chatHelper.buildEmoticonText(this, text, 17);
                    holder.getSummary().setText(ssb);
                }
            }

            // The icon's visibility is set to GONE only for non-system types. For the other types
            // the icon keeps whatever visibility it had before.
            holder.getSummaryIcon().setTag(null);
            if(chat.getContractIconUrl() != null && chat.getContractIconUrl().length() > 0) {
                final String iconUrl = chat.getContractIconUrl();
                holder.getSummaryIcon().setTag(iconUrl);
                GlideApp.with(this).load(iconUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if(isDestroyed() || resource == null) return;
                        // The icon is applied only while the tag still holds this load's URL. A
                        // cleared or replaced tag drops the result.
                        if(holder.getSummaryIcon().getTag() == null) return;
                        if(!holder.getSummaryIcon().getTag().equals(iconUrl)) return;

                        holder.getSummaryIcon().setVisibility(View.VISIBLE);
                        holder.getSummaryIcon().setImageDrawable(resource);
                    }
                });
            }

            holder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getListView().setSelection(holder.getListView().getAdapter().getCount() - 1);
                    holder.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    holder.getLayout().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Every check must pass for input to be allowed, and any single one can block it. A room input
     * type of 1 blocks input, and so does a nonzero mode.
     */
    boolean canInputChat(Context context) {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if(roomInfo == null)
            return false;

        if(roomInfo.getRoomInputType() == 1)
            return false;

        if(!containsOtherUser(viewModel.getSelectedItems()))
            return false;

        if(mode != 0)
            return false;

        if(roomInfo.isAmIBanned())
            return false;

        List<String> availables = roomInfo.getChatAvailableUseridxList(context);
        if(availables == null)
            return false;

        // If any available user has id type 4 with attribute 1, input is blocked for the whole
        // room.
        for(String userIdx : availables) {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if(userInfo.getIdType() == 4 && userInfo.getIdAttribute() == 1)
                return false;
        }

        if(roomInfo.isOpenChatRoom()) {
            if(roomInfo.isTordaNexRoom() && roomInfo.isAmIStopped())
                return false;

            if(roomInfo.getOpenChatInfo().getStatus() != 0)
                return false;

            // In announcement-only rooms, only the manager or a sub-manager may write.
            if(roomInfo.getOpenChatInfo().isAnnouncementOnly()) {
                String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                if(roomInfo.getOpenChatInfo().isManager(myUserIdx))
                    return true;

                return roomInfo.getOpenChatInfo().isSubManager(myUserIdx);
            }
        }

        return true;
    }

    public void removeMessage(final ChatMessage chatMsg) {
        viewModel.sendTalk(chatMsg);
    }

    public void refreshChat() {
        if(ActivityUtils.isActivityInvalid(this)) return;
        viewModel.checkBanAndLoad();
    }

    public void showRejoinDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setDualButtonsWithListener(getString(R.string.open_chatting_ban_rejoin_message),
                null,
                getString(R.string.cancel), getString(R.string.open_chatting_room_enter),
                new DialogClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(dialog != null) dialog.dismiss();
                        OpenChatInfo openChatInfo = null;

                        if(viewModel.getRoomInfo() != null)
                            openChatInfo = viewModel.getRoomInfo().getOpenChatInfo();
                        // Rooms that require a password go to passcode setup instead of rejoining
                        // directly.
                        if(openChatInfo != null && openChatInfo.isPasswordRequire())
                            openPassCodeSetting();
                        else
                            requestRejoin();
                    }
                });

        dialog.show();
    }

    /**
     * Open chat rooms never count as group chats, whatever their size. Otherwise more than 2
     * selected items makes a group.
     */
    @Override
    public boolean isGroupChat() {
        boolean group = viewModel.getSelectedItems() != null && viewModel.getSelectedItems().size() > 2;
        if(viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isOpenChatRoom())
            return false;
        return group;
    }

    public void onMessageClick(ChatMessage chat) {
        String type;
        // A failure reading the type is logged and the click is ignored.
        try {
            type = chat.getType();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if("image".equals(type)) { // 이미지 클릭
            // The loading view stays visible until the viewer reports success or an error.
            if(roomViews.getLoadingView() != null)
                roomViews.getLoadingView().setVisibility(View.VISIBLE);
            AppUtils.openImageViewer(this, chat.getUrl(), new AppUtils.FileLoadListener() {
                @Override
                public void onLoaded() {
                    if (ChatRoomActivity.this.isDestroyed()) return;
                    if(roomViews.getLoadingView() != null)
                        roomViews.getLoadingView().setVisibility(View.GONE);
                }

                @Override
                public void onError(int errCode) {
                    if (ChatRoomActivity.this.isDestroyed()) return;
                    if(roomViews.getLoadingView() != null)
                        roomViews.getLoadingView().setVisibility(View.GONE);

                    // Each known error code gets its own message. Any other code only hides the
                    // loading view.
                    if (errCode == -2) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_file_deleted_message), 0);
                    } else if (errCode == -5) {
                        AppUtils.showInvalidFileDialog(ChatRoomActivity.this);
                    } else if (errCode == -3) {
                        AppUtils.showToast(ChatRoomActivity.this, ResourceUtils.getLocalizedString(ChatRoomActivity.this, R.string.dontalk_exception_notice), 0);
                    } else if (errCode == -4) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dontalk_no_have_enough_memory), 0);
                    }
                }

            });
        } else if("text".equals(type)) {  // 텍스트 클릭
            String message = chat.getMessage();
            // The leading sticon is stripped first, then the anicon. The anicon is removed only if
            // it leads the text that remains.
            if (chat.getSticon() != null) {
                String st = chat.getSticon();
                if (message.startsWith(st))
                    message = message.substring(st.length());
            }
            if (chat.getAnicon() != null) {
                String st = chat.getAnicon();
                if (message.startsWith(st))
                    message = message.substring(st.length());
            }

            AppUtils.copyText(this, message);
        }
    }

    public void loadMessages(Context context, final ChatMessage chat) {
        if(isDestroyed())
            return;

        // The top bar shows for the length of the media load.
        setTopBarVisibility(View.VISIBLE);
        chatHelper.loadMediaChats(context, getRoomIdx(), new ChatRoomManager2.LoadCallback() {
            @Override
            public void onLoaded(boolean success) {
                if(isDestroyed())
                    return;

                setTopBarVisibility(View.GONE);

                // Once loading ends, the message is opened only if the repository holds it. When
                // there is no repository, it is opened without this check.
                if(viewModel.getRepository() != null) {
                    if(!viewModel.getRepository().containsMessage(chat))
                        return;
                }

                onMessageLoaded(chat);
            }
        });
    }
}
