/*
 * Runs SMS-based phone verification inside a retained fragment, reporting each outcome through
 * ContactAuthListener. The country list loads in the background, and the send button unlocks once
 * the typed number matches Patterns.PHONE. validatePhoneNumber asks the server about the number. A
 * known account is signed in straight away. Otherwise the number is stored in formattedPhone and
 * sendPhoneCode requests a code, which starts a 180-second countdown: a Timer computes the time
 * left and posts it to countdownHandler, which updates the UI and marks expiry. A code typed by
 * hand or delivered by the in-app broadcast goes to requestConfirmCode, which ends in
 * onNeedSignUp, either directly or after a device-change dialog. formattedPhone, authStartTime,
 * timeExpired and remainingSeconds are shared by all these paths, and setRetainInstance keeps them
 * across view recreation.
 */
package com.soldeno.lysn.authentication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.PostSendPhoneCodeCallFlag;
import com.soldeno.lysn.data.model.api.RequestGetConfirmPhoneCode;
import com.soldeno.lysn.data.model.api.RequestPostSendPhoneCode;
import com.soldeno.lysn.data.model.api.RequestPostSignUpValidatePhoneNo;
import com.soldeno.lysn.data.model.api.ResponseGetConfirmPhoneCode;
import com.soldeno.lysn.data.model.api.ResponsePostSendPhoneCode;
import com.soldeno.lysn.data.model.api.ResponsePostSignUpValidatePhoneNo;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.soldeno.lysn.domains.CountryData;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.CountryCodeSelector;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listeners and callbacks check the inherited detached flag or AppUtils.isFragmentInvalid, so
 * events arriving after the view is gone change nothing.
 */
public class ContactAuthFragment extends DeferredPopFragment {

    /**
     * Kept so onDestroyView can cancel the load; it is set to null there.
     */
    CountryDataLoadTask countryLoadTask;

    // Views
    View progressBar;
    CountryCodeSelector countrySelector;
    TextView sendButton;
    TextView nextButton;
    /**
     * Written by CountryDataLoadTask on its background thread and passed to countrySelector in
     * onPostExecute.
     */
    ArrayList<CountryData> countryList;
    TextView remainTimeText;
    EditText codeInput;
    View codeUnderline;
    TextView receiveNotiText;
    TextView codeResultText;

    /**
     * Supplied through setUserId and sent with both the phone validation and the code confirmation
     * requests.
     */
    String userId;
    /**
     * Country code plus national number as digits, with no '+'. It stays null until the server
     * reports that a sign-up is needed, and isInputValid refuses everything while it is null.
     */
    String formattedPhone;

    // Timer
    Timer timer = null;
    /**
     * The current CountdownTask. It is replaced on each successful send and cancelled by
     * resetTimer, onDestroyView and expiry.
     */
    TimerTask timerTask = null;
    /**
     * Wall-clock milliseconds stamped when a send succeeds. CountdownTask subtracts it from the
     * current time, so late or skipped ticks never shift the deadline.
     */
    long authStartTime; //인증을 시작한 시간..
    /**
     * Set by countdownHandler when the time reaches zero and cleared only by a successful send.
     * While true, it blocks confirmation and the next button.
     */
    boolean timeExpired = false; //시간 만료 여부.
    BroadcastReceiver smsReceiver = null; //Sms팝업 설정 리시버.
    /**
     * The last value shown by countdownHandler, from 0 to 180. validatePhoneNumber compares it
     * with 120 to refuse an early resend.
     */
    private int remainingSeconds;

    /**
     * Passed unchanged into RequestPostSendPhoneCode. It is 5 when no argument was given.
     */
    @PostSendPhoneCodeCallFlag
    int callFlag = 5;

    /**
     * Receives every outcome. It may be null, and each call site checks for that first.
     */
    ContactAuthListener listener;

