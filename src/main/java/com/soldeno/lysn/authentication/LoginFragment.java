/*
 * Shows a login form with ID and password fields and sends the user's actions to a LoginListener
 * set by the host. Text watchers and focus listeners keep each field's underline and clear button
 * in step with its content, and enable the login button only while both fields hold text. One
 * shared click listener serves the clear, show-password and find-password buttons, while login,
 * join and the outside area have their own handlers. Each handler first checks the destroyed flag
 * and, for clicks, AppUtils.isClickAllowed, so late or rejected events are dropped. The login and
 * find-password actions go through only when AppUtils reports a network; otherwise a network error
 * is shown.
 */
package com.soldeno.lysn.authentication;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class LoginFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Callbacks the host gets for the three user actions; the fragment calls them only when
     * listener is non-null.
     */
    public interface LoginListener
    {
        void onLoginClick(String id, String password);
        void onJoinClick();
        void onFindPasswordClick();
    }

    ////////////////////////////////////////////////////////
    EditText idEditText;
    View idClearButton;
    View idUnderline;

    EditText pwEditText;
    View pwClearButton;
    View pwShowButton;
    View pwUnderline;

    TextView loginButton;
    TextView joinButton;
    View findPwButton;

    View progressBar;
    ////////////////////////////////////////////////////////
    boolean destroyed = false;
    LoginListener listener = null;

    public void setListener(LoginListener listener)
    {
        this.listener = listener;
    }

    public void setProgressVisible(boolean show)
    {
        progressBar.setVisibility(show ? View.VISIBLE:View.GONE);
    }

    /**
     * Enables login only when both fields have at least one character: ID "a" with an empty
     * password leaves it disabled, and "a" with "b" enables it.
     */
    void updateLoginButton()
    {
        if(destroyed == true)
            return;

        // The watchers that call this run only after onCreateView, but this guard covers calls
        // made before the views exist.
        if(idEditText == null || pwEditText == null)
            return;

        if( idEditText.getText() == null || idEditText.getText().length() <= 0
                || pwEditText.getText() == null || pwEditText.getText().length() <= 0
        )
        {
            loginButton.setEnabled(false);
        }
        else
        {
            loginButton.setEnabled(true);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the keyboard on entry and pans the window rather than resizing it when the
        // keyboard opens.
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Retained across configuration changes, so onDestroy and the destroyed flag are not
        // triggered by rotation; only the views are rebuilt here.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Passing null still makes the root clickable, so touches on empty areas stop here instead
        // of reaching views behind the fragment.
        view.setOnClickListener(null);

        idEditText = (EditText)view.findViewById(R.id.et_login_id);
        idClearButton = view.findViewById(R.id.v_login_btn_id_clear);
        idClearButton.setVisibility(View.INVISIBLE);
        idUnderline = view.findViewById(R.id.v_login_id_underline);
        // The ID underline starts selected, as the ID field is the one expected to take input
        // first.
        idUnderline.setSelected(true);

        pwEditText = (EditText)view.findViewById(R.id.et_login_pw);
        // The masking comes from the transformation method; the input type below keeps suggestions
        // off, and the show button later swaps the transformation to reveal the text.
        pwEditText.setTransformationMethod(new PasswordTransformationMethod());
        pwEditText.setInputType(
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                        InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                );
        pwClearButton = view.findViewById(R.id.v_login_btn_pw_clear);
        pwClearButton.setVisibility(View.INVISIBLE);
        pwShowButton = view.findViewById(R.id.v_login_btn_pw_shown);
        // The tag records whether the password is currently revealed; it starts as Boolean false,
        // which the click listener tests with equals(false).
        pwShowButton.setTag(false);
        pwShowButton.setVisibility(View.GONE);
        pwUnderline = view.findViewById(R.id.v_login_pw_underline);

        loginButton = (TextView) view.findViewById(R.id.tv_login_btn_login);
        // Starts disabled because both fields are empty; the text watchers call updateLoginButton
        // to change it.
        loginButton.setEnabled(false);
        joinButton = (TextView) view.findViewById(R.id.tv_login_btn_join);

        findPwButton = view.findViewById(R.id.tv_login_btn_find_pw);

        progressBar = view.findViewById(R.id.pb_signin_view_progressbar);


        // Tapping the area outside the fields hides the keyboard.
        view.findViewById(R.id.rl_login_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destroyed == true)
                    return;

                if(AppUtils.isClickAllowed() == false)
                    return;

                if(getActivity() != null)
                    AppUtils.hideKeyboard(getActivity());
            }
        });

        idEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(destroyed == true)
                    return;

                idUnderline.setSelected(hasFocus);

                // The clear button shows only when the field is focused and non-empty; otherwise
                // it is removed from layout, while the text watcher hides it with INVISIBLE.
                if(hasFocus == true && idEditText.getText() != null && idEditText.getText().length() > 0)
                {
                    idClearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    idClearButton.setVisibility(View.GONE);
                }
            }
        });
        idEditText.addTextChangedListener(idTextWatcher);
        idEditText.setPrivateImeOptions("defaultinputmode=english;");

        idClearButton.setOnClickListener(clickListener);

        pwEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(destroyed == true)
                    return;

                pwUnderline.setSelected(hasFocus);
                // The show-password toggle is visible only while the password field has focus.
                pwShowButton.setVisibility(hasFocus == true ? View.VISIBLE:View.GONE);

                if(hasFocus == true && pwEditText.getText() != null && pwEditText.getText().length() > 0)
                {
                    pwClearButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    pwClearButton.setVisibility(View.GONE);
                }
            }
        });
        pwEditText.addTextChangedListener(pwTextWatcher);
        pwEditText.setPrivateImeOptions("defaultinputmode=english;");

        pwClearButton.setOnClickListener(clickListener);
        pwShowButton.setOnClickListener(clickListener);

        findPwButton.setOnClickListener(clickListener);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destroyed == true)
                    return;

                if(AppUtils.isClickAllowed() == false)
                    return;

                AppUtils.hideKeyboard(getActivity());
                // Without a network the listener is not called and an error is shown instead.
                if(AppUtils.isNetworkAvailable(getActivity()) == true)
                {
                    if(listener != null)
                        listener.onLoginClick(idEditText.getText().toString(), pwEditText.getText().toString());
                }
                else
                {
                    AppUtils.showNetworkError(getActivity());
                }
            }
        });

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destroyed == true)
                    return;

                if(AppUtils.isClickAllowed() == false)
                    return;

                // Join needs no network check; the listener is called before the keyboard is
                // hidden.
                if(listener != null)
                    listener.onJoinClick();

                AppUtils.hideKeyboard(getActivity());
            }
        });

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Refreshes the login button and shows the ID clear button while the text is non-empty, hiding
     * it with INVISIBLE when the text is emptied.
     */
    TextWatcher idTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }
        @Override
        public void afterTextChanged(Editable s)
        {
            if(destroyed == true)
                return;

            updateLoginButton();

            if(s != null && s.toString().length() > 0)
            {
                idClearButton.setVisibility(View.VISIBLE);
            }
            else
            {
                idClearButton.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }
    };

    /**
     * Same as the ID watcher, but for the password field and its clear button.
     */
    TextWatcher pwTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }
        @Override
        public void afterTextChanged(Editable s)
        {
            if(destroyed == true)
                return;

            updateLoginButton();

            if(s != null && s.toString().length() > 0)
            {
                pwClearButton.setVisibility(View.VISIBLE);
            }
            else
            {
                pwClearButton.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }
    };

    /**
     * Tells its buttons apart by comparing view IDs, so each registered button needs a distinct
     * ID.
     */
    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if(destroyed == true)
                return;

            if(AppUtils.isClickAllowed() == false)
                return;

            int id = v.getId();
            if(id == idClearButton.getId())
            {
                if(idEditText != null)
                {
                    // Clearing the text runs the watcher, which disables login and hides this
                    // clear button.
                    idEditText.setText("");
                }

            }
            else if(id == pwClearButton.getId())
            {
                if(pwEditText != null)
                {
                    pwEditText.setText("");
                }
            }
            else if(id == pwShowButton.getId())
            {
                // When the tag is false the password is revealed by removing the transformation;
                // any other tag value masks it again.
                if(pwShowButton.getTag() != null && pwShowButton.getTag().equals(false))
                {
                    pwEditText.setTransformationMethod(null);
                    pwShowButton.setTag(true);
                    pwShowButton.setSelected(true);
                }
                else
                {
                    pwEditText.setTransformationMethod(new PasswordTransformationMethod());
                    pwShowButton.setTag(false);
                    pwShowButton.setSelected(false);
                }

                // Moves the cursor to the end of the text after the transformation changes.
                pwEditText.setSelection(pwEditText.length());
            }
            else if(id == findPwButton.getId())
            {
                AppUtils.hideKeyboard(getActivity());
                if(AppUtils.isNetworkAvailable(getActivity()) == true)
                {
                    if(listener != null)
                        listener.onFindPasswordClick();
                }
                else
                {
                    AppUtils.showNetworkError(getActivity());
                }
            }
        }
    };
}
