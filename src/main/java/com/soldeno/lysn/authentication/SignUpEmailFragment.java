package com.soldeno.lysn.authentication;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetSignUpValidateEmail;
import com.soldeno.lysn.data.model.api.ResponseGetSignUpValidateEmail;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;

import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Pattern;

public class SignUpEmailFragment extends Fragment {

    // Special characters allowed in a password (regex character class content)
    private static final String SPECIAL_CHARACTERS = "\"'\\u0060\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u002D\\u005F\\u003D\\u002B\\u005B\\u005D\\u007B\\u007D\\u005C\\u007C\\u003B\\u003A\\u2018\\u201C\\u002C\\u002E\\u003C\\u003E\\u002F\\u003F";

    // Thread that runs the delayed email validation
    private Thread checkThread;

    public interface OnSignUpActionListener {
        void onBackClick();
        void onNextClick(final String email, final String password);
    }

    private OnSignUpActionListener actionListener;
    View backButton;
    EditText emailInput;
    View emailDeleteButton;
    View emailUnderline;
    TextView emailNotice;
    ListView matchAccountList;
    StringListAdapter matchAdapter;
    private ArrayList<String> matchAccounts;
    private Set<String> accountIds = null;
    View progressBar;

    EditText passwordInput;
    View passwordDeleteButton;
    View passwordUnderline;
    TextView passwordNote;
    View passwordVisibilityButton;
    View nextButton;

