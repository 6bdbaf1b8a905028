/*
 * Drives a settings screen where the user turns phone-number search on or off and, only while
 * search is on, turns automatic friend requests on or off. A tap first goes through a
 * contact-permission request. If the stored user info has no phone number, a certification dialog
 * opens ContactAuthFragment, and a returned number is saved with putPhoneNo before the original
 * change goes ahead. Server calls go through the UserRepository singleton and show the shared
 * progress bar until their listener runs. The views are then redrawn from UserInfoManager's user
 * info or AppPreferences. Turning search off chains into turning automatic requests off when the
 * stored auto-request flag is true.
 */
package com.soldeno.lysn.contactsync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.authentication.ContactAuthFragment;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutMyUserProfile;
import com.soldeno.lysn.data.model.api.ResponsePutAutoReqFriendFlag;
import com.soldeno.lysn.data.model.api.ResponsePutMyUserProfile;
import com.soldeno.lysn.data.model.api.ResponsePutPhoneNoSearchFlag;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionFragment;
import com.soldeno.permission.PermissionSpec;

import java.util.ArrayList;

/**
 * Screen for two linked settings. The sync switch mirrors the user's phone-number search flag, and
 * the auto-add row is enabled only while that switch is selected. Every server callback first
 * checks com.soldeno.lysn.tools.AppUtils.isFragmentInvalid, because the fragment may be gone by the time the response arrives
 * and the view fields would then be stale.
 */
public class AddressBookFriendFragment extends PermissionFragment {
    /**
     * Found in onCreateView and read by the server callbacks, so every method here that touches
     * them depends on onCreateView having run. syncSwitch's selected state also gates the auto-add
     * button's clicks and autoAddRow's enabled state.
     */
    View syncSwitch;
    View autoAddRow;
    View autoAddButton;
    /**
     * One progress indicator shared by putPhoneNo, toggleSearchFlag and updateAutoReqState; each
     * shows it before sending its request and hides it in its listener.
     */
    View progressBar;


    /**
     * Shows a dialog with a single OK button asking for phone certification. The OK tap is routed
     * through dispatchClick, so the listener runs only while the fragment is still valid. Without
     * an activity, nothing is shown and the listener never runs.
     */
    private void showPhoneCertDialog(final DialogClickListener listener) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setCustomDialogItems(new ImageConfig(R.string.request_certification_phone))
                .setFooterButtons(new OkButtonConfig(v -> dispatchClick(listener, v))).build();

