package com.soldeno.lysn.authentication;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutPassword;
import com.soldeno.lysn.data.model.api.ResponsePutPassword;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordRegisterFragment extends Fragment {
    private View progressBar;
    private TextView joinButton;

    private EditText passwordInput;
    private View passwordClearButton;
    private View passwordVisibilityButton;
    private View passwordUnderline;
    private TextView passwordNoteText;

    private EditText confirmInput;
    private View confirmClearButton;
    private View confirmVisibilityButton;
    private View confirmUnderline;
    private TextView confirmNoteText;

    PasswordRegisterListener listener = null;
    private boolean isPasswordValid = false;

    private boolean isDestroyed = false;
    private int mode = 0; // 0: hand the password to the listener, 1 or 2: send it to the server

    private String email = null;

    private Toast inputToast;

    public static PasswordRegisterFragment newInstance(int mode, String email) {

        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("email", email);
        PasswordRegisterFragment fragment = new PasswordRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        isDestroyed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_password_register_layout, container, false);
        root.setOnClickListener(null);

        if (getActivity() != null) getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Bundle args = getArguments();
        if (args != null) {
            mode = getArguments().getInt("mode", 0);
            email = getArguments().getString("email", null);
        }

        progressBar = root.findViewById(R.id.custom_progressbar);
        joinButton = (TextView) root.findViewById(R.id.tv_dontalk_account_register_view_join);

        TextView titleView = (TextView) root.findViewById(R.id.tv_password_title);
        if (mode == 0) titleView.setText(R.string.input_use_password);
        else titleView.setText(R.string.password_register_content_message);

        passwordInput = (EditText) root.findViewById(R.id.et_pw_register_pw);
        passwordClearButton = root.findViewById(R.id.view_pw_register_btn_pw_delete);
        passwordVisibilityButton = root.findViewById(R.id.view_pw_register_btn_pw_visibility);
        passwordUnderline = root.findViewById(R.id.view_pw_register_pw_underline);
        passwordNoteText = (TextView) root.findViewById(R.id.tv_pw_register_pw_note);

        confirmInput = (EditText) root.findViewById(R.id.et_pw_register_pw_check);
        confirmClearButton = root.findViewById(R.id.view_pw_register_btn_pw_check_delete);
        confirmVisibilityButton = root.findViewById(R.id.view_pw_register_btn_pw_check_visibility);
        confirmUnderline = root.findViewById(R.id.view_pw_register_pw_check_underline);
        confirmNoteText = (TextView) root.findViewById(R.id.tv_pw_register_pw_check_note);

        inputToast = Toast.makeText(getActivity(), getString(R.string.wibeetalk_moim_keword_unsupport_character), Toast.LENGTH_SHORT);

        View contentsFrame = root.findViewById(R.id.ll_pw_register_contents_frame);
        contentsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed) return;
                if (!com.soldeno.lysn.AppUtils.isClickAllowed()) return;

                if (getActivity() != null) com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());
            }
        });

        setupTitleBar(root);
        setupListeners();
        return root;
    }

    private void setupTitleBar(View root) {
        TextView titleBarText = (TextView) root.findViewById(R.id.tv_dontalk_title_bar_text);
        titleBarText.setText(getString(R.string.password_register_title));

        View backButton = root.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed) return;
                if (!com.soldeno.lysn.AppUtils.isClickAllowed()) return;
                if (listener != null) {
                    com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());
                    listener.onBack();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;

        super.onDestroy();
    }

    public boolean isValidPassword(String inputPassword) {
        if (isDestroyed) return false;

        if (inputPassword == null || inputPassword.isEmpty()) return false;
        String regex = "^" +
                "(?=.*[a-z])(?=.*[A-Z]).{10,13}$|" +
                "(?=.*[a-z])(?=.*[0-9]).{10,13}$|" +
                "(?=.*[a-z])(?=.*[\"'\\u0060\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u002D\\u005F\\u003D\\u002B\\u005B\\u005D\\u007B\\u007D\\u005C\\u007C\\u003B\\u003A\\u2018\\u201C\\u002C\\u002E\\u003C\\u003E\\u002F\\u003F]).{10,13}$|" +
                "(?=.*[A-Z])(?=.*[0-9]).{10,13}$|" +
                "(?=.*[A-Z])(?=.*[\"'\\u0060\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u002D\\u005F\\u003D\\u002B\\u005B\\u005D\\u007B\\u007D\\u005C\\u007C\\u003B\\u003A\\u2018\\u201C\\u002C\\u002E\\u003C\\u003E\\u002F\\u003F]).{10,13}$|" +
                "(?=.*[0-9])(?=.*[\"'\\u0060\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u002D\\u005F\\u003D\\u002B\\u005B\\u005D\\u007B\\u007D\\u005C\\u007C\\u003B\\u003A\\u2018\\u201C\\u002C\\u002E\\u003C\\u003E\\u002F\\u003F]).{10,13}$";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(inputPassword);

        if (m.matches()) return true;
        else return false;
    }

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (isDetached()) return;

            Context context = getContext();
            if (context == null) return;

            if (s == null) return;

            boolean confirmIsEmpty = (confirmInput.getText() == null || confirmInput.getText().length() <= 0);

            if (s.toString().isEmpty()) {
                passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                passwordNoteText.setText("");
                isPasswordValid = false;
            } else {
                if (isValidPassword(s.toString())) {
                    passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                    passwordNoteText.setText(getString(R.string.talkafe_password_valid));
                    passwordNoteText.setTextColor(ContextCompat.getColor(context, R.color.clr_main));
                    isPasswordValid = !confirmIsEmpty && s.toString().equals(confirmInput.getText().toString());
                } else {
                    passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                    passwordNoteText.setText(getString(R.string.plz_according_to_password_format));
                    passwordNoteText.setTextColor(ContextCompat.getColor(context, R.color.clr_mgt));
                    confirmNoteText.setText("");
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                    isPasswordValid = false;
                }
            }

            if (isPasswordValid) {
                confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                confirmNoteText.setText(getString(R.string.talkafe_password_same));
                confirmNoteText.setTextColor(ContextCompat.getColor(context, R.color.clr_main));
            } else if (!confirmIsEmpty) {
                if (isValidPassword(passwordInput.getText().toString())) {
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                    confirmNoteText.setText(getString(R.string.profilemakesubpopuperror3));
                    confirmNoteText.setTextColor(ContextCompat.getColor(context, R.color.clr_mgt));
                } else {
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                    confirmNoteText.setText("");
                }
            } else {
                confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                confirmNoteText.setText("");
            }

            int vis = s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE;
            passwordClearButton.setVisibility(vis);

            updateJoinButton();
        }
    };


    TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (isDetached()) return;

            Context context = getContext();
            if (context == null) return;

            if (s == null) return;

            String password;
            if (passwordInput.getText() != null) password = passwordInput.getText().toString();
            else password = "";

            boolean pwValid = isValidPassword(password);
            if (pwValid) isPasswordValid = s.toString().equals(password);
            else isPasswordValid = false;

            if (isPasswordValid) {
                confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                confirmNoteText.setText(getString(R.string.talkafe_password_same));
                confirmNoteText.setTextColor(ContextCompat.getColor(context, R.color.clr_main));
            } else if (s.toString().isEmpty()) {
                confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                confirmNoteText.setText("");
            } else {
                if (pwValid) {
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                    confirmNoteText.setText(getString(R.string.profilemakesubpopuperror3));
                    confirmNoteText.setTextColor(ContextCompat.getColor(context, R.color.clr_mgt));
                } else {
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                    confirmNoteText.setText("");
                }
            }

            int vis = s.toString().isEmpty() ? View.INVISIBLE : View.VISIBLE;
            confirmClearButton.setVisibility(vis);

            updateJoinButton();
        }
    };

    private void updateJoinButton() {
        joinButton.setEnabled(isPasswordValid);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!com.soldeno.lysn.AppUtils.isClickAllowed()) return;
            if (isDestroyed) return;

            if (v.getId() == joinButton.getId()) {
                com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());

                if (!com.soldeno.lysn.AppUtils.isNetworkAvailable(getActivity())) {
                    com.soldeno.lysn.AppUtils.showNetworkError(getActivity());
                    return;
                }

                String password = passwordInput.getText().toString();
                switch (mode) {
                    case 0:
                        if (listener != null) listener.onComplete(password);
                        break;
                    case 1:
                    case 2:
                        putPassword(password);
                        break;
                }

            } else if (v.getId() == passwordVisibilityButton.getId()) {
                togglePasswordVisibility(passwordInput, passwordVisibilityButton);
            } else if (v.getId() == confirmVisibilityButton.getId()) {
                togglePasswordVisibility(confirmInput, confirmVisibilityButton);
            } else if (v.getId() == passwordClearButton.getId()) {
                passwordInput.setText("");
            } else if (v.getId() == confirmClearButton.getId()) {
                confirmInput.setText("");
            }
        }
    };

    private void togglePasswordVisibility(EditText field, View button) {
        if (button.getTag().equals(false)) {
            field.setTransformationMethod(null);
            button.setTag(true);
            button.setBackgroundResource(R.drawable.ic_show_on);
        } else {
            field.setTransformationMethod(new PasswordTransformationMethod());
            button.setTag(false);
            button.setBackgroundResource(R.drawable.ic_show_off);
        }

        field.setSelection(field.length());
    }

    InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.length() > 0) {
                if (source.length() == 1) {
                    if (!Pattern.matches("[A-Za-z0-9\"'\\u0060\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u002D\\u005F\\u003D\\u002B\\u005B\\u005D\\u007B\\u007D\\u005C\\u007C\\u003B\\u003A\\u2018\\u201C\\u002C\\u002E\\u003C\\u003E\\u002F\\u003F]", source)) {
                        inputToast.show();
                        return "";
                    }
                } else {
                    if (!Pattern.compile("^[A-Za-z0-9\"'\\u0060\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u002D\\u005F\\u003D\\u002B\\u005B\\u005D\\u007B\\u007D\\u005C\\u007C\\u003B\\u003A\\u2018\\u201C\\u002C\\u002E\\u003C\\u003E\\u002F\\u003F]+$").matcher(source).matches()) {
                        inputToast.show();
                        return "";
                    }
                }
            }
            return null;
        }
    };

    private void applyPasswordRules(EditText field) {
        field.setFilters(AppUtils.appendInputFilter(field.getFilters(), new InputFilter.LengthFilter(13)));
        field.setFilters(AppUtils.appendInputFilter(field.getFilters(), passwordFilter));

        field.setTransformationMethod(new PasswordTransformationMethod());
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    void setupListeners() {
        Context context = getContext();
        if (context == null) return;

        //비밀번호 입력
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isDetached()) return;

                Context context = getContext();
                if (context == null) return;

                passwordVisibilityButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                if (hasFocus && passwordInput.getText() != null && passwordInput.getText().length() > 0) {
                    passwordClearButton.setVisibility(View.VISIBLE);
                } else {
                    passwordClearButton.setVisibility(View.INVISIBLE);
                }

                if (passwordNoteText.getText() != null && !passwordNoteText.getText().toString().isEmpty() && !passwordNoteText.getText().equals(getString(R.string.talkafe_password_valid)))
                    passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                else if (hasFocus) passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                else {
                    passwordNoteText.setText("");
                    passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                }
            }
        });
        applyPasswordRules(passwordInput);

        passwordClearButton.setVisibility(View.INVISIBLE);
        passwordClearButton.setOnClickListener(clickListener);

        passwordVisibilityButton.setTag(false);
        passwordVisibilityButton.setVisibility(View.VISIBLE);
        passwordVisibilityButton.setOnClickListener(clickListener);

        passwordUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));

        //재확인 입력
        confirmInput.addTextChangedListener(confirmWatcher);
        confirmInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isDetached()) return;

                Context context = getContext();
                if (context == null) return;

                confirmVisibilityButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                if (hasFocus && confirmInput.getText() != null && confirmInput.getText().length() > 0) {
                    confirmClearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmClearButton.setVisibility(View.INVISIBLE);
                }

                if (confirmNoteText.getText() != null && !confirmNoteText.getText().toString().isEmpty() && !confirmNoteText.getText().equals(getString(R.string.talkafe_password_same)))
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_mgt));
                else if (hasFocus) confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_main));
                else {
                    confirmNoteText.setText("");
                    confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));
                }
            }
        });
        applyPasswordRules(confirmInput);

        confirmClearButton.setVisibility(View.INVISIBLE);
        confirmClearButton.setOnClickListener(clickListener);

        confirmVisibilityButton.setTag(false);
        confirmVisibilityButton.setVisibility(View.INVISIBLE);
        confirmVisibilityButton.setOnClickListener(clickListener);

        confirmUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.clr_gray_ee));

        joinButton.setOnClickListener(clickListener);
    }

    public void putPassword(String password) {
        Context context = getContext();
        if (context == null) return;

        progressBar.setVisibility(View.VISIBLE);
        RequestPutPassword request = new RequestPutPassword(email, password);
        UserRepository.Companion.getInstance().updatePassword(request, new IOnRequestListener<ResponsePutPassword>() {
            @Override
            public void onResult(boolean resultCode, ResponsePutPassword result) {
                if (AppUtils.isFragmentInvalid(PasswordRegisterFragment.this)) return;

                progressBar.setVisibility(View.GONE);

                if (resultCode) {
                    if (listener != null) listener.onComplete(null);
                } else {
                    if (result == null || result.getMsg() == null) {
                        com.soldeno.lysn.AppUtils.showToast(getContext(), getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
                        return;
                    }

                    if ("popUp".equals(result.getNotiType())) {
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
                        customAlertDialog.setTitleMessageButtons(result.getMsg(), null, null);
                        customAlertDialog.show();
                    } else com.soldeno.lysn.AppUtils.showToast(getContext(), result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void setListener(PasswordRegisterListener listener) {
        this.listener = listener;
    }

    public interface PasswordRegisterListener {
        void onBack();

        void onComplete(String password);
    }
}
