/*
 * Lets the user enter an id of letters and digits, at most 12 characters long, and register it as
 * their own. The input filters limit what can be typed, and the text watcher shows the clear
 * button and enables OK once at least 4 characters are present. OK first sends a lookup request
 * for the id. If that lookup succeeds with a non-empty message, a two-button dialog shows the
 * message, and confirming it posts the id, then reloads the user's own profile, and only after
 * that reload succeeds notifies the complete listener. Every network callback stops early when the
 * fragment is no longer valid, and failures show the server's message when one is present.
 */
package com.soldeno.lysn.authentication;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetUserids;
import com.soldeno.lysn.data.model.api.RequestPostMyUserid;
import com.soldeno.lysn.data.model.api.ResponseGetMyUser;
import com.soldeno.lysn.data.model.api.ResponseGetUserids;
import com.soldeno.lysn.data.model.api.ResponsePostMyUserid;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.DialogClickListener;

import java.util.regex.Pattern;

public class SearchIdRegisterFragment extends DeferredPopFragment {

    /**
     * Implemented by the caller to learn that the id was posted and the user's profile reloaded
     * successfully.
     */
    public interface OnCompleteListener{
        void onComplete();
    }

    /**
     * May stay null; it is checked before being called, so registration then just finishes
     * silently.
     */
    OnCompleteListener completeListener;

    TextView titleText;
    View backButton;
    EditText idEdit;
    View clearButton;
    TextView okButton;
    View progressBar;

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes so fields such as completeListener
        // survive, while the views are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dontalk_search_id_register_view, container, false);

        // Setting any click listener marks the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        rootView.setOnClickListener(null);