        dialog.show();
    }

    /**
     * Chooses the path by the current search flag. When it is on, a warning dialog must be
     * confirmed before toggleSearchFlag turns it off. When it is off, contact permission is
     * requested first, and turning it on also needs a stored phone number.
     */
    private void onSyncToggle() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        if (userInfo.getPhoneNoSearchFlag()) {
            CustomDialog dialog = new CustomDialog.Builder(activity)
                    .setCustomDialogItems(new ImageConfig(R.string.sync_address_book_warning))
                    .setFooterButtons(new CancelButtonConfig(), new OkButtonConfig(v -> onSyncConfirmed(v))).build();

            dialog.show();
        } else {
            // Only the contact permission is requested. onRequest and onCancel do nothing, so only
            // onComplete carries the flow forward.
            ArrayList<PermissionSpec.PermissionItem> permissionItems = new ArrayList();
            permissionItems.add(PermissionSpec.PermissionItem.CONTACT);

            requestPermissionsWithDialog(permissionItems, new PermissionCallback() {

                @Override
                public void onRequest() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete() {
                    // The full class name is needed because the simple name AppUtils refers to the
                    // imported com.soldeno.lysn.AppUtils, which is a different class.
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                        return;
                    }
                    UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
                    // Null and empty numbers are treated alike: either one sends the user through
                    // certification instead of toggling directly.
                    if(userInfo.getPhoneNo() == null || userInfo.getPhoneNo().length() == 0) {
                        showPhoneCertDialog(v -> onPhoneCertRequested(v));
                    } else {
                        toggleSearchFlag();
                    }
                }

                // Opens the authentication screen; its outcome comes back to onPhoneAuthResult.
                private void onPhoneCertRequested(View v){
                    startContactAuth((verified, phoneNo) -> onPhoneAuthResult(verified, phoneNo));
                }

                private void onPhoneAuthResult(boolean verified, String phoneNo){
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                        return;
                    }

                    // An unverified result or a null or empty number ends the flow silently and
                    // leaves the switch as it was.
                    if(!verified){
                        return;
                    }

                    if(phoneNo == null || phoneNo.isEmpty()){
                        return;
                    }
                    // After the number is stored, the search flag is changed and the switch redrawn.
                    // Nothing happens if the update failed.
                    putPhoneNo(phoneNo, result -> onSyncResult(result));
                }

                private void onSyncResult(boolean result){
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                        return;
                    }

                    if(!result){
                        return;
                    }
                    toggleSearchFlag();
                }
            });
        }
    }

    /**
     * OK handler of the warning dialog. toggleSearchFlag requests the opposite of the flag as it
     * stands at the moment of the tap.
     */
    private void onSyncConfirmed(View v) {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }

        toggleSearchFlag();
    }

    /**
     * A null listener is allowed and ignored; the validity check drops taps that arrive after the
     * fragment is gone.
     */
    private void dispatchClick(DialogClickListener listener, View v) {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }

        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * Sends the auto-request flag update. On success it redraws autoAddRow from
     * AppPreferences.isAutoSyncFriend, so callers write that preference before calling. On failure
     * only the progress bar is hidden, and the row keeps its previous selected state.
     */
    private void updateAutoReqState(){
        progressBar.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().
                requestAutoReqFriendFlag(new IOnRequestListener<ResponsePutAutoReqFriendFlag>() {
                    @Override
                    public void onResult(boolean isSuccessful, ResponsePutAutoReqFriendFlag result) {
                        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                            return;
                        }

                        progressBar.setVisibility(View.GONE);
                        if (isSuccessful) {
                            autoAddRow.setSelected(AppPreferences.getInstance().isAutoSyncFriend());
                        }
                    }
                });
    }

    /**
     * Thin indirection over showContactAuth, used by both permission flows.
     */
    private void startContactAuth(AuthResultCallback callback){
        showContactAuth(callback);
    }

    /**
     * Replaces the content area with ContactAuthFragment for the current account and adds it to
     * the back stack under the same tag, so going back returns here. commitAllowingStateLoss lets
     * the transaction go through even after the activity saved its state, where commit would
     * throw. The callback is invoked only from onNeedSignUp, always with verified true and the
     * number supplied there; onCancel and onVerified invoke nothing.
     */
    private void showContactAuth(AuthResultCallback callback){
        if(getActivity() == null){
            return;
        }

        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        ContactAuthFragment contactAuthFragment = ContactAuthFragment.newInstance(5);
        contactAuthFragment.setUserId(userInfo.getUserAccount());
        contactAuthFragment.setListener(new ContactAuthFragment.ContactAuthListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onVerified() {

            }

            @Override
            public void onNeedSignUp(String phoneNo) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                    return;
                }

                if(callback != null){
                    callback.onAuthResult(true, phoneNo);
                }
                // The callback runs before popOrDefer, so the putPhoneNo request has already
                // started while the auth screen is still on top.
                contactAuthFragment.popOrDefer();
            }

            @Override
            public void onBack() {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                    return;
                }

                // Back from the auth screen pops this fragment manager's back stack, which removes
                // the entry added below.
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });

        // 4099: fade transition
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .setTransition(4099)
                    .replace(android.R.id.content, contactAuthFragment, "ContactAuthFragment")
                    .addToBackStack("ContactAuthFragment").commitAllowingStateLoss();
    }

    /**
     * Reads the flag back from UserInfoManager instead of using the requested value. The switch
     * therefore shows whatever the stored user info holds once the call returns.
     */
    private void refreshSyncSwitch(){
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        syncSwitch.setSelected(userInfo.getPhoneNoSearchFlag());
    }

    /**
     * Sends a profile update on which only setPhoneNo is called. The callback receives the
     * server's success flag and is skipped entirely if the fragment became invalid.
     */
    private void putPhoneNo(String phoneNo, AppUtils.ResultCallback callback){
        progressBar.setVisibility(View.VISIBLE);
        RequestPutMyUserProfile requestPutMyUserProfile = new RequestPutMyUserProfile();
        requestPutMyUserProfile.setPhoneNo(phoneNo);
        UserRepository.Companion.getInstance().
                updateMyUserProfile(requestPutMyUserProfile, new IOnRequestListener<ResponsePutMyUserProfile>() {
                    @Override
                    public void onResult(boolean isSuccessful, ResponsePutMyUserProfile result) {
                        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                            return;
                        }

                        progressBar.setVisibility(View.GONE);

                        if(callback != null){
                            callback.onResult(isSuccessful);
                        }
                    }
                });
    }

    /**
     * Requests the inverse of the current search flag; for example, a stored true becomes a
     * request for false. The listener redraws the views on success and failure alike.
     */
    void toggleSearchFlag(){
        getActivity();
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();

        progressBar.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().
                changePhoneNoSearchFlag(!userInfo.getPhoneNoSearchFlag(), new IOnRequestListener<ResponsePutPhoneNoSearchFlag>() {
                    @Override
                    public void onResult(boolean isSuccessful, ResponsePutPhoneNoSearchFlag result) {
                        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                            return;
                        }

                        progressBar.setVisibility(View.GONE);
                        refreshSyncSwitch();
                        // The row's enabled state follows the redrawn switch, which keeps auto-add
                        // editable only while search is on.
                        autoAddRow.setEnabled(syncSwitch.isSelected());

                        // turning off the search flag also turns off automatic friend requests
                        if(!UserInfoManager.inst().getMyUserInfo().getPhoneNoSearchFlag()) {
                            // getAutoReqFriendFlag returns a Boolean that may be null, and null
                            // counts as off. Worked case: the search flag is now false and the
                            // auto flag is true, so toggleAutoReqFriend takes its disable branch,
                            // writes false to AppPreferences and sends the update.
                            if((UserInfoManager.inst().getMyUserInfo().getAutoReqFriendFlag() != null) && UserInfoManager.inst().getMyUserInfo().getAutoReqFriendFlag()) {
                                toggleAutoReqFriend();
                            }
                        }
                    }
                });
    }

    /**
     * Flips automatic friend requests based on the user info's flag, not on autoAddRow's selected
     * state. Disabling needs no permission. Enabling goes through the same permission and
     * phone-certification steps as turning search on, then writes true to AppPreferences before
     * calling updateAutoReqState.
     */
    private void toggleAutoReqFriend(){
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        boolean autoReq = userInfo.getAutoReqFriendFlag() != null && userInfo.getAutoReqFriendFlag();
        if(autoReq) {
            //disable
            AppPreferences.getInstance().setAutoSyncFriend(false);
            updateAutoReqState();
        }else{
            //enable
            ArrayList<PermissionSpec.PermissionItem> permissionItems = new ArrayList();
            permissionItems.add(PermissionSpec.PermissionItem.CONTACT);

            requestPermissionsWithDialog(permissionItems, new PermissionCallback() {

                @Override
                public void onRequest() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete() {
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                        return;
                    }
                    UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
                    if(userInfo.getPhoneNo() == null || userInfo.getPhoneNo().length() == 0) {
                        showPhoneCertDialog(v -> onPhoneCertRequested(v));
                    } else {
                        // The preference is written, and the update sent, only while the fragment
                        // is attached to an activity.
                        if (getActivity() != null) {
                            AppPreferences.getInstance().setAutoSyncFriend(true);
                            updateAutoReqState();
                        }
                    }
                }

                private void onPhoneCertRequested(View v){
                    startContactAuth((verified, phoneNo) -> onPhoneAuthResult(verified, phoneNo));
                }

                private void onPhoneAuthResult(boolean verified, String phoneNo){
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                        return;
                    }

                    if(!verified){
                        return;
                    }

                    if(phoneNo == null || phoneNo.isEmpty()){
                        return;
                    }
                    // After the number is stored, onAutoReqResult enables automatic requests only
                    // if the save succeeded and an activity is still attached.
                    putPhoneNo(phoneNo, result -> onAutoReqResult(result));
                }

                private void onAutoReqResult(boolean result){
                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(AddressBookFriendFragment.this)) {
                        return;
                    }

                    if(!result || getActivity() == null){
                        return;
                    }
                    AppPreferences.getInstance().setAutoSyncFriend(true);
                    updateAutoReqState();
                }
            });
        }
    }

    /**
     * Outcome of the phone authentication step: verified tells whether to proceed, and phoneNo is
     * the number to store. Callers stop on false or on a null or empty number.
     */
    interface AuthResultCallback {
        void onAuthResult(boolean verified, String phoneNo);
    }

    /**
     * Builds the screen and wires its click handlers; each handler returns early when
     * AppUtils.isClickAllowed is false. Initial states come from UserInfoManager's user info at
     * creation time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book_friend_add_set_layout, container, false);
        // Setting any click listener, even null, makes the root view clickable, so taps on empty
        // areas are consumed here and do not reach views underneath.
        view.setOnClickListener(null);
        TextView tv_dontalk_title_bar_text = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        tv_dontalk_title_bar_text.setText(R.string.registering_friends);

        View view_dontalk_title_bar_back = view.findViewById(R.id.view_dontalk_title_bar_back);
        view_dontalk_title_bar_back.setVisibility(View.VISIBLE);
        view_dontalk_title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed())
                    return;
                // Back pops the enclosing fragment manager's back stack; with no manager, the tap
                // does nothing.
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });

        progressBar = view.findViewById(R.id.cp_progressbar);

        syncSwitch = view.findViewById(R.id.view_friend_req_accept_btn);
        syncSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }

                onSyncToggle();
            }
        });

        View helpButton = view.findViewById(R.id.address_book_friend_req_accept_help_btn);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed())
                    return;

                CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                customAlertDialog.setTitleMessageButtons(getString(R.string.address_book_friend_req_accept_help), null, null);
                customAlertDialog.show();
            }
        });

        autoAddButton = view.findViewById(R.id.v_address_book_friend_auto_add_btn);
        autoAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }

                // Taps are ignored while sync is off, which matches autoAddRow being disabled. The
                // check reads syncSwitch itself.
                if(!syncSwitch.isSelected()){
                    return;
                }

                toggleAutoReqFriend();
            }
        });

        // The local variable is reused for the second help button, which gets its own listener and
        // message.
        helpButton = view.findViewById(R.id.v_address_book_friend_auto_add_help_btn);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed())
                    return;

                CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                customAlertDialog.setTitleMessageButtons(getString(R.string.address_book_friend_auto_add_help), null, null);
                customAlertDialog.show();
            }
        });

        // The switch itself is always enabled; only its selected state mirrors the search flag.
        syncSwitch.setEnabled(true);
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        syncSwitch.setSelected(userInfo.getPhoneNoSearchFlag());

        autoAddRow = view.findViewById(R.id.ll_req_auto_btn);
        autoAddRow.setEnabled(syncSwitch.isSelected());

        // A null flag gives false; for example, null gives false and TRUE gives true.
        boolean autoAccept = (userInfo.getAutoReqFriendFlag() != null) && userInfo.getAutoReqFriendFlag() ? true : false;
        autoAddRow.setSelected(autoAccept);

        return view;
    }


}
