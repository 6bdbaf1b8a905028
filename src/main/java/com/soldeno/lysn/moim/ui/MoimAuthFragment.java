/*
 * Edits the read, write and comment-write permission levels for a moim menu or album with up to
 * three MoimAuthBar sliders, reporting the result through AuthListener. The caller sets moimIdx
 * and the starting values with setAuth, plus authMode, menuMode and the listener, before the view
 * is created, because onCreateView picks the title and bar setup from them. Each setup method
 * attaches bar listeners that update the labels and the shared auth object; confirm then hands
 * that object to the listener and pops the back stack. Modes 0 and 1 ask for confirmation in a
 * dialog first; any other mode reports at once.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.domain.MoimMenuAuth;
import com.soldeno.lysn.moim.tools.MoimAuthBar;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.DialogClickListener;

public class MoimAuthFragment extends Fragment {
    public static final String TAG = MoimAuthFragment.class.getName();

    private long moimIdx;
    /**
     * Owned by this fragment and handed to onAuthChanged; every bar listener writes into it, so it
     * holds the latest choices when confirm is pressed.
     */
    private MoimMenuAuth auth = new MoimMenuAuth();
    private AuthListener listener;
    /**
     * 0, 1, 2 and 3 select setupMenuAuth, setupAllAuth, setupMembershipAuth and setupReadWriteAuth
     * in initViews; any other value sets up no bar, while confirm still reports auth directly.
     */
    private int authMode = 0;

    private MoimAuthBar readAuthBar;
    private TextView readAuthText;
    private MoimAuthBar writeAuthBar;
    private TextView writeAuthText;
    private MoimAuthBar commentAuthBar;
    private TextView commentAuthText;
    /**
     * Passed as the second argument to every bar's setMode, and read only while the bars are set
     * up in onCreateView.
     */
    private boolean menuMode = false;

    public interface AuthListener{
        void onAuthChanged(MoimMenuAuth auth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_moim_auth, container, false);

        initTitleBar(root);
        initViews(root);

        TextView confirm = root.findViewById(R.id.tv_auth_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) return;
                // Nothing happens without a listener; modes 0 and 1 go through showConfirmDialog,
                // the rest report and pop immediately.
                if(authMode == 0 || authMode == 1){
                    showConfirmDialog();
                } else {
                    listener.onAuthChanged(auth);
                    if(getFragmentManager() != null)
                        getFragmentManager().popBackStack();
                }
            }
        });

        return root;
    }

    private void initViews(View view){
        readAuthText = view.findViewById(R.id.tv_auth_read);
        readAuthBar = view.findViewById(R.id.seek_auth_read);

        writeAuthText = view.findViewById(R.id.tv_auth_write);
        writeAuthBar = view.findViewById(R.id.seek_auth_write);

        commentAuthText = view.findViewById(R.id.tv_auth_comment_write);
        commentAuthBar = view.findViewById(R.id.seek_auth_comment_write);

        // There is no default branch: for an unknown mode the bars get no listener, no maximum and
        // no initial value.
        switch (authMode){
            case 0:
                setupMenuAuth();
                break;
            case 1:
                setupAllAuth();
                break;
            case 2:
                setupMembershipAuth();
                break;
            case 3:
                setupReadWriteAuth();
                break;
        }
    }

    private void initTitleBar(View view){
        TextView title = view.findViewById(R.id.tv_dontalk_title_bar_text);
        if(authMode == 2 || authMode == 3)
            title.setText(getString(R.string.moim_album_auth_title));
        else
            title.setText(getString(R.string.moim_menu_auth_title));

        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });
    }

    public void setAuth(long moimIdx, MoimMenuAuth auth){
        this.moimIdx = moimIdx;
        // The given values go into this fragment's own MoimMenuAuth through setAuthInfo; that
        // owned object, not the argument, is what onAuthChanged later receives.
        this.auth.setAuthInfo(auth);
    }

    public void setListener(AuthListener listener){
        this.listener = listener;
    }

    public void setAuthMode(int mode){
        authMode = mode;
    }

    public void setupMembershipAuth(){
        // Single-bar layout: the bar is capped at 900, and one choice sets read, write and
        // comment-write together.
        readAuthBar.setMode(0, menuMode);
        readAuthBar.setMaxAuthType(900);
        readAuthBar.setMoimIdx(moimIdx);
        readAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                // Uses the membership read label, unlike setupMenuAuth, though both write the same
                // three fields.
                readAuthText.setText(getString(R.string.moim_membership_menu_auth_read, MoimUtils.getGradeName(getContext(), moimIdx, type)));
                auth.setReadAuth(type);
                auth.setWriteAuth(type);
                auth.setCommentWriteAuth(type);
            }
        });
        writeAuthText.setVisibility(View.GONE);
        writeAuthBar.setVisibility(View.GONE);
        commentAuthText.setVisibility(View.GONE);
        commentAuthBar.setVisibility(View.GONE);

        // Applied after the listener is attached, so if setting it fires the callback, the label
        // and auth are updated too.
        readAuthBar.setCurrentAuthType(auth.getReadAuth());
    }

    public void setupReadWriteAuth(){
        readAuthBar.setMode(1, menuMode);
        readAuthBar.setMaxAuthType(900);
        readAuthBar.setMoimIdx(moimIdx);
        readAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                // The chosen read level becomes the write bar's max auth type; choosing 300 for
                // read calls writeAuthBar.setMaxAuthType(300).
                writeAuthBar.setMaxAuthType(type);
                readAuthText.setText(getString(R.string.moim_membership_menu_auth_read, MoimUtils.getGradeName(getContext(), moimIdx, type)));
                auth.setReadAuth(type);
            }
        });

        writeAuthBar.setMode(1, menuMode);
        writeAuthBar.setMaxAuthType(900);
        writeAuthBar.setMoimIdx(moimIdx);
        writeAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                writeAuthText.setText(getString(R.string.moim_membership_menu_auth_write, MoimUtils.getGradeName(getContext(), moimIdx, type)));
                // In this mode the comment bar is hidden, so comment-write always follows the
                // write level.
                auth.setWriteAuth(type);
                auth.setCommentWriteAuth(type);
            }
        });

        commentAuthText.setVisibility(View.GONE);
        commentAuthBar.setVisibility(View.GONE);

        // Read is applied first; if that fires its callback, the write bar already has the read
        // level as its max when write's own value is set.
        readAuthBar.setCurrentAuthType(auth.getReadAuth());
        writeAuthBar.setCurrentAuthType(auth.getWriteAuth());
    }

    public void setupAllAuth(){
        readAuthBar.setMode(1, menuMode);
        readAuthBar.setMaxAuthType(900);
        readAuthBar.setMoimIdx(moimIdx);
        readAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                // The read level becomes the max for both the write and comment bars; this is the
                // only link between the three bars.
                writeAuthBar.setMaxAuthType(type);
                commentAuthBar.setMaxAuthType(type);
                readAuthText.setText(getString(R.string.moim_menu_auth_read,
                        MoimUtils.getGradeName(getContext(), moimIdx, type)));
                auth.setReadAuth(type);
            }
        });

        writeAuthBar.setMode(1, menuMode);
        writeAuthBar.setMaxAuthType(900);
        writeAuthBar.setMoimIdx(moimIdx);
        writeAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                writeAuthText.setText(getString(R.string.moim_menu_auth_write, MoimUtils.getGradeName(getContext(), moimIdx, type)));
                // Here write touches only the write permission, since comment-write has its own
                // bar in this mode.
                auth.setWriteAuth(type);
            }
        });

        commentAuthBar.setMode(1, menuMode);
        commentAuthBar.setMaxAuthType(900);
        commentAuthBar.setMoimIdx(moimIdx);
        commentAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                commentAuthText.setText(getString(R.string.moim_menu_auth_comment_write, MoimUtils.getGradeName(getContext(), moimIdx, type)));
                auth.setCommentWriteAuth(type);
            }
        });

        // Same order as in setupReadWriteAuth: read first, so the write and comment maximums are
        // in place before their values are applied.
        readAuthBar.setCurrentAuthType(auth.getReadAuth());
        writeAuthBar.setCurrentAuthType(auth.getWriteAuth());
        commentAuthBar.setCurrentAuthType(auth.getCommentWriteAuth());
    }

    public void setupMenuAuth(){
        // Same single-bar shape as setupMembershipAuth, but with the menu label string.
        readAuthBar.setMode(0, menuMode);
        readAuthBar.setMaxAuthType(900);
        readAuthBar.setMoimIdx(moimIdx);
        readAuthBar.setListener(new MoimAuthBar.AuthTypeListener() {
            @Override
            public void onAuthTypeChanged(int type) {
                readAuthText.setText(getString(R.string.moim_menu_auth_read,
                        MoimUtils.getGradeName(getContext(), moimIdx, type)));
                auth.setReadAuth(type);
                auth.setWriteAuth(type);
                auth.setCommentWriteAuth(type);
            }
        });
        writeAuthText.setVisibility(View.GONE);
        writeAuthBar.setVisibility(View.GONE);
        commentAuthText.setVisibility(View.GONE);
        commentAuthBar.setVisibility(View.GONE);

        readAuthBar.setCurrentAuthType(auth.getReadAuth());
    }

    public void setMenuMode(boolean mode){
        menuMode = mode;
    }

    public void showConfirmDialog(){
        final String message = getString(R.string.moim_menu_auth_confirm_dlg_message);
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses, then reports and pops; the listener is not checked again here, only
                // in the confirm click before this dialog opened.
                dialog.dismiss();
                listener.onAuthChanged(auth);
                if(getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });
        dialog.show();
    }
}
