/*
 * Lists member user ids of one group in a ListView row layout. The group info is looked up once in
 * the constructor, and getView uses it to draw each member's photo, name, role icon, status label
 * and fan-club badge. It also wires click handlers that depend on whether the row is the signed-in
 * user, whether the member is suspended and whether the group is a fan club. Every branch sets
 * each view it manages, because rows are recycled between users.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The array adapter's items are user id strings; getItem returns the id for each row.
 */
public class MoimMemberListAdapter extends ArrayAdapter< String > {
    List<String> items;
    /**
     * Receives every id passed to addItems, in addition to the rows the adapter itself holds.
     */
    List<String> addedItems = new ArrayList<>();
    Context context;
    MemberActionListener listener;
    MoimInfo moimInfo;

    public MoimMemberListAdapter(Context context, int resource, List<String> items, long moimIdx) {
        super(context, resource, items);
        this.context = context;
        this.items = items;

        // Stays null when the repository has no info for the id; getView then returns rows without
        // binding any member data.
        moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
    }

    /**
     * Reached only from getView after its null check on moimInfo, which is why moimInfo is not
     * checked here. Only an auth level of 300 in a fan club gets the artist mark.
     */
    private void updateFanClubBadge( MemberViewHolder holder, String userIdx) {
        if(!moimInfo.isFanClub()) {
            holder.profileLayout.setBackground(null);
            return;
        }

        int authLevel = MoimUtils.getUserAuthLevel( getContext(), moimInfo.getMoimIdx(), userIdx);
        if(authLevel == 300) {
            holder.profileLayout.setBackgroundResource(R.drawable.ic_mark_artist);
        } else {
            holder.profileLayout.setBackground(null);
        }
    }

    /**
     * Priority order: suspended (status 4) shows the suspended label in any group; fan clubs show
     * no label; otherwise a manager gets the admin label, a sub-manager the sub-admin label, and
     * anyone else none.
     */
    private void updateStatusLabel(MemberViewHolder holder, String userIdx) {
        if(moimInfo == null) {
            return;
        }

        boolean isSuspension = MoimUtils.getUserStatus(moimInfo.getMoimIdx(), userIdx) == 4;
        if(isSuspension) {
            holder.subText.setText( R.string.user_status_suspend);
            holder.subText.setVisibility(View.VISIBLE);
            return;
        }

        if(moimInfo.isFanClub()) {
            holder.subText.setVisibility(View.GONE);
            return;
        }

        if(MoimUtils.isManager(context, moimInfo, userIdx)) {
            holder.subText.setVisibility( View.VISIBLE );
            holder.subText.setText(context.getString(R.string.wibeetalk_moim_admin));
        } else if(MoimUtils.isSubManagerOf(context, moimInfo, userIdx)) {
            holder.subText.setVisibility( View.VISIBLE );
            holder.subText.setText(context.getString(R.string.wibeetalk_moim_sub_admin));
        } else {
            holder.subText.setVisibility(View.GONE);
        }
    }

    /**
     * Only fan clubs show a role icon. Managers and sub-managers get the staff icon before the
     * auth level is checked; then levels 100 and 200 get staff, 300 artist and 500 supporters, and
     * any other level none.
     */
    private void updateRoleIcon(MemberViewHolder holder, String userIdx) {
        if(moimInfo == null) {
            return;
        }

        if(!moimInfo.isFanClub()) {
            holder.upperTag.setVisibility(View.GONE);
            return;
        }

        if(MoimUtils.isManager(context, moimInfo, userIdx) || MoimUtils.isSubManagerOf(context, moimInfo, userIdx)) {
            holder.upperTag.setVisibility(View.VISIBLE);
            holder.upperTag.setBackgroundResource(R.drawable.ic_staff);
            return;
        }

        int auth = MoimUtils.getUserAuthLevel( getContext(), moimInfo.getMoimIdx(), userIdx);
        if(auth == 100 || auth == 200) {
            holder.upperTag.setVisibility(View.VISIBLE);
            holder.upperTag.setBackgroundResource(R.drawable.ic_staff);
        } else if(auth == 300) {
            holder.upperTag.setVisibility(View.VISIBLE);
            holder.upperTag.setBackgroundResource(R.drawable.ic_artist);
        } else if(auth == 500) {
            holder.upperTag.setVisibility(View.VISIBLE);
            holder.upperTag.setBackgroundResource(R.drawable.ic_supporters);
        }else {
            holder.upperTag.setVisibility(View.GONE);
        }
    }

