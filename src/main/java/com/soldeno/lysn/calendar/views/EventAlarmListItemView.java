/*
 * List row for one event notification. setData stores an AlarmInfo, and refresh fills the profile
 * image, title, description, event period and creation time. The alarm's message code string picks
 * the title, description and whether a period is shown. Codes not listed give empty text. A tag
 * header above the row can mark the first new item or a read item. Taps on the content frame reach
 * the OnAlarmItemClickListener only when AppUtils.tryLockBusy succeeds.
 */
package com.soldeno.lysn.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.AlarmInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

public class EventAlarmListItemView extends LinearLayout {

    public interface OnAlarmItemClickListener {
        void onAlarmClick();
    }

    ImageView profileImage;
    TextView titleView, descriptionView, timeView, createdView;

    View tagLayout;
    View tagTopDivider;
    View tagMarginView;
    TextView tagName;

    /**
     * Null until setData is called; refresh does nothing while it is null.
     */
    AlarmInfo alarmInfo;
    Context context;
    private OnAlarmItemClickListener listener;

    /**
     * Codes 5001, 5002, 5004 and 5011 put the name into a format string chosen per code. Codes
     * 5008 and 5009 use the alarm's own title. Any other code gives an empty title.
     */
    private String buildTitle(String name) {
        String title = "";
        switch (alarmInfo.getMessageCode()) {
            case "5001":
                title = String.format(context.getString(R.string.event_noti_event_title_change), name);
                break;
            case "5002":
                title = String.format(context.getString(R.string.event_noti_event_date_change), name);
                break;
            case "5004":
                title = String.format(context.getString(R.string.event_noti_event_title_n_date_change), name);
                break;
            case "5011":
                title = String.format(context.getString(R.string.event_noti_event_created), name);
                break;
            case "5008":
            case "5009":
                title = alarmInfo.getTitle();
                break;
        }
        return title;
    }

    private void onContentClicked(View view) {
        // The click is dropped when AppUtils.tryLockBusy returns false.
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        if (listener != null) {
            listener.onAlarmClick();
        }
    }

    /**
     * The four name-based codes show the alarm's title here. 5008 and 5009 show fixed strings, and
     * other codes are empty.
     */
    private String getAlarmDescription() {
        String str = "";
        switch (alarmInfo.getMessageCode()) {
            case "5001":
            case "5002":
            case "5004":
            case "5011":
                str = alarmInfo.getTitle();
                break;
            case "5008":
                str = context.getString(R.string.event_noti_event_excepted);
                break;
            case "5009":
                str = context.getString(R.string.event_noti_event_deleted);
                break;
        }
        return str;
    }

    private String getCreatedAndNameString() {
        String str = AppUtils.getTimeString(context, alarmInfo.getCreated());
        return str;
    }

    /**
     * Only the four name-based codes have a period. The empty string returned otherwise makes
     * refresh hide the time view.
     */
    private String getEventTime() {
        switch (alarmInfo.getMessageCode()) {
            case "5001":
            case "5002":
            case "5004":
            case "5011":
                // An all-day flag of 1 is passed on as true.
                return CalendarEventCache.getInstance().formatPeriod(alarmInfo.getStartDate(), alarmInfo.getEndDate(), alarmInfo.getAllDayFlag() == 1, false);
            case "5008":
            case "5009":
            default:
                return "";
        }
    }

    private void setProfileImage(UserInfo userInfo) {
        ProfileImageLoader.loadProfileImage(getContext(), userInfo.getUseridx(), profileImage);
    }

    public EventAlarmListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventAlarmListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, the layout is attached to it and the returned view is this row.
        View view = inflater.inflate(R.layout.event_alarm_list_itme_view, this);
        view.setOnClickListener(null);
        // Only the content frame forwards taps to onContentClicked.
        view.findViewById(R.id.moim_notification_list_item_view_layout_content_frame)
                .setOnClickListener(this::onContentClicked);
        profileImage = view.findViewById(R.id.iv_moim_notification_list_item_view_layout_profile_img);
        titleView = view.findViewById(R.id.tv_event_notification_list_item_view_layout_noti_title);
        descriptionView = view.findViewById(R.id.tv_event_notification_list_item_view_layout_noti_description);
        timeView = view.findViewById(R.id.tv_event_notification_list_item_view_layout_event_date);
        createdView = view.findViewById(R.id.tv_event_notification_list_item_view_layout_noti_time);

        this.tagLayout = view.findViewById(R.id.ll_dontalk_main_item_tag);
        this.tagTopDivider = view.findViewById(R.id.ll_dontalk_main_item_tag_top_divider);
        this.tagMarginView = view.findViewById(R.id.v_dontalk_main_item_tag_margin);
        this.tagName = view.findViewById(R.id.tv_dontalk_main_item_tag_name);
    }

    public EventAlarmListItemView(Context context) {
        this(context, null);
    }

    public void setData(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
        refresh();
    }

    public void setIOnEventAlarmListItem(OnAlarmItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (alarmInfo == null) {
            return;
        }
        String eventCreatorUserIdx = alarmInfo.getRequestUserIdx();
        // Without a creator id or a known user, the profile image is the placeholder and the
        // title is built without a name.
        profileImage.setImageResource(R.drawable.calendar_profile_placeholder);
        // Resets the image and title first, so a reused row shows nothing left from its previous
        // alarm.
        titleView.setText(buildTitle(""));
        if (eventCreatorUserIdx != null) {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(eventCreatorUserIdx);
            if (userInfo != null) {
                setProfileImage(userInfo);
                titleView.setText(buildTitle(userInfo.getUserName(context)));
            }
        }
        descriptionView.setText(getAlarmDescription());
        String time = getEventTime();
        // An empty period hides the time view (GONE) instead of leaving a blank line.
        if (time.isEmpty()) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setText(getEventTime());
            timeView.setVisibility(VISIBLE);
        }
        createdView.setText(getCreatedAndNameString());
    }

    public void hideTag() {
        this.tagLayout.setVisibility(GONE);
    }

    /**
     * The new tag never shows the top divider or margin.
     */
    public void showNewTag() {
        this.tagLayout.setVisibility(VISIBLE);
        this.tagTopDivider.setVisibility(GONE);
        this.tagMarginView.setVisibility(GONE);

        this.tagName.setText(R.string.wibeetalk_moim_new_notification);
    }

    public void showReadTag(boolean isFirstReadItem) {
        this.tagLayout.setVisibility(VISIBLE);
        // Only read items after the first one get the divider and margin.
        if (isFirstReadItem) {
            this.tagTopDivider.setVisibility(GONE);
            this.tagMarginView.setVisibility(GONE);
        } else {
            this.tagTopDivider.setVisibility(VISIBLE);
            this.tagMarginView.setVisibility(VISIBLE);
        }

        this.tagName.setText(R.string.wibeetalk_moim_read_notification);
    }
}
