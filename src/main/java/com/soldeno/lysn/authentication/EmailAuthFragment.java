/*
 * Collects an email address and, depending on the integer mode from its arguments, runs either a
 * server-validated sign-up flow or a certification-email flow, reporting back through an
 * EmailAuthListener. In mode 0 every edit refreshes the match list and, for a well-formed address,
 * starts a thread running DelayedValidateTask, which after a one-second pause hands back to
 * validateEmail on the UI thread. The next button stays disabled until that server check succeeds.
 * In other modes the local email pattern alone enables next. Pressing next sends the address
 * through UserRepository and, when a confirm key comes back, calls onConfirmed.
 */
package com.soldeno.lysn.authentication;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetSignUpValidateEmail;
import com.soldeno.lysn.data.model.api.RequestPostSendCertiEmail;
import com.soldeno.lysn.data.model.api.RequestPostSendSignUpEmail;
import com.soldeno.lysn.data.model.api.ResponseGetSignUpValidateEmail;
import com.soldeno.lysn.data.model.api.ResponsePostSendCertiEmail;
import com.soldeno.lysn.data.model.api.ResponsePostSendSignUpEmail;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.repository.UserRepository;

import java.util.ArrayList;
import java.util.Set;

public class EmailAuthFragment  extends Fragment {

