/*
 * Shows a full-screen profile card for an open chat room whose index arrives in the "roomidx"
 * argument. onCreateView binds the views, then loadRoomInfo fetches the room through
 * ChatRoomManager2 and fills in the title, type, description with clickable hashtags, member
 * count, background image, manager name and thumbnail, and join button. The host receives loading,
 * close, join and hashtag events through ProfileActionListener. Joining checks suspension, bans,
 * capacity and password; a password goes through PassCodeActivity (request 2000). The red-bell
 * button first calls the server, then opens OpenChatRedBellActivity (request 12345); an OK result
 * from it closes the card.
 */
package com.soldeno.lysn.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatErrorFragment;
import com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity;
import com.soldeno.lysn.chatmanage.setting.activity.PassCodeActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Relies on isInvalid and showErrorCode, which are inherited rather than declared here.
 */
public class OpenChatProfileFragment2 extends OpenChatErrorFragment {
    /**
     * Set by the host through setListener and cleared in onDestroy; every use checks it for null
     * first, so late async callbacks do nothing once it is gone.
     */
    protected ProfileActionListener listener;

    // UI
    protected View frameView;
    protected View titleBarBackButton;
    protected ImageView backgroundImage;
    protected TextView titleText;
    protected TextView roomTypeText;
    protected TextView lastDateText;
    protected TextView inducedText;
    protected ImageView thumbnailImage;
    protected TextView creatorText;
    /**
     * joinText, lockIcon, joinButtonHolder and redBellButton are bound in bindJoinViews and
     * bindShareViews, called from initViews.
     */
    private TextView joinText;
    private ImageView lockIcon;
    private LinearLayout joinButtonHolder;
    private View redBellButton;

    // Data
    private String roomIdx;
    /**
     * Assigned only after a successful load that does not force-close, so it stays null on failure
     * and onJoinClick and onJoinResult return early.
     */
    private RoomInfo roomInfo;

    // Constants
    private final int requestCode = 2000;

    /**
     * Ranges already styled in the current description, kept sorted by start; it stops a tag
     * listed twice from getting its spans twice and is cleared on each highlightHashTags call.
     */
    private ArrayList<HashTagRange> hashTagRanges = new ArrayList<>();

    /**
     * Half-open character range [start, end) in the description text. It also acts as its own
     * Comparator ordering by start, which addHashTagRange passes to Collections.sort; equals casts
     * its argument to HashTagRange.
     */
    class HashTagRange implements Comparator {
        int start, end;

        boolean isSameRange(HashTagRange r) {
            return (r.start == start && r.end == end);
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        @Override
        public int compare(Object o, Object t1) {
            HashTagRange r1 = (HashTagRange) o;
            HashTagRange r2 = (HashTagRange) t1;
            return Integer.compare(r1.start, r2.start);
        }

        @Override
        public boolean equals(Object obj) {
            return isSameRange((HashTagRange) obj);
        }
    }

    private int highlightCount = 0;

    /**
     * Callbacks to the hosting screen. setLoading brackets each network request, onClose dismisses
     * the card, onJoin enters the room and onHashTagClick reports a tapped tag.
     */
    public interface ProfileActionListener {
        void setLoading(boolean isLoading);

        void onHashTagClick(HashTagInfo hashTagInfo);

        void onClose();

        void onJoin(RoomInfo roomInfo, boolean isMyroom);
    }

    public OpenChatProfileFragment2() {
    }