    /**
     * Stores callFlag in the arguments Bundle so it survives recreation. onCreateView reads it
     * back with the same key and the same default of 5.
     */
    public static ContactAuthFragment newInstance(@PostSendPhoneCodeCallFlag int callFlag){
        ContactAuthFragment fragment = new ContactAuthFragment();
        Bundle arg = new Bundle();
        arg.putInt("callFlag", callFlag);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_auth, container, false);
        // Setting even a null click listener makes the root clickable, so taps do not fall through
        // to views underneath this fragment.
        rootView.setOnClickListener(null);

        if(getArguments() != null){
            callFlag = getArguments().getInt("callFlag", 5);
        }

        progressBar = rootView.findViewById(R.id.custom_progressbar);

        TextView titleText = (TextView) rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.dontalk_certification_phone);

        View backButton = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same canClick gate guards every button here; when it refuses, the tap is
                // dropped entirely.
                if(!com.soldeno.lysn.AppUtils.canClick()) {
                    return;
                }

                com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());

                if(listener != null) {
                    listener.onCancel();
                }
            }
        });

        countrySelector = rootView.findViewById(R.id.hs_contry_selector);

        codeResultText = (TextView) rootView.findViewById(R.id.tv_contact_auth_code_result);

        receiveNotiText = (TextView) rootView.findViewById(R.id.tv_receive_noti);
        sendButton = (TextView) rootView.findViewById(R.id.tv_contact_auth_btn_send);
        codeInput = (EditText) rootView.findViewById(R.id.et_contact_auth_code_input);
        remainTimeText = (TextView) rootView.findViewById(R.id.tv_contact_auth_txt_remind_time);
        codeUnderline = rootView.findViewById(R.id.v_contact_auth_code_underline);
        // The selected state drives the highlight of the timer text and underline. Both start off
        // and then follow the code input's focus.
        remainTimeText.setSelected(false);
        codeUnderline.setSelected(false);
        nextButton = (TextView) rootView.findViewById(R.id.tv_contact_auth_btn_next);

        countrySelector.getEtPhoneNumber().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                countrySelector.getPhoneNumberUnderLine().setSelected(hasFocus);
            }
        });
        // phoneWatcher re-evaluates both buttons on every edit. The send button starts disabled
        // until the number matches Patterns.PHONE.
        countrySelector.getEtPhoneNumber().addTextChangedListener(phoneWatcher);
        sendButton.setOnClickListener(validatePhoneListener);
        sendButton.setEnabled(false);

        // Loads off the main thread. The task shows the progress bar until the selector has
        // received its list.
        countryLoadTask = new CountryDataLoadTask();
        countryLoadTask.execute();

        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                remainTimeText.setSelected(hasFocus);
                codeUnderline.setSelected(hasFocus);
            }
        });
        codeInput.addTextChangedListener(codeWatcher);
        // Appends spaceFilter to whatever filters the layout already set, such as a length limit,
        // instead of replacing them.
        InputFilter[] filters = codeInput.getFilters();
        filters = AppUtils.appendInputFilter(filters, spaceFilter);
        codeInput.setFilters(filters);

        nextButton.setText(getString(R.string.dontalk_signup_authentication_next));
        nextButton.setOnClickListener(confirmCodeListener);

        final Activity activity = getActivity();
        if (activity != null) {
            //문자팝업 셋업.
            IntentFilter intentFilter = new IntentFilter("com.soldeno.lysn.sms");
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (detached) {
                        return;
                    }
                    String code = intent.getStringExtra("contact_auth_code");
                    // setCodeText writes into codeInput, which fires codeWatcher, so a delivered
                    // code of at least 4 characters enables the next button.
                    setCodeText(code);
                }
            };
            ContextCompat.registerReceiver(activity, smsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

                // Each email address found in the notice text becomes a highlighted link that
                // opens a send intent addressed to it.
                String rawContetnt = getString(R.string.phonenumber_certification_info) ;
                SpannableStringBuilder spannableStr = new SpannableStringBuilder(rawContetnt);

                Pattern pattern = Patterns.EMAIL_ADDRESS;

                Matcher matcher = pattern.matcher(rawContetnt);
                // Each match gets its own spans and its own email string, so a notice containing
                // two addresses yields two independent links.
                while(matcher.find()) {
                    int matchStart = matcher.start();
                    int matchEnd = matcher.end();
                    spannableStr.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.clr_wh)), matchStart, matchEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.clr_main)), matchStart, matchEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Captured as a final String so the click handler uses this match even after
                    // the loop has moved on.
                    final String email = spannableStr.subSequence(matchStart, matchEnd).toString();
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (detached) {
                                return;
                            }
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("message/utf-8");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                            try {
                                // startActivity throws when no app handles ACTION_SEND with this
                                // type; the catch turns that into a toast instead of a crash.
                                startActivity(i);
                            } catch (Exception e) {
                                com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                            }
                        }
                    };
                    spannableStr.setSpan(clickableSpan, matchStart, matchEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                receiveNotiText.setMovementMethod(new LinkMovementMethod());
                receiveNotiText.setText(spannableStr);
        }

        // Code entry stays locked until a send succeeds, or until the resume branch below reopens
        // it.
        disableCodeInput();

        // The retained instance keeps authStartTime, so a countdown stopped in onDestroyView
        // resumes within the same fixed window, with code entry open again.
        if (formattedPhone != null && authStartTime > 0 && !timeExpired) {
            enableCodeInput();
            timer = new Timer("Timer-auth");
            timerTask = new CountdownTask();
            timer.schedule(timerTask, 0, 1000);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel(true) may interrupt doInBackground. onPostExecute is then skipped, and the
        // isCancelled checks stop any late work.
        if(countryLoadTask != null){
            countryLoadTask.cancel(true);
            countryLoadTask = null;
        }

        if(timerTask != null){
            timerTask.cancel();
        }

        // A cancelled Timer cannot schedule again, so the field is cleared and sendPhoneCode or
        // onCreateView builds a new one.
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        // A receiver is registered for each created view, so it is removed for each destroyed
        // view.
        if(getActivity() != null && smsReceiver != null){
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps formattedPhone, authStartTime and timeExpired across
        // configuration changes, which the resume branch in onCreateView depends on.
        setRetainInstance(true);

        if (getActivity() != null){
            // This changes the whole activity window: the window resizes around the keyboard, and
            // the keyboard starts hidden.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

    }

    /**
     * Does nothing when the code is shorter than 4 characters, after expiry, or with no activity.
     * On ret true, hasAccount chooses between the device-change dialog and a direct onNeedSignUp.
     * On false, a server message goes to a dialog, otherwise an error toast is chosen by error
     * code. A missing response or ret shows the unknown-error toast.
     */
    void requestConfirmCode() {
        if (codeInput.getText().toString().length() < 4) {
            return;
        }
        if (timeExpired) {
            return;
        }
        if(getActivity() == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        RequestGetConfirmPhoneCode request = new RequestGetConfirmPhoneCode(codeInput.getText().toString(), formattedPhone, userId);

        UserRepository repo = UserRepository.getInstance();

        repo.getConfirmPhoneCode(request, new IOnRequestListener<ResponseGetConfirmPhoneCode>() {
            @Override
            public void onResult(boolean success, ResponseGetConfirmPhoneCode response) {
                Context context = getContext();
                // Results that arrive after the fragment became invalid are dropped, before any
                // view is touched.
                if(context == null || AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                    return;
                }

                progressBar.setVisibility(View.GONE);
                if(response != null && response.getRet() != null) {
                    boolean isSuccess = response.getRet();
                    if(isSuccess) {
                        codeResultText.setVisibility(View.INVISIBLE);
                        boolean hasAccount = response.getHasAccount();
                        if(hasAccount) {
                            showChangeDeviceDialog();
                        } else {
                            if(listener != null) {
                                listener.onNeedSignUp(formattedPhone);
                            }
                        }
                    } else {
                        // A non-empty server message wins over the generic text looked up from the
                        // error code.
                        if(response.getMsg() != null && response.getMsg().isEmpty() == false) {
                            CustomDialogKt.showStrMessage(context, response.getMsg(), true, null);
                        } else {
                            ErrorCode.onShowErrorToast(context, response.getErrorCode(), null);
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    com.soldeno.lysn.AppUtils.showToast(context, getString(R.string.wibeetalk_moim_error_code_unknown));
                }
            }
        });
    }

    /**
     * Checks the inputs, normalizes the number and asks the server whether it belongs to an
     * existing user. An existing user is signed in at once; a new one gets a verification code
     * through sendPhoneCode. Each invalid-input path clears the previous code and countdown
     * display before showing the toast.
     */
    void validatePhoneNumber() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (countrySelector.getEtPhoneNumber().getText() == null) {
            return;
        }
        if (countrySelector.getTvCountryCode().getText() == null) {
            return;
        }

        String phoneNumber = countrySelector.getEtPhoneNumber().getText().toString();
        String countryCode = countrySelector.getTvCountryCode().getText().toString();
        if (countryCode == null || countryCode.isEmpty()) {
            resetTimer();
            com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.talkafe_sign_up_phone_infomation_input_phone_number), Toast.LENGTH_SHORT);
            return;
        }

        if (phoneNumber == null || phoneNumber.isEmpty()) {
            resetTimer();
            com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.talkafe_sign_up_phone_infomation_input_phone_number), Toast.LENGTH_SHORT);
            return;
        }

        // Returns digits only with no '+', for example "+1" and "0123-456" become "1123456"
        // through the fallback path.
        String fullPhoneNumber = normalizePhone(countryCode, phoneNumber);
        if (fullPhoneNumber == null || fullPhoneNumber.isEmpty()) {
            resetTimer();
            com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.talkafe_sign_up_phone_infomation_input_phone_number), Toast.LENGTH_SHORT);
            return;
        }

        // The request's country code field carries no '+', for example "+44" is sent as "44".
        if (countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);
        }

        // A code lasts 180 seconds, so more than 120 left means fewer than 60 seconds have passed
        // since the last send to this same number. For example, 150 left refuses the resend, while
        // 110 left allows it.
        if(formattedPhone != null
                && formattedPhone.equals(fullPhoneNumber)
                && remainingSeconds > 120
        ) {
            //1분이내 재전송입니다.
            com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.dongwon_error_2000007), Toast.LENGTH_SHORT);
            return;
        }

        // 전화번호를 재시도 할 경우 시간 초기화.
        resetTimer();

        // SMS retrieval starts before the server request so that a message arriving right after
        // the send is caught. Only the success case is logged here.
        SmsRetrieverClient sR = SmsRetriever.getClient(getActivity());
        Task<Void> t = sR.startSmsRetriever();
        t.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.logInfo("ContactAuthFragment", "SmsRetrieverClient onSuccess");
            }
        });

        progressBar.setVisibility(View.VISIBLE);

        // Carries the normalized full number together with the country code stripped of its '+'.
        RequestPostSignUpValidatePhoneNo request = new RequestPostSignUpValidatePhoneNo(userId, fullPhoneNumber, countryCode);
        UserRepository repo = UserRepository.getInstance();
        repo.validatePhoneNo(request, new IOnRequestListener<ResponsePostSignUpValidatePhoneNo>() {
            @Override
            public void onResult(boolean success, ResponsePostSignUpValidatePhoneNo response) {
                FragmentActivity activity = getActivity();
                if(activity == null || AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                    return;
                }

                progressBar.setVisibility(View.GONE);
                if(response != null && response.getRet() != null) {

                    if(response.getRet()) {
                        // The presence of user info marks an existing account. It is signed in and
                        // reported through onVerified without any code step.
                        if(response.getMyUserInfo() != null) {
                            progressBar.setVisibility(View.VISIBLE);

                            //기존 전화번호 유저이므로 로그인 시킴.
                            UserRepository repo = UserRepository.getInstance();
                            repo.handleSignInResponse(response, false);

                            // callback
                            if (listener != null) {
                                listener.onVerified();
                            }
                        } else {
                            //회원가입이 필요한 사용자일 경우임.
                            formattedPhone = fullPhoneNumber.replaceAll("-", "");

                            sendPhoneCode();
                        }
                    } else {

                        // An empty message falls back to the unknown-error toast; the notiType
                        // "popUp" chooses a dialog over a toast.
                        if(response.getMsg() == null || response.getMsg().isEmpty()) {
                            com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
                        } else {
                            if(response.getNotiType() != null && response.getNotiType().equals("popUp")) {
                                CustomDialogKt.showStrMessage(activity, response.getMsg(), true, null);
                            } else {
                                com.soldeno.lysn.AppUtils.showToast(activity, response.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } else {
                    com.soldeno.lysn.AppUtils.showToast(activity, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Only the pending task is cancelled, not the Timer. A cancelled Timer cannot schedule again,
     * and sendPhoneCode reuses this one. It also creates timer when none exists yet.
     */
    private void resetTimer(){
        // The first reset creates the Timer; later resets cancel only the pending task.
        if (timer == null) {
            timer = new Timer("Timer-auth");
        } else {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }

        // Clearing the text fires codeWatcher, which also disables the next button.
        codeInput.setText("");
        disableCodeInput();
        // Shows 00:00 until a new send schedules the countdown.
        remainTimeText.setText(formatTime(0));
    }

    /**
     * Leaves nextButton alone; callers enable it themselves once isInputValid holds.
     */
    private void enableCodeInput() {
        codeInput.setClickable(true);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        if (getContext() != null) {
            codeInput.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_bk));
        }
    }

    /**
     * Besides locking the field, this removes the focus highlight and disables the next button, so
     * no confirmation can start.
     */
    private void disableCodeInput() {
        codeInput.setClickable(false);
        codeInput.setFocusable(false);
        codeInput.setFocusableInTouchMode(false);
        if (getContext() != null) {
            codeInput.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_bk_30));
        }
        remainTimeText.setSelected(false);
        codeUnderline.setSelected(false);
        nextButton.setEnabled(false);
    }

    public void setListener(ContactAuthListener listener) {
        this.listener = listener;
    }

    /**
     * The title joins the displayed country code and the typed number, for example "+44" and
     * "1234" give "+44 1234". Only the OK button carries a listener, and it continues to
     * onNeedSignUp with formattedPhone.
     */
    public void showChangeDeviceDialog() {
        Context context = getContext();
        if(context == null || AppUtils.isFragmentInvalid(this)) {
            return;
        }

        View.OnClickListener okClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onNeedSignUp(formattedPhone);
                }
            }
        };

        String titleStr = String.format("%s %s",
                countrySelector.getTvCountryCode().getText().toString(),
                countrySelector.getEtPhoneNumber().getText().toString()
        );

        ImageConfig title = new ImageConfig(titleStr);
        title.setTextSize(20.0F);
        title.setPaddingTopAndBottom(0.0F);
        ImageConfig content = new ImageConfig(R.string.change_device_message);
        content.setTextColor(R.color.clr_bk_30);

        new CustomDialog.Builder(context)
                .setCustomDialogItems(title, content)
                .setFooterButtons(new CancelButtonConfig(),
                        new OkButtonConfig(okClickListener)
                ).build().show();
    }

    /**
     * onVerified follows an existing-user sign-in, onCancel the title back button, onNeedSignUp a
     * confirmed code, and onBack the dialog button for send errors 30020 and 30021.
     */
    public interface ContactAuthListener {
        void onVerified();
        void onCancel();
        void onNeedSignUp(String phoneNumber);
        void onBack();
    }

    /**
     * Walks the inserted range backwards, prepending each non-space character so the order is
     * kept. It returns null, accepting the input as is, when no Character.isSpaceChar match is
     * found. Otherwise it returns the stripped text, so pasting "12 34" inserts "1234".
     */
    InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            boolean checkIncludespaceChar = false;

            String temp = "";
            for (int i = end - 1; i >= start; i--) {
                char ch = source.charAt(i);
                if (Character.isSpaceChar(ch)) {
                    checkIncludespaceChar = true;
                } else {
                    temp = source.charAt(i) + temp;
                }

            }
            if (checkIncludespaceChar) {
                return temp;
            } else {
                return null;
            }
        }
    };

    /**
     * Enables next only for at least 4 characters before expiry. Unlike isInputValid, it does not
     * check formattedPhone.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(detached) {
                return;
            }
            if (editable != null && editable.toString().length() > 0) {
                if (timeExpired ||  editable.toString().length() < 4) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    /**
     * Hides the keyboard first so the progress bar and any result dialog are not covered.
     */
    View.OnClickListener confirmCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!com.soldeno.lysn.AppUtils.canClick()) {
                return;
            }

            com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());

            requestConfirmCode();
        }
    };

    View.OnClickListener validatePhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!com.soldeno.lysn.AppUtils.canClick()) {
                return;
            }

            com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());

            validatePhoneNumber();
        }
    };

    /**
     * Every edit first locks code entry and the next button. The send button then follows a full
     * Patterns.PHONE match of the text. Code entry reopens only when isInputValid holds, which
     * needs an earlier send and a code of at least 4 characters.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(editable != null && !detached) {
                disableCodeInput();
                if (editable.length() > 0) {
                    Matcher matcher = Patterns.PHONE.matcher(editable);
                    if(matcher.matches()) {
                        sendButton.setEnabled(true);
                    } else {
                        sendButton.setEnabled(false);
                    }
                    if(isInputValid()) {
                        enableCodeInput();
                        nextButton.setEnabled(true);
                    }
                }
            }
        }
    };

    /**
     * Requests a code for formattedPhone with callFlag, so it must run after validatePhoneNumber
     * has set that number. A null response shows a toast, a failed one goes to handleSendError,
     * and success opens code entry and restarts the countdown.
     */
    public void sendPhoneCode() {

        final Context context = getActivity();
        if(context == null || AppUtils.isFragmentInvalid(this)) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        RequestPostSendPhoneCode request = new RequestPostSendPhoneCode(formattedPhone, callFlag);
        UserRepository repo = UserRepository.getInstance();

        repo.sendPhoneCode(request, new IOnRequestListener<ResponsePostSendPhoneCode>() {
            @Override
            public void onResult(boolean success, final ResponsePostSendPhoneCode response) {
                if(AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                    return;
                }

                progressBar.setVisibility(View.GONE);

                if(response == null) {
                    // 실패
                    com.soldeno.lysn.AppUtils.showToast(context, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_LONG);
                    return;
                }

                if(!success) {
                    handleSendError(response);
                } else {
                    enableCodeInput();
                    codeInput.requestFocus();
                    codeResultText.setVisibility(View.INVISIBLE);

                    // The flag is cleared and the start time stamped before scheduling, so the
                    // first tick computes the full 180 seconds.
                    timeExpired = false;
                    authStartTime = System.currentTimeMillis();
                    timerTask = new CountdownTask();
                    if (timer == null) {
                        timer = new Timer("Timer-auth");
                    }
                    // A delay of 0 makes the first tick run at once, so the display jumps to 03:00
                    // without waiting a second. timer is created above when onDestroyView has
                    // released it.
                    timer.schedule(timerTask, 0, 1000);
                    // The server may attach an informational message to a successful send; it is
                    // shown only when non-empty.
                    if(response.getMsg() != null && response.getMsg().isEmpty() == false) {
                        com.soldeno.lysn.AppUtils.showToast(context, response.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    /**
     * Uses the server message when present, otherwise the text ErrorCode looks up for the error
     * code.
     */
    public void handleSendError(final ResponsePostSendPhoneCode response) {
        final FragmentActivity activity = getActivity();
        if(activity == null || AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
            return;
        }
        String message;
        if (response.getMsg() != null && !response.getMsg().isEmpty()) {
            message = response.getMsg();
        } else {
            message = ErrorCode.getErrorMessage(activity, response.getErrorCode(), null);
        }
        switch(response.getErrorCode()) {
            // These two codes get a dialog whose extra button, labelled dongwon_auth_email, leaves
            // through onCancelClicked and listener.onBack. The dialog also closes on an outside
            // tap.
            case 30020:
            case 30021:
                View.OnClickListener rightButtonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelClicked(v);
                    }
                };
                CustomDialog confirmDlg = CustomDialogKt
                        .createStrMessageBuilder(activity, message, R.string.dongwon_auth_email, rightButtonClickListener)
                        .setOutSideAutoClose(true, null).build();
                confirmDlg.show();
                break;
            default:
                // The comparison is written with the literal first, so a null notiType simply
                // falls to the toast.
                if("popUp".equals(response.getNotiType())) {
                    CustomDialogKt.showStrMessage(activity, message, false, null);
                } else {
                    com.soldeno.lysn.AppUtils.showToast(activity, message, Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Dropped when the fragment is no longer valid, so onBack never reaches a listener of a
     * torn-down screen.
     */
    private void onCancelClicked(View view){
        if(AppUtils.isFragmentInvalid(this)) {
            return;
        }

        com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());
        if(listener != null) {
            listener.onBack();
        }
    }

    /**
     * Loads the selector's country list on a background thread, then installs it, a hint and the
     * selection listener on the UI thread.
     */
    class CountryDataLoadTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Object... objects) {

            final FragmentActivity activity = getActivity();
            // Skips the load when the task was cancelled or the fragment went away before the
            // background work started.
            if(isCancelled() == false && activity != null && !AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                countryList = countrySelector.loadCountryDataList(null);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            final Activity activity = getActivity();
            if(activity == null || isCancelled() || AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                return;
            }

            // onPostExecute already runs on the main thread, so this Runnable is queued behind
            // pending UI work and checks fragment validity again when it runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                        return;
                    }
                    // Any exception from the selector is printed, and the progress bar still hides
                    // afterwards.
                    try {
                        countrySelector.setCountryDataList(countryList);
                        countrySelector.setHint(null);
                        countrySelector.setOnItemSelectedListener(position -> selectCountry(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            });


        }

        /**
         * Shows "+" followed by the chosen country's code, for example "44" becomes "+44". It then
         * re-evaluates the inputs, because a changed country may open or lock code entry.
         */
        private void selectCountry(int position) {
            if(detached || countrySelector.getAdapter() == null || countrySelector.getAdapter().getItem(position) == null) {
                return;
            }

            CountryData item = countrySelector.getAdapter().getItem(position);
            String code = String.format("+%s", item.getCountryCode());
            countrySelector.getTvCountryCode().setText(code);
            if (isInputValid()) {
                enableCodeInput();
                nextButton.setEnabled(true);
            } else {
                disableCodeInput();
            }

        }
    }

    /**
     * True only while attached, after a code was requested, before expiry, and with at least 4
     * characters of code entered.
     */
    boolean isInputValid() {
        if (detached) {
            return false;
        }
        if (formattedPhone == null) {
            return false;
        }
        if (codeInput.getText() == null) {
            return false;
        }
        if (countrySelector.getTvCountryCode().getText() == null) {
            return false;
        }
        if (countrySelector.getEtPhoneNumber().getText() == null) {
            return false;
        }
        if (timeExpired) {
            return false;
        }
        if (codeInput.getText().toString().length() < 4) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the Timer's own thread. It only computes the time left and posts it; all view
     * changes happen in countdownHandler.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // After expiry, ticks already queued before cancellation post nothing.
            if(timeExpired) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            // For example, 65,400 ms since the send gives 65 whole seconds, so 115 remain, posted
            // as 1 minute and 55 seconds.
            int count = 180 - (int)((currentTime - authStartTime) / 1000);
            if(count < 0) count = 0;
            int minutes = count / 60;
            int seconds = count % 60;

            // obtainMessage reuses a pooled Message. Minutes travel in arg1 and seconds in arg2.
            Message msg = countdownHandler.obtainMessage();
            msg.arg1 = minutes;
            msg.arg2 = seconds;
            countdownHandler.sendMessage(msg);
        }
    }

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that constructs
     * the fragment, and the UI updates below rely on that being the main thread.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(AppUtils.isFragmentInvalid(ContactAuthFragment.this)) {
                return;
            }

            // Rebuilds total seconds from the two message fields, for example 1 and 55 give 115.
            remainingSeconds = msg.arg1 * 60 + msg.arg2;

            if(remainingSeconds < 0) {
                remainingSeconds = 0;
            }

            remainTimeText.setText(formatTime(remainingSeconds));

            // At zero, expiry is marked, the task is cancelled, entry is locked and the expired
            // notice appears. The Timer itself is kept for the next send.
            if(remainingSeconds <= 0) {
                timeExpired = true;
                if(timerTask != null) {
                    timerTask.cancel();
                }
                disableCodeInput();

                codeResultText.setVisibility(View.VISIBLE);
                codeResultText.setText(R.string.signup_time_expired);
            }
        }
    };

    @NonNull
    private String formatTime(float seconds) {
        int totalSeconds = (int) seconds;
        int minutes = totalSeconds/60;
        int secs = totalSeconds % 60;
        if(secs < 0) {
            secs = 0;
        }

        return String.format("%02d:%02d", minutes, secs);
    }

    public void showProgress(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A null code is ignored. Setting the text fires codeWatcher and the space filter.
     */
    public void setCodeText(String code) {
        if(codeInput != null && code != null) {
            codeInput.setText(code);
        }
    }

    /**
     * First parses with libphonenumber, using the region that CountryCodeSelector maps from the
     * country code, and formats the result as E.164 without the '+'. If parsing fails, it joins
     * the country code and the number by hand instead.
     */
    String normalizePhone(String countryCode, String phoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber p = null;
        try {
            // Parse failures are swallowed, leaving p null so the manual fallback runs.
            p = phoneUtil.parse(phoneNumber, CountryCodeSelector.getRegionCode(countryCode));
        } catch (Exception e) {
            // ignore
        }
        String formatted = null;
        if(p != null) {
            formatted = phoneUtil.format(p, PhoneNumberUtil.PhoneNumberFormat.E164);
        }

        if (formatted != null && !formatted.isEmpty()) {
            if (formatted.startsWith("+")) {
                formatted = formatted.substring(1, formatted.length());
            }
            return formatted;
        } else {
            // The fallback returns null when either part is empty, which validatePhoneNumber
            // treats as invalid input.
            if (countryCode != null && !countryCode.isEmpty() && phoneNumber != null && !phoneNumber.isEmpty()) {
                // 국가코드에서 '+'제거
                if (countryCode.charAt(0) == '+') {
                    countryCode = countryCode.substring(1, countryCode.length());
                }
                // 핸드폰번호의 첫글자가 '0'이면 제거
                if (phoneNumber.charAt(0) == '0') {
                    phoneNumber = phoneNumber.substring(1, phoneNumber.length());
                }
                // For example "+1" with "0123-456" becomes "1" and "123-456", then "1123456" once
                // the dash is removed.
                formatted = countryCode + phoneNumber;
                formatted = formatted.replaceAll("-", "");
            }
        }
        return formatted;
    }
}
