/*
 * Builds a one-field numeric form in code and drives it with three Retrofit calls on ChatApi, each
 * keyed by roomIdx. onCreate reads both extras before wiring the button, so whether a click saves
 * or validates is fixed for the screen's life. Only the setting mode first fills the field through
 * loadPassCode. Every callback shows the network error toast when the call itself fails. The two
 * callbacks that can close the screen check isFinishing first, so a reply that arrives after the
 * screen began closing does nothing.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.api.v1.ChatApi;
import com.soldeno.lysn.chatmanage.room.ChatRoomSettingInfo;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.RequestPutOpenChat;
import com.soldeno.lysn.data.model.api.RequestPutOpenChatPasswordValidate;
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatPassword;
import com.soldeno.lysn.data.model.api.ResponsePutOpenChat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The passcode of the open chat in the "roomidx" extra. With "passCodeSetting" false the user
 * enters the passcode to join, and a valid one closes the screen with RESULT_OK. Otherwise (the
 * default) a manager sees the current passcode and saves a new one, or an empty one to turn it off.
 */
public class PassCodeActivity extends BaseActivity {

    private String roomIdx;
    private boolean passCodeSetting;
    private EditText passCodeInput;
    private ChatApi chatApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomIdx = getIntent().getStringExtra("roomidx");
        // The default true means an intent without this extra opens the manager's setting mode,
        // not the join check.
        passCodeSetting = getIntent().getBooleanExtra("passCodeSetting", true);
        // Built once per screen on the main server URL; all three requests below go through this
        // instance.
        chatApi = new ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(ChatApi.class);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        passCodeInput = new EditText(this);
        // Digits only, and the number-password variation masks what is typed.
        passCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passCodeInput.setHint(R.string.passcode_input);
        Button confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        root.addView(passCodeInput);
        root.addView(confirmButton);
        setContentView(root);

        // The mode was read above and never changes, so each click takes the same one of the two
        // paths.
        confirmButton.setOnClickListener(v -> {
            if (passCodeSetting) savePassCode();
            else validatePassCode();
        });
        // The join mode starts with an empty field; only the setting mode asks the server for the
        // current passcode.
        if (passCodeSetting) loadPassCode();
    }

    private void loadPassCode() {
        // An empty BaseRequest turned into a map supplies the request's parameters. The field is
        // filled only when a body with ret true arrives, so an HTTP error or ret false leaves it
        // empty and shows no toast.
        chatApi.getOpenChatPassword(roomIdx, new com.soldeno.lysn.data.model.api.BaseRequest().toMap()).enqueue(new Callback<ResponseGetOpenChatPassword>() {
            @Override
            public void onResponse(Call<ResponseGetOpenChatPassword> call, Response<ResponseGetOpenChatPassword> response) {
                ResponseGetOpenChatPassword body = response.body();
                if (!isFinishing() && body != null && Boolean.TRUE.equals(body.getRet())) {
                    passCodeInput.setText(body.getEnterPassword());
                }
            }

            @Override
            public void onFailure(Call<ResponseGetOpenChatPassword> call, Throwable t) {
                AppUtils.showToast(PassCodeActivity.this, R.string.network_error);
            }
        });
    }

    private void validatePassCode() {
        String passCode = passCodeInput.getText().toString();
        chatApi.putOpenChatPasswordValidate(roomIdx, new RequestPutOpenChatPasswordValidate(passCode)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The field and the result are left alone once the screen is finishing.
                if (isFinishing()) return;
                BaseResponse body = response.body();
                if (body == null) {
                    // No answer from the server (an HTTP error) is no wrong passcode.
                    AppUtils.showToast(PassCodeActivity.this, R.string.network_error);
                } else if (Boolean.TRUE.equals(body.getRet())) {
                    // RESULT_OK is the only result this screen ever sets; leaving by any other
                    // route gives the caller the default RESULT_CANCELED.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // A rejected passcode is cleared so the next attempt starts from an empty
                    // field.
                    passCodeInput.setText("");
                    AppUtils.showToast(PassCodeActivity.this, R.string.passcode_wrong);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                AppUtils.showToast(PassCodeActivity.this, R.string.network_error);
            }
        });
    }

    private void savePassCode() {
        String passCode = passCodeInput.getText().toString();
        ChatRoomSettingInfo settings = new ChatRoomSettingInfo();
        settings.setSubtitle(passCode);
        settings.setPinned(!passCode.isEmpty());
        // An empty passcode goes out through the same request as a new one. A body with ret true
        // closes the screen with RESULT_OK; a missing body and ret false both end in the network
        // error toast and keep the screen open.
        chatApi.putOpenChat(roomIdx, new RequestPutOpenChat(settings)).enqueue(new Callback<ResponsePutOpenChat>() {
            @Override
            public void onResponse(Call<ResponsePutOpenChat> call, Response<ResponsePutOpenChat> response) {
                if (isFinishing()) return;
                ResponsePutOpenChat body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getRet())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    AppUtils.showToast(PassCodeActivity.this, R.string.network_error);
                }
            }

            @Override
            public void onFailure(Call<ResponsePutOpenChat> call, Throwable t) {
                AppUtils.showToast(PassCodeActivity.this, R.string.network_error);
            }
        });
    }
}