    /**
     * Asks the server for a red-bell entry for this room, with loading shown. On success it opens
     * OpenChatRedBellActivity; on failure it shows a toast built from the response's error code.
     * Nothing is sent without a room index and a listener.
     */
    private void requestRedBell() {
        if (AppUtils.isFragmentInvalid(this)) return;
        if (roomIdx == null || roomIdx.isEmpty()) return;
        if (listener == null) return;
        listener.setLoading(true);
        ChatRepository.Companion.getInstance().getOpenChatRedbell(roomIdx, new IOnRequestListener<BaseResponse>() {
            @Override
            public void onResult(boolean isSuccess, BaseResponse response) {
                // If the listener has been cleared by the time the reply arrives, the callback
                // returns before any toast or navigation.
                if (!isInvalid()) {
                    if (listener != null) {
                        listener.setLoading(false);
                    } else {
                        return;
                    }

                    // Stays -1 when the call failed without a response object, and
                    // ErrorCode.getErrorMessage then maps -1.
                    int errorCode = -1;
                    if (!isSuccess) {
                        if (response != null) errorCode = response.getErrorCode();
                        String errorMsg = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                        com.soldeno.lysn.AppUtils.showToastMessage(getContext(), errorMsg, Toast.LENGTH_SHORT);
                    } else {
                        // Uses the roomInfo field, the room loaded by loadRoomInfo, not a value
                        // from the response.
                        openRedBell(roomInfo);
                    }
                }
            }
        });
    }

    /**
     * Loads a local file path directly, without the placeholder that loadRoomInfo applies.
     */
    public void loadBackgroundImage(String path) {
        GlideUtils.getRequestManager(this).load(new File(path)).into(backgroundImage);
    }

    /**
     * Fetches the room by roomIdx and, in the callback, either closes the card on error, shows the
     * open-chat alert and closes, or stores the room and binds every part of the view.
     */
    private void loadRoomInfo() {
        if (isInvalid()) return;
        if (listener == null) return;
        listener.setLoading(true);

        ChatRoomManager2.RoomInfoListener l = new ChatRoomManager2.RoomInfoListener() {
            @Override
            public void onResult(RoomInfo roomInfo, boolean isSuccess, int errCode) {
                if (AppUtils.isFragmentInvalid(OpenChatProfileFragment2.this)) return;
                if (listener == null) return;
                listener.setLoading(false);

                // A failed or empty result never shows the frame: the user sees the mapped error
                // toast and the host is told to close.
                if (!isSuccess || roomInfo == null) {
                    String errorMsg = ErrorCode.getErrorMessage(getContext(), errCode, null);
                    com.soldeno.lysn.AppUtils.showToastMessage(getContext(), errorMsg, Toast.LENGTH_SHORT);
                    listener.onClose();
                    return;
                }

                // For open chat rooms the card is replaced by an alert whenever
                // ChatRoomManager2.isOpenChatActive is true, or when status is 2 and the current
                // user is absent from the room's user list. The alert's button closes the card,
                // and the early return leaves roomInfo unset.
                if (roomInfo.isOpenChatRoom()) {
                    boolean isActiveRoom = ChatRoomManager2.isOpenChatActive(roomInfo);
                    boolean isDisconnected = false;
                    if (!isActiveRoom && roomInfo.getOpenChatInfo().getStatus() == 2) {
                        if (!roomInfo.getUsersidxFromName().contains(UserInfoManager.inst().getMyUserIdx()))
                            isDisconnected = true;
                    }

                    boolean shouldForceClose = isActiveRoom || isDisconnected;
                    if (shouldForceClose) {
                        ChatRoomManager2.showOpenChatAlert(getContext(), roomInfo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isInvalid()) return;
                                if (isDetached()) return;

                                if (listener != null) listener.onClose();
                            }
                        });

                        return;
                    }
                }

                // The frame becomes visible only here, after validation, so an error or alert path
                // never flashes an empty card.
                if (frameView.getVisibility() != View.VISIBLE)
                    frameView.setVisibility(View.VISIBLE);
                // Stored before binding because bindManager's async path (fetchUsers) and the
                // join, share and red-bell handlers read this field.
                OpenChatProfileFragment2.this.roomInfo = roomInfo;
                bindRoomInfo(roomInfo.getOpenChatInfo(), roomInfo.getRoomType());
                showMemberCount(roomInfo);
                // A non-empty image key is turned into a local file path and loaded with a
                // placeholder. Otherwise the pending Glide request is cleared before the
                // placeholder drawable is set, so an earlier load cannot overwrite it.
                String profileImage = roomInfo.getOpenChatInfo().getOpenChatProfileImg();
                if (getActivity() != null) {
                    if (profileImage != null && !profileImage.isEmpty()) {
                        String filePath = AppPreferences.buildProfileFilePath(getActivity(), profileImage);
                        GlideUtils.getRequestManager(getActivity()).load(filePath).apply(new RequestOptions()
                                .placeholder(R.drawable.clr_bk_background))
                                .into(backgroundImage);
                    } else {
                        GlideUtils.getRequestManager(getActivity()).clear(backgroundImage);
                        backgroundImage.setImageResource(R.drawable.clr_bk_background);
                    }
                }

