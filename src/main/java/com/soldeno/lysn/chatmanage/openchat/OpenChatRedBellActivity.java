/*
 * Hosts a report form fragment for either an open chat room or a single message sender, chosen by
 * the chatIdx extra. onCreate reads the intent extras and then shows the fragment. The fragment's
 * report callback sends the request through ChatRepository and shows the progress bar until the
 * result arrives. On success the activity returns RESULT_OK with the room index and finishes. A
 * failed request only hides the progress bar, and cancelling finishes the activity without setting
 * a result.
 */
package com.soldeno.lysn.chatmanage.openchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatRedbell;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.CustomProgressBar;

public class OpenChatRedBellActivity extends BaseActivity {

    private String roomIdxExtra; // 신고 대상 openchat 의 룸 인덱스
    private String userIdx; // 신고 대상 userIdx
    private long chatIdx; // 신고 대상 chatIdx. 이 인덱스가 있을 경우엔 개인톡 신고모드이다.
    private String chatText; //해당 메세지 내용이 어떠한 내용인지

    private CustomProgressBar progressBar; // 로딩을 처리할 프로그래스 바

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openchat_red_bell);
        Intent intent = getIntent();

        if(intent != null){
            roomIdxExtra = intent.getStringExtra("roomidx");
            userIdx = intent.getStringExtra("userIdx");
            // The default of -1 marks an intent without a chat index, which selects room report
            // mode; any value of 0 or above selects message report mode.
            chatIdx = intent.getLongExtra("chatIdx", -1L);
            if(intent.getStringExtra("chat") != null) {
                chatText = intent.getStringExtra("chat");
            }
        }

        // May be null if the layout lacks the view; setProgressVisible checks for that.
        progressBar = findViewById(R.id.custom_progressbar);

        // Runs after the extras are read because the report mode and request path depend on
        // chatIdx.
        showRedbellFragment();
    }

    /**
     * fragment 표시 메소드
     * @param fragment 표시할 fragment
     * @param tag default tag
     * @param addBackstack 백 스텍에 넣을지 여부
     */
    private void showFragment(Fragment fragment, String tag, boolean addBackstack){
        // A fragment that is already attached, such as one found again by its tag, is not
        // committed a second time.
        if(fragment.isAdded()){
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content_redbell, fragment, tag);
        if(addBackstack) {
            transaction.addToBackStack(tag);
        } else {
            // Without a back stack entry, the whole back stack is cleared so that pressing back
            // leaves the activity instead of revealing earlier fragments.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Allows committing after the state has been saved without an IllegalStateException, at
        // the cost of the transaction possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 신고 요청을 보내는 메소드
     * @param text 최종으로 신고된 내용
     */
    private void requestRedbell(String text){
        if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this)){
            return;
        }

        // Without a room index nothing is sent, the progress bar stays hidden and the activity
        // stays open.
        if(roomIdxExtra == null || roomIdxExtra.isEmpty()){
            return;
        }

        setProgressVisible(true);
        IOnRequestListener<BaseResponse> listener = new IOnRequestListener<BaseResponse>() {
            @Override
            public void onResult(boolean success, BaseResponse response) {
                // The result can arrive after the activity is destroyed, so views and finish are
                // not touched then.
                if(isDestroyed()){
                    return;
                }

                setProgressVisible(false);

                if(!success){
                    return;
                }

                Intent data = new Intent();
                // Echoes the room index back so the caller can tell which room was reported.
                data.putExtra("roomidx", roomIdxExtra);
                setResult(Activity.RESULT_OK, data);
                finish();

            }
        };

        // Combines the reason chosen in the fragment with the message text taken from the intent,
        // which may be null.
        RequestPostOpenChatRedbell requestObj = new RequestPostOpenChatRedbell(text, chatText);

        // Message mode also attaches chatIdx and posts to the sender endpoint with userIdx; room
        // mode posts only the room index.
        if(chatIdx >= 0){
            requestObj.setChatIdx(chatIdx);
            ChatRepository.Companion.getInstance().postOpenChatRedbellToSender(roomIdxExtra, userIdx, requestObj, listener);
        } else {
            ChatRepository.Companion.getInstance().postOpenChatRedbell(roomIdxExtra, requestObj, listener);
        }
    }

    private void setProgressVisible(boolean visible){
        if(progressBar == null){
            return;
        }

        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showRedbellFragment(){
        // Reuses a fragment already registered under the tag, for example after recreation,
        // instead of always creating a new one.
        RedbellReportFragment redbellReportFragment = (RedbellReportFragment) getSupportFragmentManager().findFragmentByTag("RedbellFragment");
        if(redbellReportFragment == null){
            redbellReportFragment = new RedbellReportFragment();
        }

        // Matches the request path in requestRedbell: chatIdx of 0 or above selects mode 5,
        // otherwise mode 4.
        if(chatIdx >= 0){
            redbellReportFragment.setReportMode(5);
        } else {
            redbellReportFragment.setReportMode(4);
        }

        // Both listeners are set on every call, including on a reused fragment, so callbacks reach
        // this activity instance.
        redbellReportFragment.setCancelListener(new RedbellReportFragment.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });

        redbellReportFragment.setReportListener(new RedbellReportFragment.ReportListener() {
            @Override
            public void onReport(String reportReason) {
                requestRedbell(reportReason);
            }
        });

        // false clears the back stack, so the report form is the only content and back leaves the
        // activity.
        showFragment(redbellReportFragment, "RedbellFragment", false);
    }
}
