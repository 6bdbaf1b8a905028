/*
 * Renders each AttendeeInfo as a list row with a profile image, a name and a cancel button, and
 * adds a top margin to the first row and a bottom margin to the last. When moimIdx is above 0, the
 * image and nickname come from MoimUtils for that moim; otherwise they are looked up by user index
 * through ProfileImageLoader and UserInfoManager. Taps on the image go to the click listener, and
 * taps on cancel go to the cancel listener after AppUtils.tryLockBusy() succeeds. The cancel
 * button's visibility follows the mode in effect when a row is first inflated, so setMode should
 * be called before rows are built.
 */
package com.soldeno.lysn.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.domains.AttendeeInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.List;

public class AttendeeListAdapter extends ArrayAdapter<AttendeeInfo> {
    Context context;
    /**
     * Values for setMode; getView shows the cancel button only for MODE_EDITABLE and treats any
     * other value as read-only.
     */
    public static int MODE_EDITABLE = 0;
    public static int MODE_READONLY = 1;
    private int mode = MODE_EDITABLE;
    /**
     * 0 means no moim; any value above 0 switches both the image and the name lookups to the
     * moim-specific ones.
     */
    private long moimIdx = 0;

    /**
     * Either listener may stay null, and the matching tap is then ignored.
     */
    private OnAttendeeCancelListener cancelListener;
    private OnAttendeeClickListener clickListener;

    public AttendeeListAdapter(Context context, int textViewResourceId,
                               List<AttendeeInfo> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    public interface OnAttendeeCancelListener {
        void onCancel(AttendeeInfo info);
    }

    public interface OnAttendeeClickListener {
        /**
         * Fired when a row's profile image is tapped, and only for attendees whose user index is
         * non-null.
         */
        void onClick2(AttendeeInfo info);
    }

    public void setCancelListener(OnAttendeeCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setClickListener(OnAttendeeClickListener listener) {
        this.clickListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    @Override
    public int getCount() {
        // getView compares against this count to find the last row.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets its cancel visibility set here, so a recycled row keeps
        // the visibility it was created with.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_target_user_list_item, null, false);
            if (mode == MODE_EDITABLE) {
                convertView.findViewById(R.id.v_event_user_list_item_btn_cancel).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.v_event_user_list_item_btn_cancel).setVisibility(View.GONE);
            }
        }

        View topMargin = convertView.findViewById(R.id.view_event_target_user_top_margin);
        ImageView ivProfile = convertView.findViewById(R.id.iv_event_user_list_item_profile);
        TextView tv = convertView.findViewById(R.id.tv_event_user_list_item_name);
        View bottomMargin = convertView.findViewById(R.id.view_event_target_user_bottom_margin);

        // With 3 items, position 0 shows only the top margin, position 2 only the bottom margin,
        // and position 1 neither; with a single item, position 0 takes the first branch, so only
        // the top margin shows.
        if (position == 0) {
            topMargin.setVisibility(View.VISIBLE);
            bottomMargin.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            topMargin.setVisibility(View.GONE);
            bottomMargin.setVisibility(View.VISIBLE);
        } else {
            topMargin.setVisibility(View.GONE);
            bottomMargin.setVisibility(View.GONE);
        }

        final AttendeeInfo attendee = getItem(position);
        if (attendee != null) {
            String userIdx = attendee.getUseridx();
            if(moimIdx > 0) {
                ProfileImageLoader.loadMoimProfileCircle(getContext(), MoimUtils.getMemberProfile(moimIdx, userIdx), ivProfile);
            } else {
                ProfileImageLoader.loadProfileImage(getContext(), attendee.getUseridx(), ivProfile);
            }

            // A null user index clears the listener and text so a recycled row does not keep the
            // previous attendee's tap handler or name; the image is still requested with the null
            // index.
            if (userIdx != null) {
                ivProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick2(attendee);
                        }
                    }
                });

                if(moimIdx > 0) {
                    tv.setText(MoimUtils.getUserNickname(getContext(), moimIdx, userIdx));
                } else {
                    tv.setText(UserInfoManager.inst().getUserInfoWithIdx(attendee.getUseridx()).getUserName(getContext()));
                }
            } else {
                ivProfile.setOnClickListener(null);
                tv.setText("");
            }

            // The listener is set on every bind so that it captures this row's attendee rather
            // than the one the recycled view last showed.
            if (mode == MODE_EDITABLE) {
                convertView.findViewById(R.id.v_event_user_list_item_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel is not delivered while AppUtils.tryLockBusy() returns false.
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }

                        if (cancelListener != null) {
                            cancelListener.onCancel(attendee);
                        }
                    }
                });
            }
        }
        return convertView;
    }
}