                updateJoinButton(roomInfo);
            }
        };
        ChatRoomManager2.getOrCreate(getContext()).loadRoomInfoById(getContext(), roomIdx, l);
    }

    /**
     * Fills the title, type label and description, then resolves the manager. The current user
     * uses the local profile. Another user uses cached info only if its update time is positive;
     * otherwise fetchUsers requests it and binds later.
     */
    protected void bindRoomInfo(OpenChatInfo openChatInfo, int roomType) {
        if (openChatInfo == null) return;

        String roomTitle = openChatInfo.getRoomName();
        if (roomTitle != null) titleText.setText(roomTitle);

        // 방 종류
        String roomTypeStr = "";
        // Room types 9 and 11 show the individual label, 10 and 12 the group label; any other type
        // leaves the label empty.
        switch (roomType) {
            case 9:
            case 11:
                roomTypeStr = getString(R.string.open_chatting_type_individual);
                break;
            case 10:
            case 12:
                roomTypeStr = getString(R.string.open_chatting_type_group);
                break;
        }
        roomTypeText.setText(roomTypeStr);

        String inducedStr = openChatInfo.getDescription();
        highlightHashTags(inducedStr);

        String cmngr = openChatInfo.getManager();
        if (cmngr != null) {
            if (UserInfoManager.inst().getMyUserIdx() != null && UserInfoManager.inst().getMyUserIdx().equals(cmngr)) {
                UserInfo mngrInfo = UserInfoManager.inst().getMyUserInfo();
                bindManager(mngrInfo, openChatInfo);
            } else {
                UserInfo uinfo = UserInfoManager.inst().getUserInfoWithIdx(cmngr);
                if (uinfo != null && uinfo.getUpdateTime() > 0L) {
                    bindManager(uinfo, openChatInfo);
                } else {
                    ArrayList<String> arUsers = new ArrayList<String>();
                    arUsers.add(cmngr);
                    fetchUsers(arUsers);
                }
            }
        }
    }

    /**
     * Requests one user from the server. After success it reads the name from UserInfoManager's
     * cache, not from the response, and replaces the placeholder name in creatorText.
     */
    private void loadCreatorName(String userIdx) {
        ArrayList<String> users = new ArrayList<>();
        users.add(userIdx);

        RequestPostUsers requestPostUsers = new RequestPostUsers(users);
        UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePostUsers response) {
                if (AppUtils.isFragmentInvalid(OpenChatProfileFragment2.this)) return;
                if (!isSuccess) return;

                UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
                String creatorName = info.getUserName(getContext());
                creatorText.setText(creatorName);
            }
        });
    }

    /**
     * Builds "count / max", adding " ・ " and the formatted last chat time when present. It then
     * finds the first place the count digits appear, bolds them, prepends "I " and covers the "I"
     * with the member icon. Example: 3 of 50 members gives "3 / 50 ・ <time>", matched at i = 0
     * before the prefix is inserted.
     */
    private void showMemberCount(RoomInfo roomInfo) {
        OpenChatInfo info = roomInfo.getOpenChatInfo();
        int maxMemberCount = info.getMaxParticipantCount();
        int memberCount = info.getParticipantCount();
        StringBuilder bldr = new StringBuilder();
        bldr.append(memberCount);
        bldr.append(" / ");
        bldr.append(maxMemberCount);
        String lastChatTime = roomInfo.getLastChatTime();
        if (lastChatTime != null) {
            lastChatTime = com.soldeno.lysn.AppUtils.formatTimestamp(getContext(), lastChatTime, false);
            bldr.append(" ・ ");
            bldr.append(lastChatTime);
        }
        String str = bldr.toString();
        String countStr = String.valueOf(memberCount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        String lowerStr = str.toLowerCase();
        countStr = countStr.toLowerCase();
        // cnt = length − countLength + 1 keeps every candidate start far enough from the end for
        // the inner loop to read countLength characters.
        for (int i = 0, cnt = lowerStr.length() - countStr.length() + 1; i < cnt; ++i) {
            String currentHash = str.substring(i);
            boolean isCompleteHashTag = false;

            for (int j = 0, jCnt = countStr.length(); j < jCnt; ++j) {
                if (AppUtils.matchesJamo(Integer.valueOf(countStr.charAt(j)), Integer.valueOf(currentHash.charAt(j)))) {
                    if (j == countStr.length() - 1) {
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), i, i + j + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.insert(0, "I ");
                        ssb.setSpan(new IconSpan(getContext(), R.drawable.ic_chat_member), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // lastDateText is set and made visible only when a match is found, then
                        // both loops stop.
                        lastDateText.setText(ssb);
                        lastDateText.setVisibility(View.VISIBLE);
                        isCompleteHashTag = true;
                        break;
                    }
                } else {
                    // 매칭 실패. 빠져나간다.
                    break;
                }
            }

            if (isCompleteHashTag) break;
        }
    }

    /**
     * Shows the description, then styles each parsed tag where "#tag" appears in the text and is
     * followed by a space, another '#', or the end. Example: "hi #cat #dog" yields ranges [3,7)
     * and [8,12); the first is accepted because index 7 is a space, the second because it reaches
     * the end.
     */
    protected void highlightHashTags(String inducedStr) {
        hashTagRanges.clear();
        inducedText.setVisibility(View.GONE);
        // An empty or null description hides the view and leaves hashTagRanges empty.
        if (inducedStr == null || inducedStr.isEmpty()) return;
        inducedText.setVisibility(View.VISIBLE);
        inducedText.setText(inducedStr);
        ArrayList<String> hashTagsStr = parseHashTags(inducedStr);
        if (hashTagsStr == null || hashTagsStr.size() == 0) return;
        // Spans are built over the text read back from the view, the same string the ClickableSpan
        // later reads in onClick.
        String str = inducedText.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        Iterator<String> iterator = hashTagsStr.iterator();
        while (iterator.hasNext()) {
            String targetStr = "#" + iterator.next();
            // Every start position is tried for each tag, so all valid occurrences of a tag get a
            // span, not just the first.
            for (int i = 0, cnt = str.length() - targetStr.length() + 1; i < cnt; ++i) {
                String hash = str.substring(i);

                for (int j = 0, jCnt = targetStr.length(); j < jCnt; ++j) {
                    if (AppUtils.matchesJamo(Integer.valueOf(targetStr.charAt(j)), Integer.valueOf(hash.charAt(j)))) {
                        // 전체가 다 #이 붙은 문자열이라면 끝으로 간주
                        if (j == targetStr.length() - 1) {
                            // 뒤에 스페이스 / 해시태그 있는지 검사
                            if (j + i + 2 <= str.length()) {
                                // The character right after the match; anything other than a space
                                // or '#' means the match is a prefix of a longer word, so this
                                // position is skipped.
                                String proxyStr = str.substring(j + i + 1, j + i + 2);
                                if (!proxyStr.equals(" ") && !proxyStr.equals("#")) {
                                    break;
                                }
                            }

                            HashTagRange r = new HashTagRange();
                            r.setStart(i);
                            r.setEnd(j + i + 1);

                            // A tag that parseHashTags returns twice matches the same positions
                            // again; addHashTagRange rejects the repeat range so no spans are
                            // stacked.
                            if (addHashTagRange(r)) {
                                applyHashTagSpan(ssb, i, j + i + 1);
                            }
                            break;
                        }
                    } else {
                        // 매칭 실패. 빠져나간다.
                        break;
                    }
                }
            }
        }

        // A transparent highlight hides the default press tint, and LinkMovementMethod is what
        // delivers taps to the ClickableSpans.
        inducedText.setHighlightColor(Color.TRANSPARENT);
        inducedText.setText(ssb);
        inducedText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Linear scan for an equal start/end pair; returns false on a duplicate, otherwise adds the
     * range and re-sorts the list by start.
     */
    private boolean addHashTagRange(HashTagRange r) {
        for (HashTagRange o : hashTagRanges) {
            if (o.isSameRange(r)) return false;
        }

        hashTagRanges.add(r);
        Collections.sort(hashTagRanges, r);
        return true;
    }

    /**
     * Adds a white foreground, a clickable span and a dark background over [start, end). A click
     * parses the text from start onward and reports its first tag, which is the clicked one
     * because that text begins with '#'. Example: tapping "#dog" in "hi #cat #dog" parses "#dog"
     * and sends "dog".
     */
    private void applyHashTagSpan(SpannableStringBuilder sb, final int start, final int end) {
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_wh)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           // 익셉션 발생 방지
                           if (listener == null) return;

                           String text = inducedText.getText().toString().substring(start);
                           ArrayList<String> tags = parseHashTags(text);
                           if (tags == null || tags.size() == 0) return;
                           String tag = tags.get(0);
                           HashTagInfo hashTagInfo = new HashTagInfo();
                           hashTagInfo.setName(tag);
                           listener.onHashTagClick(hashTagInfo);
                       }

                       @Override
                       public void updateDrawState(TextPaint ds) {
                           applyHighlight(sb, start, end);
                       }
                   }
                , start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        applyHighlight(sb, start, end);
    }

    /**
     * Resets highlightCount and lays the semi-transparent background span over the range.
     */
    private void applyHighlight(SpannableStringBuilder sb, int start, int end) {
        highlightCount = 0;
        sb.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.clr_bk_30)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Sends the room's invite link as plain text through the system chooser; it reads the loaded
     * roomInfo.
     */
    protected void shareRoom() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, roomInfo.getOpenChatInfo().getInviteLink(getContext()));
        Intent chooser = Intent.createChooser(sendIntent, getString(R.string.wibeetalk_moim_alert_button_text_invite));
        startActivity(chooser);
    }

    /**
     * A null room shows the change-background label with the lock hidden. The user's own room gets
     * the my-room label with red bell hidden; any other room gets the join label with red bell
     * shown. The lock shows only when a password is required.
     */
    protected void updateJoinButton(RoomInfo roomInfo) {
        if (roomInfo == null) {
            joinText.setText(R.string.full_screen_profile_button_change_bg);
            lockIcon.setVisibility(View.GONE);
            return;
        }

        if (isMyRoom(roomInfo)) {
            joinText.setText(R.string.open_chatting_profile_my_join_room_btn_text);
            redBellButton.setVisibility(View.GONE);
        } else {
            joinText.setText(R.string.open_chatting_room_join);
            redBellButton.setVisibility(View.VISIBLE);
        }

        boolean isPasswordRequired = roomInfo.getOpenChatInfo().isPasswordRequire();
        int lockIconVisibility = isPasswordRequired ? View.VISIBLE : View.GONE;
        lockIcon.setVisibility(lockIconVisibility);
    }

    /**
     * Checks run in order: a suspended account (status 4) gets the suspend dialog. For rooms that
     * are not the user's own, a ban not listed as cancelled gives error 50013, a full room gives
     * 50003, and a password hands off to PassCodeActivity. Example: max 10 with 10 participants is
     * blocked because 10 <= 10.
     */
    protected void onJoinClick() {
        if (listener == null) return;
        if (roomInfo == null) return;

        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        if (openChatInfo == null) return;

        UserInfo mInfo = UserInfoManager.inst().getMyUserInfo();
        if (mInfo.getStatus() == 4) {
            com.soldeno.lysn.AppUtils.showOpenChatSuspendDialog(getActivity(), null);
            return;
        }

        boolean isMyRoom = isMyRoom(roomInfo);

        // The user's own room skips the ban, capacity and password checks and joins at once.
        if (!isMyRoom) {
            // 추방 체크
            ArrayList<String> banList = openChatInfo.getBannedList();
            String myIdx = UserInfoManager.inst().getMyUserIdx();

            if (banList != null && banList.contains(myIdx)) {
                ArrayList<String> canceledBanList = openChatInfo.getBanCanceledList();
                if (canceledBanList == null || !canceledBanList.contains(myIdx)) {
                    showErrorCode(50013);
                    return;
                }
            }

            // max 체크
            if (openChatInfo.getMaxParticipantCount() <= openChatInfo.getParticipantCount()) {
                showErrorCode(50003);
                return;
            }

            // 비밀번호 체크
            if (openChatInfo.isPasswordRequire()) {
                startPassCodeActivity();
                return;
            }
        }

        listener.onJoin(roomInfo, isMyRoom);
    }

    /**
     * passCodeSetting false, with the room index, starts the activity for entry rather than setup;
     * the result returns under requestCode 2000.
     */
    private void startPassCodeActivity() {
        Intent passIntent = new Intent(getContext(), PassCodeActivity.class);
        passIntent.putExtra("roomidx", roomIdx);
        passIntent.putExtra("passCodeSetting", false);
        startActivityForResult(passIntent, requestCode);
    }

    /**
     * Only RESULT_OK continues the join, re-deriving isMyRoom from the stored room; any other
     * result leaves the card as is.
     */
    private void onJoinResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: {
                if (listener == null) return;
                if (roomInfo == null) return;

                listener.onJoin(roomInfo, isMyRoom(roomInfo));
                break;
            }
        }
    }

    public void setListener(ProfileActionListener l) {
        listener = l;
    }

    /**
     * 2000 is the pass-code result from startPassCodeActivity; 12345 is the red-bell screen from
     * openRedBell, whose OK result closes the card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2000:
                onJoinResult(resultCode, data);
                break;
            case 12345:
                if (resultCode == Activity.RESULT_OK) {
                    if (listener != null)
                        listener.onClose();
                }
                break;
        }
    }

    /**
     * Takes the room index from the given RoomInfo rather than the roomIdx field, and uses request
     * code 12345 for onActivityResult.
     */
    public void openRedBell(RoomInfo roomInfo) {
        Intent i = new Intent(getContext(), OpenChatRedBellActivity.class);
        i.putExtra("roomidx", roomInfo.getRoomIdx());
        OpenChatProfileFragment2.this.startActivityForResult(i, 12345);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. Setting a null click listener still makes the root clickable,
        // so taps on empty areas are consumed instead of reaching views behind it.
        View v = inflater.inflate(R.layout.fragment_open_chatting_full_screen_profile, null);
        v.setOnClickListener(null);
        // With a transparent status bar, the title bar is pushed down by the status bar height so
        // it is not drawn under it.
        if (com.soldeno.lysn.AppUtils.isStatusBarTransparent(getActivity())) {
            ((RelativeLayout.LayoutParams) v.findViewById(R.id.ll_open_chat_chatting_full_screen_profile_title_bar_layout)
                    .getLayoutParams()).topMargin = com.soldeno.lysn.AppUtils.getStatusBarHeight(getActivity());
        }
        frameView = v.findViewById(R.id.rl_open_chatting_profile_frame);

        titleBarBackButton = v.findViewById(R.id.view_title_bar_back);
        titleBarBackButton.setVisibility(View.VISIBLE);
        titleBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when AppUtils.tryLockBusy returns false; the same guard wraps
                // the share and join buttons.
                if (!com.soldeno.lysn.AppUtils.tryLockBusy()) return;

                if (listener != null) listener.onClose();
            }
        });

        View titleBarButton = v.findViewById(R.id.view_title_bar_back_icon);
        titleBarButton.setBackgroundResource(R.drawable.tm_ic_com_close_02_selector);

        // Must run before loadRoomInfo because the load callback and bindRoomInfo write into these
        // views.
        initViews(v);

        // roomidx
        Bundle args = getArguments();
        // Without arguments nothing is loaded and the card stays as inflated.
        if (args != null) {
            roomIdx = args.getString("roomidx", null);
            joinText.setText(R.string.open_chatting_room_join);

            // 방 정보 가져옴
            loadRoomInfo();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener before super makes pending request callbacks return early.
        listener = null;
        super.onDestroy();
    }

    /**
     * Copies the list and drops the current user's index, so nothing is requested for the user
     * alone. On success it binds the first entry of the original list, which in bindRoomInfo is
     * the manager, looked up again in UserInfoManager.
     */
    public void fetchUsers(ArrayList<String> useridxs) {
        if (useridxs == null || useridxs.size() == 0) return;
        ArrayList<String> userList = new ArrayList<>(useridxs);
        userList.remove(UserInfoManager.inst().getMyUserIdx());

        if (userList.size() == 0) return;

        RequestPostUsers requestPostUsers = new RequestPostUsers(userList);
        UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePostUsers response) {
                if (AppUtils.isFragmentInvalid(OpenChatProfileFragment2.this)) return;
                if (!isSuccess) return;

                UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(useridxs.get(0));

                if (roomInfo != null) {
                    bindManager(info, roomInfo.getOpenChatInfo());
                } else {
                    bindManager(info, null);
                }
            }
        });
    }

    /**
     * Loads the user's profile picture, then picks a name. With open chat info, it uses the room
     * nickname; when the room is not in ChatRoomManager2's local list, it also reloads the
     * thumbnail from the profile's thumb key, or the default if that is empty. Without a room
     * profile it uses the user name; without open chat info, ChatUtils.getDisplayName. An empty
     * name shows the "noname" text while loadCreatorName fetches the real one.
     */
    protected void bindManager(final UserInfo uInfo, final OpenChatInfo openChatInfo) {
        ProfileImageLoader.loadUserProfileImage(getContext(), roomIdx, uInfo.getUseridx(), thumbnailImage);

        String userName = null;
        if (openChatInfo != null) {
            OpenChatUserProfile openChatUserProfile = openChatInfo.getOpenChatUserProfile(uInfo.getUseridx());
            if (openChatUserProfile != null) {
                userName = openChatUserProfile.getNickname();

                if (roomIdx != null && ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx) == null) {
                    String thumbKey = openChatUserProfile.getThumbKey();

                    if (getActivity() != null) {
                        if (thumbKey == null || thumbKey.isEmpty()) {
                            ProfileImageLoader.loadDefaultProfile(getContext(), thumbnailImage);
                        } else {
                            String filePath = AppPreferences.buildProfileFilePath(getActivity(), openChatUserProfile.getThumbKey());
                            GlideUtils.getRequestManager(getActivity()).load(filePath).apply(ProfileImageLoader.createDefaultCircleTransform(getActivity()))
                                    .into(thumbnailImage);
                        }
                    }
                }
            } else {
                userName = uInfo.getUserName(getContext());
            }
        } else {
            userName = ChatUtils.getDisplayName(getContext(), roomIdx, uInfo.getUseridx());
        }
        if (userName == null || userName.length() == 0) {
            userName = getString(R.string.noname);
            loadCreatorName(uInfo.getUseridx());
        }

        creatorText.setText(userName);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 해시 태그 처리
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected ArrayList<String> parseHashTags(String str) {
        // Returns null for null or empty input; otherwise a list that may be empty.
        if (str == null || str.length() == 0) return null;
        ArrayList<String> ar = new ArrayList<String>();
        // Splits on single spaces. A token starting with '#' is kept, a token with '#' past its
        // start is cut from it ("abc#x" becomes "#x"), and others are dropped. Each kept token is
        // split on '#' so glued tags separate: "#y#z" gives "y" and "z".
        String[] spStr = str.trim().split(" ");
        for (int i = 0, cnt = spStr.length; i < cnt; ++i) {
            if (spStr[i].length() == 0) continue;
            String target = spStr[i].trim();
            if (!isHashTag(target)) {
                target = target.trim();
                int firstIdx = target.indexOf("#");
                if (firstIdx < 1) continue;
                target = target.substring(firstIdx, target.length());
            }

            String[] spTarget = target.split("#");
            for (int j = 0, jCnt = spTarget.length; j < jCnt; ++j) {
                if (spTarget[j].length() == 0) continue;
                ar.add(spTarget[j].trim());
            }
        }

        return ar;
    }

    /**
     * True only for a trimmed string longer than one character whose first character is '#'; a
     * lone "#" is rejected.
     */
    protected boolean isHashTag(String str) {
        if (str == null || str.isEmpty()) return false;
        str = str.trim();
        if (str.length() <= 1) return false;
        String prevStr = str.substring(0, 1);
        if (prevStr.equals("#")) return true;
        return false;
    }

    /**
     * Share views bind first, then text views, then join views; every field used by loadRoomInfo
     * and its callbacks is set here.
     */
    protected void initViews(View v) {
        bindShareViews(v);
        bindTextViews(v);
        bindJoinViews(v);
    }

    /**
     * Splits the room name on '.' and reports true if any non-empty segment equals the current
     * user's index. Example: name "u1.u2" with current user "u2" returns true; an empty or null
     * name returns false.
     */
    public boolean isMyRoom(RoomInfo roomInfo) {
        String roomName = roomInfo.getRoomName();
        if (roomName == null || roomName.length() == 0) return false;
        String[] spRoomName = roomName.split("\\.");
        if (spRoomName == null || spRoomName.length < 0) return false;

        String myUseridx = UserInfoManager.inst().getMyUserIdx();

        for (int i = 0, cnt = spRoomName.length; i < cnt; ++i) {
            if (spRoomName[i].length() == 0) continue;
            if (spRoomName[i].equals(myUseridx)) return true;
        }
        return false;
    }

    /**
     * The click goes through the busy lock to onJoinClick. The touch listener mirrors the holder's
     * pressed state onto the lock icon and label so both show their pressed look.
     */
    protected void bindJoinViews(View v) {
        joinText = v.findViewById(R.id.tv_join_fullscreen_profile);
        lockIcon = v.findViewById(R.id.iv_lock_icon_fullscreen_profile);
        joinButtonHolder = v.findViewById(R.id.ll_btn_holder_fullscreen_profile);
        joinButtonHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.tryLockBusy()) return;

                onJoinClick();
            }
        });

        joinButtonHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        lockIcon.setPressed(true);
                        joinText.setPressed(true);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        lockIcon.setPressed(false);
                        joinText.setPressed(false);
                        break;
                }

                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
    }

    /**
     * Shows the share button and wires it to shareRoom under the busy lock; the red-bell button
     * calls requestRedBell without that lock.
     */
    protected void bindShareViews(View v) {
        RelativeLayout shareButton = (RelativeLayout) v.findViewById(R.id.view_btn_share_profile);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.tryLockBusy()) return;

                shareRoom();
            }
        });

        redBellButton = v.findViewById(R.id.view_btn_redbell_profile);
        redBellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRedBell();
            }
        });
    }

    /**
     * Binds the image and text views that bindRoomInfo, showMemberCount, highlightHashTags and
     * bindManager fill.
     */
    protected void bindTextViews(View v) {
        backgroundImage = v.findViewById(R.id.iv_bg_fullscreen_profile);
        titleText = v.findViewById(R.id.tv_title_fullscreen_profile);
        roomTypeText = v.findViewById(R.id.tv_room_type_fullscreen_profile);
        lastDateText = v.findViewById(R.id.tv_last_date_fullscreen_profile);
        inducedText = v.findViewById(R.id.tv_induce_fullscreen_profile);
        thumbnailImage = v.findViewById(R.id.iv_thumbnail_fullscreen_profile);
        creatorText = v.findViewById(R.id.tv_room_creator);
    }
}