    String validEmail = null;
    String validPassword = null;
    boolean destroyed = false;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isClickAllowed())
                return;
            if (destroyed)
                return;

            int id = v.getId();
            if (id == backButton.getId()) {
                // 0. goto back
                if (actionListener != null)
                    actionListener.onBackClick();
            }
            else if (id == emailDeleteButton.getId()) {
                // 1. delete email words
                emailInput.setText("");
            }
            else if (id == passwordDeleteButton.getId()) {
                // 2. delete password words
                passwordInput.setText("");
            }
            else if (id == passwordVisibilityButton.getId()) {
                // 3.  change password visibility of password input
                if (passwordVisibilityButton.getTag() != null && passwordVisibilityButton.getTag().equals(false)) {
                    passwordInput.setTransformationMethod(null);
                    passwordVisibilityButton.setTag(true);
                    passwordVisibilityButton.setBackgroundResource(R.drawable.ic_show_on);
                }
                else {
                    passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                    passwordVisibilityButton.setTag(false);
                    passwordVisibilityButton.setBackgroundResource(R.drawable.ic_show_off);
                }
                passwordInput.setSelection(passwordInput.length());
            }
            else if (id == nextButton.getId()) {
                // 4. try to finish sign up process
                if (validEmail == null || validPassword == null)
                    return;

                // Clicking confirm starts the sign up process with the entered email and password
                if (actionListener != null)
                    actionListener.onNextClick(emailInput.getText().toString(), passwordInput.getText().toString());

            }
        }
    };

    private void updateNextButton() {
        if (validEmail == null || validPassword == null)
            nextButton.setEnabled(false);
        else
            nextButton.setEnabled(true);

    }
    private void resetEmailState() {
        emailNotice.setText("");
        if (getContext() != null)
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
        validEmail = null;
        updateNextButton();
    }

    private void requestContactPermission() {
        if(destroyed || getActivity() == null)
            return;

        ArrayList<PermissionSpec.PermissionItem> reqList = new ArrayList<>();
        reqList.add(PermissionSpec.PermissionItem.CONTACT);
        ((BaseActivity)getActivity()).requestPermissions(reqList, new PermissionCallback() {
            @Override
            public void onRequest() {
            }
            @Override
            public void onComplete() {
                if(destroyed || getActivity() == null)
                    return;

                try {
                    progressBar.setVisibility(View.VISIBLE);
                    accountIds = MoimUtils.getAccountEmails(getActivity());
                    progressBar.setVisibility(View.GONE);
                    updateMatchAccounts("");
                } catch (Exception ignore) {}
            }
            @Override
            public void onCancel() {
            }
        });
    }
    private void setupMatchList() {
        matchAccounts = new ArrayList<>();
        matchAdapter = new StringListAdapter(getActivity(), android.R.id.text1, matchAccounts);
        matchAccountList.setAdapter(matchAdapter);
        matchAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(matchAdapter.getCount() <= position)
                    return;

                matchAccountList.setVisibility(View.GONE);
                String email = matchAdapter.getItem(position);
                if(email != null) {
                    emailInput.setText(email);
                    emailInput.setSelection(email.length());
                }
            }
        });
    }

    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null)
                return;
            // if there is valid email already,
            if (validEmail != null && validEmail.equals(s.toString()))
                return;
            validEmail = null;
            updateNextButton();

            updateMatchAccounts(s.toString());
            // email form checking
            final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            if (emailPattern.matcher(s).matches())
                checkEmailAvailability(s.toString());
            else
                showEmailInvalid();
            // change state of email delete button
            updateEmailDeleteButton();
        }
    };
    final void requestEmailValidation(final String email) {
        // Nothing to do without an activity, a valid email, or after the view is destroyed
        if (getActivity() == null || destroyed || email == null || email.isEmpty())
            return;

        // Only validate if the field still holds this email
        if (!email.equals(emailInput.getText().toString()))
            return;

        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showNetworkError(getActivity());
            return;
        }
        RequestGetSignUpValidateEmail requestSignUpValidateEmail = new RequestGetSignUpValidateEmail(email);
        UserRepository.Companion.getInstance().validateSignUpEmail(requestSignUpValidateEmail, new IOnRequestListener<ResponseGetSignUpValidateEmail>() {
            @Override
            public void onResult(boolean result, ResponseGetSignUpValidateEmail response) {

                // If fragment is invalid don't do anything or crash may occur.
                if(com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(SignUpEmailFragment.this))
                    return;

                validEmail = null;

                // If the field text changed since this request, return.
                if(!email.equals(emailInput.getText().toString())) {
                    updateNextButton();
                    return;
                }

                if (result) {
                    // Success! Can sign up with this email!
                    validEmail = emailInput.getText().toString();
                    emailNotice.setText(getString(R.string.talkafe_email_valid));
                    if (getContext() != null) {
                        emailNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_main));
                        emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
                    }
                } else {
                    // Show email invalid in case of failure.
                    //  Priority: Default string -> Server response string -> Already joined string
                    String info = getString(R.string.talkafe_email_invalid);
                    if(response != null) {
                        if(response.getErrorCode() == 205) {
                            info = getString(R.string.talkafe_email_already_join);
                        }
                        else {
                            if(response.getMsg() != null && !response.getMsg().isEmpty())
                                info = response.getMsg();
                        }
                    }
                    showEmailError(info);
                }

                updateNextButton();
            }
        });
    }
    private void showEmailError(String error) {
        // If email with any text is invalid -> Show error
        if (emailInput.getText() != null && !emailInput.getText().toString().isEmpty()) {
            emailNotice.setText(error);
            if (getContext() != null) {
                emailNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
                emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
            }
            validEmail = null;
            updateNextButton();
        }
        // Else -> Show reset state (Empty)
        else {
            resetEmailState();
        }
    }
    private void showEmailInvalid() {
        // Interrupt any pending email validation thread
        if (checkThread != null && checkThread.isAlive())
            checkThread.interrupt();

        showEmailError(getString(R.string.talkafe_email_invalid));
    }
    View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Context context = getContext();
            if (context == null)
                return;
            if (hasFocus) {
                updateEmailDeleteButton();
                if (emailNotice.getText() != null && emailNotice.getText().length() > 0
                        && !emailNotice.getText().toString().equals(getString(R.string.talkafe_checking))
                        && !emailNotice.getText().toString().equals(getString(R.string.talkafe_email_valid)))
                    emailUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                else
                    emailUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
            } else {
                emailDeleteButton.setVisibility(View.INVISIBLE);
                if (emailNotice.getText() != null && emailNotice.getText().length() > 0) {
                    if (emailNotice.getText().equals(getString(R.string.talkafe_checking)))
                        emailUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                    else if (emailNotice.getText().equals(getString(R.string.talkafe_email_valid))) {
                        emailNotice.setText("");
                        emailUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                    } else
                        emailUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                } else
                    emailUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
            }
        }
    };
    private void updateEmailDeleteButton() {
        if (emailInput.getText().toString().length() > 0)
            emailDeleteButton.setVisibility(View.VISIBLE);
        else
            emailDeleteButton.setVisibility(View.INVISIBLE);
    }

    private void updatePasswordDeleteButton() {
        if (passwordInput.getText().toString().isEmpty())
            passwordDeleteButton.setVisibility(View.INVISIBLE);
        else
            passwordDeleteButton.setVisibility(View.VISIBLE);
    }
    private final int maxPasswordLength = 1000;
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null)
                return;
            updatePasswordDeleteButton();
            String pw = s.toString();
            if (pw.length() == 0) {
                validPassword = null;
                passwordNote.setText("");
                passwordUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
                updateNextButton();
                return;
            }

            // 10 ~ 13 char,  contain 2 of supported character type(lowercase/uppercase/number/special);
            String regex = "^(?=.*[a-z])(?=.*[A-Z]).{10,13}$" // 10~13, lowercase + uppercase
                    + "|(?=.*[a-z])(?=.*[0-9]).{10,13}$" // 10~13, lowercase + number
                    + "|(?=.*[a-z])(?=.*[" + SPECIAL_CHARACTERS + "]).{10,13}$" // 10~13, lowercase + special
                    + "|(?=.*[A-Z])(?=.*[0-9]).{10,13}$" // 10~13, uppercase + number
                    + "|(?=.*[A-Z])(?=.*[" + SPECIAL_CHARACTERS + "]).{10,13}$" // 10~13, uppercase + special
                    + "|(?=.*[0-9])(?=.*[" + SPECIAL_CHARACTERS + "]).{10,13}$"; // 10~13, number + special

            if (Pattern.compile(regex).matcher(pw).matches()) {// valid
                validPassword = pw;
                passwordUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
                passwordNote.setText(getString(R.string.talkafe_password_valid));
                passwordNote.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_main));
            } else {// invalid
                validPassword = null;
                passwordUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
                passwordNote.setText(getString(R.string.plz_according_to_password_format));
                passwordNote.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
            }
            updateNextButton();
        }
    };
    View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Context context = getContext();
            if (context == null)
                return;
            if (hasFocus) {
                passwordVisibilityButton.setVisibility(View.VISIBLE);
                updatePasswordDeleteButton();
                if (passwordNote.getText() != null && passwordNote.getText().length() > 0) {
                    // valid password
                    if (validPassword != null)
                        passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                    else
                        passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                } else {
                    passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                }
            } else {
                passwordVisibilityButton.setVisibility(View.INVISIBLE);
                passwordDeleteButton.setVisibility(View.INVISIBLE);
                if (passwordNote.getText() != null && passwordNote.getText().length() > 0) {
                    if (passwordNote.getText().equals(getString(R.string.talkafe_password_valid))) {
                        passwordNote.setText("");
                        passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                    } else
                        passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                } else {
                    passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                }
            }
        }
    };
    InputFilter passwordCharFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.length() > 0) {
                if (source.length() == 1) {
                    if (!Pattern.matches("[A-Za-z0-9" + SPECIAL_CHARACTERS + "]", source)) {
                        toast.show();
                        return "";
                    }
                }
                else {
                        if(!Pattern.compile("^[A-Za-z0-9" + SPECIAL_CHARACTERS + "]+$").matcher(source).matches()) {
                            toast.show();
                            return "";
                        }
                }
            }
            return null;
        }
    };
    private Toast toast;

    public SignUpEmailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_email_auth_and_set_password_layout, container, false);
        v.setOnClickListener(null);

        destroyed = false;
        ((TextView)v.findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.sign_up_title);
        backButton = v.findViewById(R.id.view_dontalk_title_bar_back);
        emailInput = v.findViewById(R.id.et_dontalk_account_register_view_account_id);
        emailDeleteButton = v.findViewById(R.id.view_dontalk_account_register_id_delete);
        emailUnderline = v.findViewById(R.id.view_account_register_view_edit_id_underline);
        emailNotice = v.findViewById(R.id.view_sign_up_email_notice);
        matchAccountList = v.findViewById(R.id.lv_sign_up_match_account_list);
        passwordInput = v.findViewById(R.id.et_pw_register_pw);
        passwordDeleteButton = v.findViewById(R.id.view_pw_register_btn_pw_delete);
        passwordUnderline = v.findViewById(R.id.view_pw_register_pw_underline);
        passwordNote = v.findViewById(R.id.tv_pw_register_pw_note);
        nextButton = v.findViewById(R.id.tv_btn_next);
        nextButton.setVisibility(View.VISIBLE);
        progressBar = v.findViewById(R.id.custom_progressbar);

        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);
        emailInput.addTextChangedListener(emailWatcher);
        emailInput.setOnFocusChangeListener(emailFocusListener);
        emailDeleteButton.setOnClickListener(clickListener);
        emailDeleteButton.setVisibility(View.INVISIBLE);
        passwordInput.setFilters(com.soldeno.lysn.tools.AppUtils.appendInputFilter(passwordInput.getFilters(), new InputFilter.LengthFilter(13)));
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(passwordFocusListener);
        passwordInput.setFilters(com.soldeno.lysn.tools.AppUtils.appendInputFilter(passwordInput.getFilters(), passwordCharFilter));
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordDeleteButton.setVisibility(View.INVISIBLE);
        passwordDeleteButton.setOnClickListener(clickListener);
        passwordVisibilityButton = v.findViewById(R.id.view_pw_register_btn_pw_visibility);
        passwordVisibilityButton.setOnClickListener(clickListener);
        passwordVisibilityButton.setTag(false);
        passwordVisibilityButton.setVisibility(View.INVISIBLE);
        nextButton.setOnClickListener(clickListener);
        nextButton.setEnabled(false);

        toast = Toast.makeText(getActivity(), getString(R.string.wibeetalk_moim_keword_unsupport_character),
                Toast.LENGTH_SHORT);

        if (getContext() != null) {
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
            passwordUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_gray_ee));
        }

        setupMatchList();
        requestContactPermission();

        return v;
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }

    public void updateMatchAccounts(final String input) {
        if(getActivity() == null || matchAdapter == null)
            return;

        if(accountIds == null || accountIds.isEmpty()) {
            matchAccountList.setVisibility(View.GONE);
            return;
        }

        matchAccounts.clear();
        matchAdapter.notifyDataSetChanged();

        if(input == null || input.isEmpty()) {
            matchAccounts.addAll(new ArrayList<>(accountIds));
            matchAdapter.notifyDataSetChanged();
            matchAccountList.setVisibility(View.VISIBLE);
            return;
        }

        PrefixSearchTask task = new PrefixSearchTask(new PrefixSearchTask.PrefixSearchListener(){
            @Override
            public void onResults(ArrayList<String> result) {
                if(getActivity() == null || destroyed)
                    return;
                matchAccounts.clear();
                if(result != null && result.size() > 0) {
                    matchAccounts.addAll(result);
                    matchAccountList.setVisibility(View.VISIBLE);
                }
                else {
                    matchAccountList.setVisibility(View.GONE);
                }
                matchAdapter.notifyDataSetChanged();
            }
        });
        task.execute(accountIds, input);
    }
    public void checkEmailAvailability(final String email) {
        // The server check runs after a short delay on a background thread
        showEmailInvalid();
        emailNotice.setText(getString(R.string.talkafe_checking));
        if (getContext() != null) {
            emailNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_main));
            emailUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_main));
        }

        checkThread = new Thread(new EmailCheckRunnable(SignUpEmailFragment.this, email));

        checkThread.start();
    }

    public void setOnSignUpListener(OnSignUpActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