    public void setListener( MemberActionListener listener ) {
        this.listener = listener;
    }

    /**
     * ArrayAdapter.addAll appends the ids as new rows and, unless notify-on-change was turned off,
     * refreshes the list.
     */
    public void addItems(List<String> userIdxList) {
        this.addedItems.addAll(userIdxList);
        addAll(userIdxList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        final String userIdx = getItem(position);

        if(userIdx == null) {
            // A null id leaves the row as given, including a null convertView.
            return v;
        }

        MemberViewHolder holder = null;
        if (v == null) {
            // New rows are inflated once, have the name tag view hidden and get a holder stored in
            // the view's tag; recycled rows reuse that holder and keep the tag hidden.
            v = LayoutInflater.from(context).inflate(R.layout.moim_member_list_item_layout, null);
            View memberDeleteButton = v.findViewById(R.id.tv_moim_member_name_tag);
            memberDeleteButton.setVisibility(View.GONE);

            holder = new MemberViewHolder(v);

            v.setTag(holder);
        } else {
            holder = (MemberViewHolder)v.getTag();
        }

        // Clears any row-level click handler a recycled view may still carry.
        v.setOnClickListener(null);
        if(moimInfo == null) {
            return v;
        }

        // Both flags are captured when the row is bound, so the click handlers act on the state at
        // that moment.
        final boolean isSuspension = MoimUtils.getUserStatus(moimInfo.getMoimIdx(), userIdx) == 4;
        final boolean isOwner = userIdx.equals(UserInfoManager.inst().getMyUserIdx());

        MoimUtils.setUserImageOrDefault( this.context, moimInfo.getMoimIdx(), userIdx, holder.profileImage);
        holder.profileImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if ( !AppUtils.tryLockBusy() ) return;

                if(isSuspension) {
                    return;
                }
                if (listener != null)
                    listener.onProfileClick( userIdx );
            }
        } );

        updateFanClubBadge(holder, userIdx);

        MoimUtils.setUserNameText( this.context, moimInfo.getMoimIdx(), userIdx, holder.nameText);

        // The signed-in user's own row gets the "me" caption and never shows the more button.
        if(isOwner) {
            holder.captionImage.setVisibility(View.VISIBLE);
            holder.captionImage.setImageResource(R.drawable.img_profile_me);
            holder.nameText.setEnabled(true);

            // My auth level of 200 or less in a fan club counts as staff; such a row gets a plain
            // background and no click handling.
            boolean isFanclubStaff = moimInfo != null && moimInfo.isFanClub() && MoimUtils.getMyAuth( getContext(), moimInfo.getMoimIdx()) <= 200;

            holder.moreButton.setVisibility( View.GONE );
            if(isFanclubStaff) {
                holder.profileSetButton.setVisibility( View.GONE );
                holder.background.setBackgroundResource(R.drawable.white_background);
                holder.background.setOnClickListener(null);
                holder.background.setOnLongClickListener(null);
            } else {
                holder.profileSetButton.setVisibility(View.VISIBLE);
                // Resolves the theme's selectable background so the row shows touch feedback when
                // it is clickable.
                TypedValue outValue = new TypedValue();
                holder.background.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                holder.background.setBackgroundResource(outValue.resourceId);
                holder.background.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        if ( !AppUtils.tryLockBusy() ) return;

                        if(isSuspension) {
                            return;
                        }
                        if (listener != null)
                            listener.onMemberMoreClick( userIdx );
                    }
                } );
                // Cleared because a recycled view may still carry the long-press handler from
                // another member's row.
                holder.background.setOnLongClickListener(null);
            }
        } else {
            holder.profileSetButton.setVisibility( View.GONE );
            // A suspended member gets a dimmed caption over the photo and a disabled name;
            // otherwise the caption is cleared and hidden.
            if(isSuspension) {
                holder.captionImage.setVisibility(View.VISIBLE);
                holder.captionImage.setImageResource(R.drawable.bg_wh_60_dim_circle);
                holder.nameText.setEnabled(false);
            } else {
                holder.captionImage.setImageDrawable(null);
                holder.captionImage.setVisibility(View.GONE);
                holder.nameText.setEnabled(true);
            }

            // In a fan club, other members' rows have no more button and do not react to taps or
            // long presses.
            if(moimInfo.isFanClub()) {
                holder.moreButton.setVisibility( View.GONE );
                holder.background.setBackgroundResource(R.drawable.white_background);
                holder.background.setOnClickListener(null);
                holder.background.setOnLongClickListener(null);
            } else {
                holder.moreButton.setVisibility( View.VISIBLE );
                TypedValue outValue = new TypedValue();
                holder.background.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                holder.background.setBackgroundResource(outValue.resourceId);
                holder.background.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        if ( !AppUtils.tryLockBusy() ) return;

                        if(isSuspension) {
                            return;
                        }
                        if (listener != null)
                            listener.onMemberClick( userIdx );
                    }
                } );
                holder.background.setOnLongClickListener( new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick( View view ) {
                        // Returns true in every path so the long press counts as handled even when
                        // it is skipped.
                        if ( !AppUtils.tryLockBusy() ) return true;

                        if(isSuspension) {
                            return true;
                        }
                        // A long press triggers the same callback as a tap.
                        if(listener != null)
                            listener.onMemberClick( userIdx );
                        return true;
                    }
                } );
            }
        }

        // Both run after the owner and suspension branches, and each checks moimInfo for null
        // itself.
        updateRoleIcon(holder, userIdx);
        updateStatusLabel(holder, userIdx);

        // Shrink the name frame when it would overlap the profile and button frames
        holder.nameFrame.measure( 0 ,0 );
        // measure(0, 0) measures with unspecified bounds, giving each frame its natural width.
        holder.profileFrame.measure( 0 ,0 );
        holder.buttonFrame.measure( 0 ,0 );

        // The width left for the name is the screen width less the profile and button frames. For
        // example, 1080 − 200 − 160 = 720; a name frame measuring 800 then gets 720 − (16 + 16) =
        // 688 with 16 px side padding, while one measuring 600 keeps wrap_content.
        int emHeight = AppUtils.getScreenWidth( getContext() ) - holder.profileFrame.getMeasuredWidth() - holder.buttonFrame.getMeasuredWidth();
        if ( holder.nameFrame.getMeasuredWidth() >= emHeight )
            holder.nameFrame.getLayoutParams().width = emHeight - ( holder.nameFrame.getPaddingLeft() + holder.nameFrame.getPaddingRight() );
        else
            holder.nameFrame.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        return v;
    }

    /**
     * Caches the row's child views looked up once at inflation; getView stores it in the row's tag
     * and reads it back for recycled rows.
     */
    public class MemberViewHolder {
        View background;
        View nameFrame;
        View profileFrame;
        View buttonFrame;
        View profileLayout;
        ImageView profileImage;
        ImageView captionImage;
        TextView upperTag;
        TextView nameText;
        TextView subText;

        View profileSetButton;
        View moreButton;

        MemberViewHolder(View v ) {
            background = v.findViewById(R.id.ll_moim_memeber_list_item_background);
            nameFrame = v.findViewById( R.id.ll_moim_member_name_frame );
            profileFrame = v.findViewById( R.id.rl_moim_member_profile_frame );
            buttonFrame = v.findViewById( R.id.ll_moim_member_btn_frame );

            profileLayout = v.findViewById( R.id.iv_moim_member_profile_layout );
            profileImage = ( ImageView ) v.findViewById( R.id.iv_moim_member_profile_img );
            captionImage = ( ImageView ) v.findViewById( R.id.iv_moim_member_profile_caption_img );

            upperTag = ( TextView ) v.findViewById( R.id.tv_moim_member_upper_tag );
            nameText = ( TextView ) v.findViewById( R.id.tv_moim_member_name );
            subText = ( TextView ) v.findViewById( R.id.tv_moim_member_sub_txt );

            profileSetButton = v.findViewById( R.id.ll_moim_member_profile_set_btn );
            moreButton = v.findViewById( R.id.tv_moim_member_more_btn );
        }
    }

    /**
     * Every call is skipped for suspended users and when AppUtils.tryLockBusy() returns false.
     */
    public interface MemberActionListener {
        /**
         * Fired from a tap on the member's profile photo, in every kind of row.
         */
        void onProfileClick(String userIdx);
        /**
         * Fired from a tap on the signed-in user's own row, unless that user is fan-club staff.
         */
        void onMemberMoreClick(String userIdx);
        /**
         * Fired from a tap or a long press on another member's row, only in groups that are not
         * fan clubs.
         */
        void onMemberClick(String userIdx);
    }
}