    /**
     * Stores mode under the "mode" key; onCreateView reads it back and falls back to 1 when no
     * arguments are present.
     */
    public static EmailAuthFragment newInstance(int mode){
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        EmailAuthFragment fragment = new EmailAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Callbacks to the host: onBack comes from the title-bar back button, and onConfirmed carries
     * the entered address and the server's confirm key after a successful send.
     */
    public interface EmailAuthListener {
        void onBack();
        void onConfirmed(String email, String confirmKey);
    }

    private final int delayMillis = 1000;
    private View progressBar;
    private EditText emailInput;
    private View emailUnderline;
    private TextView noticeView;
    private View nextButton;
    private View deleteButton;

    private StringListAdapter matchAdapter;
    private ArrayList<String> matchList;
    private ListView matchListView;
    /**
     * Source for the match list; updateMatches hides the list whenever this is null or empty.
     */
    private Set<String> registeredEmails = null;

    /**
     * Latest delayed-validation thread; startValidation replaces it, and showInvalidEmail
     * interrupts it while it is still alive.
     */
    private Thread checkThread;

    private EmailAuthListener listener = null;
    /**
     * Overwritten from the arguments in onCreateView; 1 and 2 behave the same everywhere in this
     * class.
     */
    private int mode = 1;
    public void setListener(EmailAuthListener listener) {
        this.listener = listener;
    }

    /**
     * Re-evaluates the screen after every edit, including the setText calls made by the delete
     * button, the match list and clearEmail.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // Here a pattern match only starts a server check; startValidation leaves the next
            // button disabled until validateEmail's callback succeeds.
            if (mode == 0) { // sign-up mode
                updateMatches(s.toString());
                if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                    startValidation(s.toString());
                } else {
                    showInvalidEmail();
                }
            }else{
                if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the field empties.
            if (s.toString().length() > 0) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this instance across configuration changes, so fields such as mode, checkThread
        // and listener survive while the view is rebuilt.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_auth_layout, container, false);

        // Passing null still marks the root clickable, so taps on empty areas are consumed instead
        // of reaching views underneath.
        view.setOnClickListener(null);
        if (getActivity() != null) {
            // Resizes the window for the keyboard and keeps the keyboard hidden on entry.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE  | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // Must run before the bind calls below, because bindTitleBar chooses its texts from mode.
        if(getArguments()!=null){
            mode = getArguments().getInt("mode", 1);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.isClickAllowed())
                    return;
                if (getActivity() != null) {
                    AppUtils.hideKeyboard(getActivity());
                }
            }
        };

        // Tapping the content background only dismisses the keyboard, subject to the shared click
        // throttle.
        View confirmLayout = view.findViewById(R.id.cl_sign_up_view_contents_layout);
        confirmLayout.setOnClickListener(onClickListener);

        progressBar = view.findViewById(R.id.custom_progressbar);

        bindTitleBar(view);

        bindEmailInput(view);

        bindMatchList(view);

        bindNextButton(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mode==0) { // sign-up mode
            checkActivity();
        }
    }

    private void checkActivity() {
        getActivity();
    }
    
    private void bindNextButton(View view) {
        nextButton =  view.findViewById(R.id.tv_talkafe_sign_up_next);
        // Starts disabled; only the text watcher and validateEmail's success branch enable it.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.isClickAllowed())
                    return;

                if(emailInput.getText() == null) {
                    return ;
                }

                if (getActivity() != null) {
                    AppUtils.hideKeyboard(getActivity());
                }
                // Network is checked before the progress bar is shown, so an offline tap leaves
                // the spinner hidden.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    AppUtils.showNetworkError(getActivity());
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                String email = emailInput.getText().toString();
                if (email.length() <= 0 ) {
                    return;
                }

                // call the api
                if (nextButton.isEnabled()) {
                    // Mode 0 sends the sign-up email, and 1 and 2 send the certification email;
                    // any other value sends nothing.
                    switch (mode){
                        case 0: // sign-up mode
                            sendSignUpEmail(email);
                            break;
                        case 1:
                        case 2:
                            sendCertiEmail(email);
                            break;
                    }
                }
            }
        });
    }

    private void bindEmailInput(View view) {
        emailInput = view.findViewById(R.id.et_dontalk_account_register_view_account_id);
        emailInput.setHint(getString(R.string.talkafe_search_friend_email_edit_hint));
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setPrivateImeOptions("defaultinputmode=english;");
        emailInput.addTextChangedListener(textWatcher);

        emailUnderline = view.findViewById(R.id.view_account_register_view_edit_id_underline);
        if (getContext() != null) {
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
        }

        deleteButton = view.findViewById(R.id.view_dontalk_account_register_id_delete);
        deleteButton.setVisibility(View.INVISIBLE);
        // Clearing the text already fires the watcher; in mode 0 the extra showInvalidEmail call
        // sees the empty field, so showNotice falls through to clearNotice and the notice
        // disappears.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.isClickAllowed())
                    return;

                emailInput.setText("");
                if(mode==0) { // sign-up mode
                    showInvalidEmail();
                }
            }
        });

        noticeView = (TextView) view.findViewById(R.id.view_sign_up_email_notice);
    }

    private void bindMatchList(View view) {
        matchListView = view.findViewById(R.id.lv_sign_up_match_account_list);
        matchList = new ArrayList<>();
        // matchList is handed to the adapter; updateMatches clears and refills it, then notifies
        // the adapter.
        matchAdapter = new StringListAdapter(getActivity(), android.R.id.text1, matchList);
        matchListView.setAdapter(matchAdapter);
        matchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!com.soldeno.lysn.AppUtils.isClickAllowed())
                    return;

                if (matchAdapter.getCount() <= position) {
                    return;
                }
                matchListView.setVisibility(View.GONE);
                String selectedAccount = matchAdapter.getItem(position);
                if (selectedAccount != null) {
                    // setText fires the text watcher, so the chosen address is validated like
                    // typed input; the cursor is then moved to its end.
                    emailInput.setText(selectedAccount);
                    emailInput.setSelection(selectedAccount.length());
                }
            }
        });
    }

    private void bindTitleBar(View view){
        TextView titleText = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        TextView contentText = (TextView) view.findViewById(R.id.tv_sign_up_title);
        // Modes 1 and 2 show the same title and message; any other value leaves the layout's own
        // texts.
        switch (mode){
            case 0: // sign-up mode
                titleText.setText(getString(R.string.sign_up_title));
                contentText.setText(getText(R.string.sign_up_content_message));
                break;
            case 1:
                titleText.setText(getString(R.string.dongwon_auth_email));
                contentText.setText(getText(R.string.dontalk_dontalk_account_login_forgot_password_input_notice));
                break;
            case 2:
                titleText.setText(getString(R.string.dongwon_auth_email));
                contentText.setText(getText(R.string.dontalk_dontalk_account_login_forgot_password_input_notice));
                break;
        }

        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.soldeno.lysn.AppUtils.isClickAllowed())
                    return;

                if (listener != null) {
                    listener.onBack();
                }
            }
        });
    }

    private void sendCertiEmail(final String email) {
        if ((email == null) || (getActivity() == null)) {
            return;
        }
        RequestPostSendCertiEmail certiEmailRequest = new RequestPostSendCertiEmail(email);
        UserRepository.getInstance().sendCertiEmail(certiEmailRequest, new IOnRequestListener<ResponsePostSendCertiEmail>() {
            @Override
            public void onResult(boolean ret, ResponsePostSendCertiEmail response) {
                // The result can arrive after the fragment is detached or its view destroyed, so
                // both are checked before any view is touched.
                FragmentActivity activity = getActivity();
                if (activity == null || com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(EmailAuthFragment.this)) {
                    return;
                }
                progressBar.setVisibility(View.GONE);

                // A null response only hides the spinner.
                if (response == null) {
                    return;
                }
                // On success the host receives the confirm key as returned, with no emptiness
                // check, unlike the sign-up path; on failure only a non-empty server message is
                // shown, as a dialog.
                if (ret) {
                    if (listener != null) {
                        listener.onConfirmed(email, response.getConfirmKey());
                    }

                }else if (response.getMsg() != null && !response.getMsg().isEmpty()) {
                    CustomDialogKt.showStrMessage(activity, response.getMsg(), true, null);
                }
            }
        });
    }

    private void  sendSignUpEmail(final String email){
        if (getContext() == null) {
            return;
        }
        RequestPostSendSignUpEmail signUpEmailRequest = new RequestPostSendSignUpEmail(email);
        // The result is routed to handleSignUpResponse, which performs the fragment-validity
        // checks.
        UserRepository.getInstance().sendSignUpEmail(signUpEmailRequest, (ret, response) -> {

            handleSignUpResponse(email, ret, response);
        });
    }

    /**
     * Called on the UI thread by ValidateOnUiThread, about one second after startValidation
     * started the thread.
     */
    final void validateEmail(final String email) {
        if (getActivity() == null || email == null) {
            return;
        }

        if (!email.equals(emailInput.getText().toString())) {
            return;
        }

        // When offline, the error is shown and the notice keeps the checking text set by
        // startValidation.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showNetworkError(getActivity());
            return;
        }

        noticeView.setText(getString(R.string.talkafe_checking));
        if (getContext() != null) {
            noticeView.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_main));
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
        }
        RequestGetSignUpValidateEmail signUpValidateEmailRequest = new RequestGetSignUpValidateEmail(email);
        UserRepository.getInstance().validateSignUpEmail(signUpValidateEmailRequest, new IOnRequestListener<ResponseGetSignUpValidateEmail>() {
            @Override
            public void onResult(boolean ret, ResponseGetSignUpValidateEmail response) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(EmailAuthFragment.this)) {
                    return;
                }
                // The same comparison is repeated, because the field may have been edited while
                // the request was in flight.
                if (!email.equals(emailInput.getText().toString())) {
                    return;
                }
                // This is the only place in sign-up mode that enables the next button.
                if(ret) {
                    nextButton.setEnabled(true);
                    noticeView.setText(getString(R.string.talkafe_email_valid));
                    if (getContext() != null) {
                        noticeView.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_main));
                        emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
                    }
                } else {
                    nextButton.setEnabled(false);
                    // Notice priority: error code 205 maps to the already-joined string, otherwise
                    // a non-empty server message is used, otherwise the generic invalid-email
                    // string.
                    String notice = getString(R.string.talkafe_email_invalid);
                    if (response != null) {
                        if (response.getErrorCode() == 205) {
                            notice = getString(R.string.talkafe_email_already_join);
                        } else if (response.getMsg() != null && !response.getMsg().isEmpty()) {
                            notice = response.getMsg();
                        }
                    }
                    showNotice(notice);
                }
            }
        });
    }
    // show noticeView message
    private void showNotice(String str) {
        // An empty field leaves nothing to report, so the notice is cleared instead; both branches
        // leave next disabled.
        if (emailInput.getText() != null && !emailInput.getText().toString().isEmpty()) {
            noticeView.setText(str);
            if (getContext() != null) {
                noticeView.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
                emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
            }
            nextButton.setEnabled(false);
        } else {
            clearNotice();
        }
    }

    // show invalid
    private void showInvalidEmail() {
        // Sends an interrupt to a still-running validation thread; a later validateEmail call is
        // discarded anyway when the field has changed.
        if (checkThread != null && checkThread.isAlive()) {
            checkThread.interrupt();
        }
        showNotice(getString(R.string.talkafe_email_invalid));
    }

    // clear noticeView message
    private void clearNotice() {
        noticeView.setText("");
        nextButton.setEnabled(false);
        if (getContext() != null) {
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
        }
    }

    // process sign-up email api response
    private void handleSignUpResponse(String email, boolean ret, ResponsePostSendSignUpEmail response) {
        Context context = getContext();
        if (context == null || com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(EmailAuthFragment.this)) {
            return;
        }

        progressBar.setVisibility(View.GONE);

        // getRet is checked for null before it is unboxed in the next branch; a missing response
        // or a missing ret shows the unknown-error toast.
        if (response == null || response.getRet() == null) {
            AppUtils.showToastRes(context, R.string.wibeetalk_moim_error_code_unknown);
            return;
        }

        // Success needs both a true ret and a non-empty confirm key; a true ret with an empty key
        // falls through to the message branches.
        if (response.getRet() && response.getConfirmKey() != null && !response.getConfirmKey().isEmpty()) {
            if (listener != null) {
                listener.onConfirmed(email, response.getConfirmKey());
            }
        } else if (response.getMsg() != null && !response.getMsg().isEmpty()) {
            // Message display: error code 30013 uses the dialog with false as its third argument,
            // notiType "popUp" uses it with true, and anything else becomes a short toast.
            if(response.getErrorCode() == 30013)
                CustomDialogKt.showStrMessage(context, response.getMsg(), false, null);
            else if (response.getNotiType() != null && response.getNotiType().equals("popUp"))
                CustomDialogKt.showStrMessage(context, response.getMsg(), true, null);
            else
                AppUtils.showToast(context, response.getMsg(), Toast.LENGTH_SHORT);
        } else {
            // With no message, error code 0 shows nothing; any other code is turned into text by
            // ErrorCode.getErrorMessage.
            if(response.getErrorCode() == 0)
                return;

            AppUtils.showToast(context, ErrorCode.getErrorMessage(context, response.getErrorCode(), null), Toast.LENGTH_SHORT);
        }
    }

    // update the list of registered emails matching the input
    public void updateMatches(String input) {
        // Suggestions come from registeredEmails: empty input lists all of them, and otherwise
        // PrefixSearchTask filters them and reports through onResults.
        FragmentActivity activity = getActivity();
        if (activity == null || matchAdapter == null) {
            return;
        }
        if (registeredEmails == null || registeredEmails.isEmpty()) {
            matchListView.setVisibility(View.GONE);
            return;
        }

        // Cleared and notified before the search, so old suggestions disappear while results are
        // pending.
        matchList.clear();
        matchAdapter.notifyDataSetChanged();

        if (input == null || input.isEmpty()) {
            matchList.addAll(new ArrayList<String>(registeredEmails));
            matchAdapter.notifyDataSetChanged();
            matchListView.setVisibility(View.VISIBLE);
            return;
        }

        PrefixSearchTask prefixSearchTask = new PrefixSearchTask(new PrefixSearchTask.PrefixSearchListener() {
            @Override
            public void onResults(ArrayList<String> list) {
                // The result can arrive after detachment, so it bails out when the activity is
                // gone; a null or empty result hides the list.
                if (getActivity() == null) {
                    return;
                }
                matchList.clear();
                if (list != null && list.size() > 0) {
                        matchList.addAll(list);
                    matchListView.setVisibility(View.VISIBLE);
                } else {
                    matchListView.setVisibility(View.GONE);
                }
                matchAdapter.notifyDataSetChanged();
            }
        });
        prefixSearchTask.execute(registeredEmails, input);
    }

    public void startValidation(String email) {
        // Runs first to interrupt the previous thread and disable next; its invalid notice is
        // immediately replaced by the checking text below.
        showInvalidEmail();
        noticeView.setText(getString(R.string.talkafe_checking));
        if (getContext() != null) {
            noticeView.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_main));
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
        }
        // A fresh thread per call; DelayedValidateTask sleeps one second, then posts validation
        // back to the UI thread.
        checkThread = new Thread(new DelayedValidateTask(this, email));
        checkThread.start();
    }

    /**
     * Clearing the field fires the text watcher, which disables next and, in mode 0, clears the
     * notice.
     */
    public void clearEmail() {
        emailInput.setText("");
    }
}
