/*
 * Shows and edits one user's push alarm settings for a single moim. onCreate binds the option
 * views, then loads the settings through MoimRepository and draws them from the repository's
 * cached MoimInfo. Each click sends one field, alarmFlag, alarmPost or alarmComment, through
 * updateSettingsSimple. On success the returned SettingInfo replaces the shared settingInfo field,
 * and only the matching update method redraws its views. The destroyed flag and the null check on
 * settingInfo stop the update methods and callbacks from working on a closed screen or before any
 * settings have arrived.
 */
package com.soldeno.lysn.moim.activity;

import com.soldeno.lysn.AppUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.SettingInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MoimPushAlarmSettingActivity extends BaseActivity implements View.OnClickListener {
    View progressBar;

    long moimId = 0;
    TextView titleText;
    View backButton;

    View alarmEnableView;   // 모임 전체 푸시 수신 여부
    View postOnlyMineView;  // 게시물 - 설정한 방식으로 수신 / 본인이 작성한 게시물만
    View postNotReceiveView;  // 게시물 - 수신하지 않음
    View commentOnlyMineView;   // 댓글 - 설정한 방식으로 수신 / 본인이 작성한 게시물에만 달린 댓글
    View commentNotReceiveView;   // 댓글 - 수신하지 않음

    TextView onlyNotiAndMyPostText;

    /**
     * Latest settings from the server; null until the first load finds a cached MoimInfo, and
     * while null every update method returns without changing the views.
     */
    SettingInfo settingInfo;
    boolean destroyed = false;

    private void updateAlarmEnableViews(){
        if(destroyed || settingInfo == null)
            return;

        // Only an alarm flag of exactly 1 counts as enabled; the selected state drawn here is what
        // onClick reads to decide whether to send 0 or 1 next.
        boolean alamrEnabled = settingInfo.getAlarmFlag() == 1;
        alarmEnableView.setSelected(alamrEnabled);

        // With alarms off the four post and comment options are disabled, though each keeps the
        // selected state it was last drawn with.
        postOnlyMineView.setEnabled(alamrEnabled);
        postNotReceiveView.setEnabled(alamrEnabled);
        commentOnlyMineView.setEnabled(alamrEnabled);
        commentNotReceiveView.setEnabled(alamrEnabled);
    }
    private void updateCommentViews(){
        if(destroyed || settingInfo == null)
            return;
        // Both options are cleared first, so one is selected for values 1 to 3 and any other value
        // leaves neither selected.
        commentOnlyMineView.setSelected(false);
        commentNotReceiveView.setSelected(false);

        switch (settingInfo.getAlarmComment()){
            // Values 1 and 2 both select the only-mine option, while onClick itself only ever
            // sends 2 or 3.
            case 1:
            case 2:
                commentOnlyMineView.setSelected(true);
                break;
            case 3:
                commentNotReceiveView.setSelected(true);
                break;
        }
    }
    private void updatePostViews(){
        if(destroyed || settingInfo == null)
            return;
        // Same mapping as the comment views: 1 or 2 selects only-mine, 3 selects not-receive, and
        // anything else selects neither.
        postOnlyMineView.setSelected(false);
        postNotReceiveView.setSelected(false);

        switch (settingInfo.getAlarmPost()){
            case 1:
            case 2:
                postOnlyMineView.setSelected(true);
                break;
            case 3:
                postNotReceiveView.setSelected(true);
                break;
        }
    }

    private void setAlarmFlag(int flag){
        if(destroyed)
            return;
        // The progress bar stays up until the callback hides it, whether or not the request
        // succeeds; on failure the views keep their previous state.
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.SettingCallback callback = new MoimRepository.SettingCallback() {
            @Override
            public void onResult(boolean success, SettingInfo info, int errorCode) {
                if(destroyed)
                    return;
                progressBar.setVisibility(View.GONE);
                if(success){
                    settingInfo = info;
                    updateAlarmEnableViews();
                    // Only a change of the overall flag sets RESULT_OK; post and comment changes
                    // leave the activity result untouched.
                    setResult(RESULT_OK);
                }
            }
        };
        // The current user's index is read from UserInfoManager at call time; the request names
        // the single field to change and its new value.
        MoimRepository.Companion.getInstance().updateSettingsSimple(this, moimId, UserInfoManager.inst().getMyUserInfo().useridx(), "alarmFlag", flag, callback);
    }
    private void setCommentAlarm(int comment){
        if(destroyed)
            return;
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.SettingCallback callback = new MoimRepository.SettingCallback() {
            @Override
            public void onResult(boolean success, SettingInfo info, int errorCode) {
                if(destroyed)
                    return;
                progressBar.setVisibility(View.GONE);
                if(success){
                    settingInfo = info;
                    updateCommentViews();
                    // The value stored in AppPreferences is the one read back from the returned
                    // SettingInfo, which is not necessarily the one that was sent.
                    if(settingInfo != null) {
                        int mode = settingInfo.getAlarmComment();
                        AppPreferences.getInstance().setMoimCommentAlarmSettingMode(MoimPushAlarmSettingActivity.this, moimId, mode);
                    }
                }
            }
        };
        MoimRepository.Companion.getInstance().updateSettingsSimple(this, moimId, UserInfoManager.inst().getMyUserInfo().useridx(), "alarmComment", comment, callback);
    }
    private void setPostAlarm(int posts){
        if(destroyed)
            return;
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.SettingCallback callback = new MoimRepository.SettingCallback() {
            @Override
            public void onResult(boolean success, SettingInfo info, int errorCode) {
                if(destroyed)
                    return;
                progressBar.setVisibility(View.GONE);
                if(success){
                    settingInfo = info;
                    updatePostViews();
                    // As with comments, the post mode from the server's response is mirrored into
                    // AppPreferences for this moim.
                    if(settingInfo != null) {
                        int mode = settingInfo.getAlarmPost();
                        AppPreferences.getInstance().setMoimPostAlarmSettingMode(MoimPushAlarmSettingActivity.this, moimId, mode);
                    }
                }
            }
        };
        MoimRepository.Companion.getInstance().updateSettingsSimple(this, moimId, UserInfoManager.inst().getMyUserInfo().useridx(), "alarmPost", posts, callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_moim_alarm_setting_view_layout_alarm_enable_btn:
                // The toggle follows what is drawn: a selected view sends 0 and an unselected one
                // sends 1, so a tap before settings load asks to enable alarms.
                if(alarmEnableView.isSelected()){
                    // 모임 푸서 수신 상태이다. 비활성화를 요청한다.
                    setAlarmFlag(0);
                }else{
                    // 모임 푸시 비수신 상태이다. 활성화를 요청한다.
                    setAlarmFlag(1);
                }
                break;
            case R.id.ll_moim_alarm_setting_view_layout_post_noti_only_mine_recieve_btn:
                setPostAlarm(2);
                break;
            case R.id.ll_moim_alarm_setting_view_layout_post_noti_not_recieve_btn:
                setPostAlarm(3);
                break;
            case R.id.ll_moim_alarm_setting_view_layout_comment_noti_only_mine_recieve_btn:
                setCommentAlarm(2);
                break;
            case R.id.ll_moim_alarm_setting_view_layout_comment_noti_not_recieve_btn:
                setCommentAlarm(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moim_push_alarm_setting_view_layout);

        titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.moim_push_alarm_setting_title));

        backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back tap does nothing while AppUtils.tryLockBusy returns false.
                if (!AppUtils.tryLockBusy())
                    return;
                if(!destroyed)
                    finish();
            }
        });

        progressBar = findViewById(R.id.custom_progressbar);

        alarmEnableView = findViewById(R.id.ll_moim_alarm_setting_view_layout_alarm_enable_btn);
        postOnlyMineView = findViewById(R.id.ll_moim_alarm_setting_view_layout_post_noti_only_mine_recieve_btn);
        postNotReceiveView = findViewById(R.id.ll_moim_alarm_setting_view_layout_post_noti_not_recieve_btn);
        commentOnlyMineView = findViewById(R.id.ll_moim_alarm_setting_view_layout_comment_noti_only_mine_recieve_btn);
        commentNotReceiveView = findViewById(R.id.ll_moim_alarm_setting_view_layout_comment_noti_not_recieve_btn);

        onlyNotiAndMyPostText = findViewById(R.id.tv_moim_alarm_setting_view_only_noti_and_my_post);

        alarmEnableView.setOnClickListener(this);
        postOnlyMineView.setOnClickListener(this);
        postNotReceiveView.setOnClickListener(this);
        commentOnlyMineView.setOnClickListener(this);
        commentNotReceiveView.setOnClickListener(this);

        // With no positive moim id nothing is loaded: settingInfo stays null and the option views
        // keep the state the layout gives them.
        moimId = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // 서버에서 불러온다.
        if(moimId <= 0)
            return;

        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.SettingCallback callback = new MoimRepository.SettingCallback() {
            @Override
            public void onResult(boolean success, SettingInfo info, int errorCode) {
                if(destroyed)
                    return;
                progressBar.setVisibility(View.GONE);
                // 이 값을 이 View에 적용하자.
                MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimId);
                if(moimInfo != null){
                    settingInfo = moimInfo.getSettingInfo();
                    updateAlarmEnableViews();
                    updatePostViews();
                    updateCommentViews();
                }
            }
        };
        MoimRepository.Companion.getInstance().getSettings(this, moimId, UserInfoManager.inst().getMyUserIdx(), callback);

    }

    @Override
    protected void onDestroy() {
        // Pending repository callbacks check this flag and return before touching any view.
        destroyed = true;
        super.onDestroy();
    }
}