        titleText = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.talkafe_search_friend_id_regist));

        backButton = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(backClickListener);

        idEdit = rootView.findViewById(R.id.et_dontalk_search_id_register_view_id_edit);
        clearButton = rootView.findViewById(R.id.view_dontalk_search_id_register_clear);
        okButton = rootView.findViewById(R.id.tv_dontalk_search_id_register_view_ok_btn);
        progressBar = rootView.findViewById(R.id.pb_dontalk_search_id_register_view_progressBar);

        clearButton.setOnClickListener(clearClickListener);
        okButton.setOnClickListener(okClickListener);
        // Starts disabled because the field is empty; only idTextWatcher enables it.
        okButton.setEnabled(false);
        // Filters are appended to those already on the field rather than replacing them; the
        // character filter runs before the 12-character length cap.
        idEdit.setFilters(AppUtils.appendInputFilter(idEdit.getFilters(), idInputFilter));
        idEdit.setFilters(AppUtils.appendInputFilter(idEdit.getFilters(), new InputFilter.LengthFilter(12)));
        idEdit.addTextChangedListener(idTextWatcher);
        idEdit.setHint(R.string.talkafe_search_friend_id_edit_hint);
        return rootView;
    }

    TextWatcher idTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is a field created before onCreateView binds the views, so it must
            // tolerate them being null.
            if(idEdit != null && okButton != null) {
                if (idEdit.getText() == null || idEdit.getText().length() <= 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // For example "abc" keeps OK disabled, while "abcd" enables it; the length filter
                // caps the upper end at 12.
                if (idEdit.getText() == null || idEdit.getText().length() < 4) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        }
    };

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!com.soldeno.lysn.AppUtils.isClickAllowed())return;

            // Nothing happens once the inherited detached flag is set, so the back stack is not
            // popped for a detached fragment.
            if(!detached){
                com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());

                if(getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        }
    };

    View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!com.soldeno.lysn.AppUtils.isClickAllowed())return;

            if(!detached){
                com.soldeno.lysn.AppUtils.hideKeyboard(getActivity());

                if(com.soldeno.lysn.AppUtils.isNetworkAvailable(getActivity())){
                    // This only rejects empty text; the 4-character minimum is enforced by keeping
                    // the button disabled.
                    if(idEdit != null && idEdit.getText() != null && idEdit.getText().length() > 0){
                        searchUserId();
                    }
                }else{
                    com.soldeno.lysn.AppUtils.showNetworkError(getActivity());
                }
            }
        }
    };

    View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!com.soldeno.lysn.AppUtils.isClickAllowed())return;

            if (idEdit != null) {
                idEdit.setText("");
            }
        }
    };

    private void searchUserId(){
        // Without an activity there is no dialog context, so the lookup is not started.
        if(getActivity() == null)return;

        // Stays visible until the callback; it is hidden before either branch, so it is gone even
        // when no message is shown.
        progressBar.setVisibility(View.VISIBLE);

        RequestGetUserids get = new RequestGetUserids(
                idEdit.getText().toString());

        UserRepository.getInstance().getUserids(get, new IOnRequestListener<ResponseGetUserids>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetUserids response) {
                // Returns before touching any view, because the response can arrive after the
                // fragment's views are gone.
                if(AppUtils.isFragmentInvalid(SearchIdRegisterFragment.this)) return;
                progressBar.setVisibility(View.GONE);

                if(isSuccess) {
                    // A successful lookup with an empty or missing message shows nothing and does
                    // not register.
                    if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()){
                        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                        // Only the last listener is given; confirming dismisses the dialog and
                        // starts registration with the text still in the field.
                        alertDialog.setDualButtonsWithListener(response.getMsg(), null, null, null, new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = alertDialog;
                                if (dialog != null)
                                    dialog.dismiss();

                                registerUserId();
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    // Failures without a message end quietly with the progress bar hidden.
                    if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
                        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                        alertDialog.setTitleMessageButtons(response.getMsg(), null, null);
                        alertDialog.show();
                    }
                }
            }
        });
    }

    private void registerUserId(){
        // Checked again because the dialog confirmation can come well after the lookup started.
        if(detached || getActivity() == null)return;
        // Remains shown through both the post and the profile reload; it is hidden in the reload
        // callback or in the post failure branch.
        progressBar.setVisibility(View.VISIBLE);

        RequestPostMyUserid post = new RequestPostMyUserid(
                idEdit.getText().toString());

        UserRepository.getInstance().postMyUserid(post, new IOnRequestListener<ResponsePostMyUserid>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePostMyUserid resultPost) {
                // Same early return as in the lookup, so no view is touched after the fragment
                // becomes invalid.
                if(AppUtils.isFragmentInvalid(SearchIdRegisterFragment.this)) return;

                if(isSuccess) {
                    // Reload the user's own profile so the new id is picked up
                    UserRepository.getInstance().loadMyUser(new IOnRequestListener<ResponseGetMyUser>() {
                        @Override
                        public void onResult(boolean isSuccess, ResponseGetMyUser resultGet) {
                            // The nested callback checks validity again since it runs after a
                            // second network round trip.
                            if(AppUtils.isFragmentInvalid(SearchIdRegisterFragment.this)) return;

                            progressBar.setVisibility(View.GONE);
                            // The complete listener fires only when both the post and the reload
                            // succeed; a failed reload leaves the id posted but shows the error
                            // instead.
                            if(isSuccess){
                                if(completeListener != null)
                                    completeListener.onComplete();
                            }else {
                                if (resultGet != null && resultGet.getMsg() != null && !resultGet.getMsg().isEmpty()){
                                    CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                                    alertDialog.setTitleMessageButtons(resultGet.getMsg(), null, null);
                                    alertDialog.show();
                                }
                            }
                        }
                    });
                } else {
                    // The reload is skipped here, so the progress bar must be hidden in this
                    // branch itself.
                    progressBar.setVisibility(View.GONE);
                    if (resultPost != null && resultPost.getMsg() != null && !resultPost.getMsg().isEmpty()){
                        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                        alertDialog.setTitleMessageButtons(resultPost.getMsg(), null, null);
                        alertDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Returning null keeps the inserted text and returning an empty string drops it. The whole
     * source sequence is tested, so pasting "ab-c" inserts nothing rather than "abc". Deletions
     * pass, because an empty source matches the pattern.
     */
    InputFilter idInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source,
                                   int start, int end, Spanned dest, int dstart, int dend) {
            if(!Pattern.matches("^[a-zA-Z0-9]*$", source)) {
                return "";
            }
            return null;
        }
    };
}
