/*
 * Adapts a list of user idx strings into member rows for one room. getView inflates or reuses a
 * row, loads the profile image and display name, and marks the current user. For open chat rooms
 * it also applies dimming, an artist badge or a manager icon. Every inflated row is tracked
 * through a weak reference so that releaseViews can later hand each one to the tools AppUtils
 * release helper. A row click passes that position's user idx to the registered listener, provided
 * the busy lock is obtained.
 */
package com.soldeno.lysn.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomUserAdapter extends ArrayAdapter<String> {
    /**
     * Weak references avoid holding rows alive. Entries are only ever added, one for each
     * inflation, and are never pruned.
     */
    private List<WeakReference<View>> attachedViews = new ArrayList<>();
    private Context context;
    private String roomId;
    private boolean released = false;

    public interface UserClickListener {
        void onUserClick(String userIdx);
    }
    UserClickListener listener;

    public ChatRoomUserAdapter(Context context, String roomId) {
        super(context, 0);
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public String getItem(int index) {
        return super.getItem(index);
    }

    @Override
    public int getPosition(String item) {
        // Returns 0 for every item, whatever its real index.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String userIdx = getItem(position);
        // A null item yields a null row.
        if(userIdx == null)
            return null;

        View convertView2 = convertView;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dontalk_chatroom_user_list_item, null);
            // keep inflated views so releaseViews() can clean them up
            attachedViews.add(new WeakReference<View>(convertView));
            convertView2 = convertView;
        }
        // Both branches leave convertView2 pointing at the same view as convertView. The row is
        // tagged with its current position.
        convertView2.setTag(position);

        RelativeLayout rl_chatrrom_user_list_profile_layout = (RelativeLayout)convertView.findViewById(R.id.rl_chatrrom_user_list_profile_layout);
        ImageView iv_chatrrom_user_list_profile = (ImageView) convertView.findViewById(R.id.iv_chatrrom_user_list_profile);
        View tv_chatrrom_user_list_badge = convertView.findViewById(R.id.tv_chatrrom_user_list_badge);
        TextView tv_chatrrom_user_list_name = (TextView) convertView.findViewById(R.id.tv_chatrrom_user_list_name);
        View view_chatroom_user_list_me = convertView.findViewById(R.id.view_chatroom_user_list_me);
        final View manager_icon = convertView.findViewById(R.id.view_chatrrom_user_list_manager_icon);
        final View user_dim_view = convertView.findViewById(R.id.user_dim_view);

        ProfileImageLoader.loadUserProfileImage(getContext(), roomId, userIdx, iv_chatrrom_user_list_profile);
        final String userName = ChatUtils.getDisplayName(context, roomId, userIdx);


        SpannableStringBuilder nickname = new SpannableStringBuilder(userName);
        String userIdxMe = UserInfoManager.inst().getMyUserInfo().useridx();
        boolean me = userIdxMe.equals(userIdx);
        if(me) {
            view_chatroom_user_list_me.setVisibility(View.VISIBLE);
        } else {
            view_chatroom_user_list_me.setVisibility(View.GONE);
        }

        // Recycled rows may still carry another user's artist styling, so the background and badge
        // are cleared before the room checks.
        rl_chatrrom_user_list_profile_layout.setBackgroundColor(Color.TRANSPARENT);
        tv_chatrrom_user_list_badge.setVisibility(View.GONE);
        RoomInfo info = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomId);
        if(info != null && info.isOpenChatRoom() && info.getOpenChatInfo() != null) {
            OpenChatInfo openChatInfo = info.getOpenChatInfo();
            // The current user is never dimmed. Anyone else is dimmed only when the room's
            // subscribe flag equals 2: for example, a flag of 2 and another user gives VISIBLE,
            // while a flag of 1 gives GONE.
            if(me || openChatInfo.getSubscribeFlag() != 2)
                user_dim_view.setVisibility(View.GONE);
            else
                user_dim_view.setVisibility(View.VISIBLE);
            // The star-user check runs first, so an artist shows the badge and no manager icon
            // even if also a manager. Manager is checked before sub-manager.
            if(info.isStarUser(userIdx)) {
                applyArtistBadge(rl_chatrrom_user_list_profile_layout, nickname, tv_chatrrom_user_list_badge);
                manager_icon.setVisibility(View.INVISIBLE);
            } else {
                if(openChatInfo.isManager(userIdx)) {
                    manager_icon.setBackgroundResource(R.drawable.ic_admin);
                    manager_icon.setVisibility(View.VISIBLE);
                } else if(openChatInfo.isSubManager(userIdx)) {
                    manager_icon.setBackgroundResource(R.drawable.ic_admin_sec);
                    manager_icon.setVisibility(View.VISIBLE);
                } else {
                    manager_icon.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The text is set after the badge logic because applyArtistBadge may have bolded the
        // builder.
        tv_chatrrom_user_list_name.setText(nickname);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.tryLockBusy() == false)
                    return;
                if(listener != null) {
                    // The item is looked up again at click time using the position captured when
                    // the row was bound.
                    listener.onUserClick(getItem(position));
                }
            }
        });

        return convertView;
    }

    /**
     * The bold span is applied to the whole nickname builder in place, so it must run before the
     * builder is passed to setText.
     */
    private void applyArtistBadge(RelativeLayout profile_layout, SpannableStringBuilder nickname, View badge_text) {
        profile_layout.setBackgroundResource(R.drawable.ic_mark_artist);
        nickname.setSpan(new StyleSpan(Typeface.BOLD), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        badge_text.setVisibility(View.VISIBLE);
        badge_text.setBackgroundResource(R.drawable.ic_artist);
    }

    /**
     * Entries whose view has been collected yield null from get(). An exception from one view is
     * printed and the loop goes on to the next. This uses the tools AppUtils, not the imported
     * one.
     */
    public void releaseViews() {
        for(WeakReference<View> view : attachedViews) {
            try{
                com.soldeno.lysn.tools.AppUtils.releaseView(view.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnUserClickListener(UserClickListener listener) {
        this.listener = listener;
    }
}
