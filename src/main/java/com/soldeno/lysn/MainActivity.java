package com.soldeno.lysn;

import android.content.Intent;
import android.os.Bundle;

import com.soldeno.lysn.authentication.UnsignedActivity;
import com.soldeno.lysn.moim.repository.UserRepository;

/**
 * The launcher. It runs the forced-update check, then hands its intent (notification actions,
 * extras and deep-link data included) on to MainMenuActivity, or to the sign-in screen while no
 * one is logged in. It also holds the intent and argument keys the screens share.
 */
public class MainActivity extends BaseActivity {
    public static final String DEEP_LINK_ACTIVITY_ID = "activityId";
    public static final String EXTRA_MOIM_IDX = "moimIdx";
    public static final String KEY_MOIM_IDX = EXTRA_MOIM_IDX;
    public static final String TAG_MOIM_IDX = EXTRA_MOIM_IDX;
    public static final String MOIM_IDX = EXTRA_MOIM_IDX;
    public static final String NAME_MOIM_IDX = EXTRA_MOIM_IDX;
    public static final String INTENT_MOIM_IDX = EXTRA_MOIM_IDX;
    public static final String MOIM_ID_KEY = EXTRA_MOIM_IDX;
    public static final String extraMoimIdx = EXTRA_MOIM_IDX;
    public static final String g = EXTRA_MOIM_IDX;

    public static final String EXTRA_ROOM_IDX = "roomidx";
    public static final String KEY_ROOM_IDX = EXTRA_ROOM_IDX;

    public static final String EXTRA_USER_IDX = "useridx";
    public static final String KEY_USER_IDX = EXTRA_USER_IDX;
    public static final String KEY_USERIDX = EXTRA_USER_IDX;
    public static final String o = EXTRA_USER_IDX;
    public static final String EXTRA_USER_ID = "userId";

    public static final String EXTRA_POST_IDX = "postIdx";
    public static final String KEY_POST_IDX = EXTRA_POST_IDX;
    public static final String EXTRA_MENU_IDX = "menuIdx";
    public static final String EXTRA_COMMENT_IDX = "commentIdx";
    public static final String EXTRA_TARGET_IDX = "targetIdx";
    public static final String EXTRA_TALK_IDX = "talkIdx";
    public static final String EXTRA_CALENDAR_IDX = "calendarIdx";
    public static final String KEY_CALENDAR_IDX = EXTRA_CALENDAR_IDX;

    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_SELECT_TOAST_TYPE = "selectToastType";
    public static final String EXTRA_PUSH_MESSAGE = "pushMessage";
    public static final String EXTRA_DIVISION_KEY = "divisionKey";
    public static final String USER_PROFILE_SOURCE_KEY = "userProfileSource";

    // Boolean extras of the ACTION_MOIM_LIST broadcast and of the screens that refresh on return.
    public static final String EXTRA_REFRESH = "refresh";
    public static final String EXTRA_NEED_REFRESH = EXTRA_REFRESH;
    public static final String EXTRA_MOIM_LIST_REFRESH = EXTRA_REFRESH;
    public static final String EXTRA_MOIM_LIST_FLAG = EXTRA_REFRESH;
    public static final String EXTRA_MOIM_LIST_HISTORY = EXTRA_REFRESH;
    public static final String INTENT_MOIM_INFO_UPDATE = EXTRA_REFRESH;
    public static final String SHOW_SPINNER = EXTRA_REFRESH;

    // Query parameters of pushed links: type=1000 marks a combined link, objectIdx its target.
    public static final String PARAM_TYPE = "type";
    public static final String COMBINATION_URL_KEY = PARAM_TYPE;
    public static final String JSON_TYPE = PARAM_TYPE;
    public static final String PARAM_CALENDAR_IDX = "objectIdx";
    public static final String ROOM_IDX_KEY = PARAM_CALENDAR_IDX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.checkForceUpdate();

        Intent intent = new Intent(getIntent());
        if (UserRepository.Companion.getInstance().isLoggedIn()) {
            intent.setClass(this, MainMenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.setClass(this, UnsignedActivity.class);
            intent.setFlags(0);
            // A tapped lobby push carries its lobby type as "type" (NotificationHelper.showLobbyPushNotification);
            // the sign-in screen takes it as its action (SelectOAuthTaskViewModel.onActivityAction).
            if (intent.getData() != null && intent.getData().getQueryParameter(PARAM_TYPE) != null) {
                intent.setAction(intent.getData().getQueryParameter(PARAM_TYPE));
            }
        }
        startActivity(intent);
        finish();
    }
}
