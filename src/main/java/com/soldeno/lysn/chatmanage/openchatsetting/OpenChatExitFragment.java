/*
 * Shows an exit dialog for an open chat with two exclusive choices and reports the choice through
 * OpenChatExitListener on confirm. Confirm starts disabled. Tapping either choice selects it,
 * deselects the other and enables confirm, so exactly one choice is selected whenever confirm can
 * be pressed. Confirm sends 1 when the delete-chatroom choice is selected and 2 otherwise. Tapping
 * outside or tapping cancel sends onCancel.
 */
package com.soldeno.lysn.chatmanage.openchatsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

public class OpenChatExitFragment extends Fragment {

    public interface OpenChatExitListener {
        void onExitSelected(int type); // 1: 삭제, 2:삭제X

        void onCancel();
    }

    private OpenChatExitListener listener;

    public void setListener(OpenChatExitListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_chat_exit_layout, container, false);
        // A null click listener still makes the root clickable, so taps on the panel do not pass
        // through to what lies beneath.
        view.setOnClickListener(null);

        View outsideView = view.findViewById(R.id.view_moim_member_outing_outside);
        View normalExitBtnView = view.findViewById(R.id.ll_open_chat_exit_normal_btn);
        View deleteExitBtnView = view.findViewById(R.id.ll_open_chat_exit_delete_chatroom_btn);
        normalExitBtnView.setEnabled(true);
        deleteExitBtnView.setEnabled(true);
        View cancelBtnView = view.findViewById(R.id.tv_open_chat_exit_cancel_btn);
        View okBtnView = view.findViewById(R.id.tv_open_chat_exit_ok_btn);
        cancelBtnView.setEnabled(true);
        // Confirm stays disabled until one of the two choices has been tapped.
        okBtnView.setEnabled(false);

        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Each choice handler sets both selected flags, which keeps the two choices mutually
        // exclusive.
        normalExitBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                normalExitBtnView.setSelected(true);
                deleteExitBtnView.setSelected(false);
                okBtnView.setEnabled(true);
            }
        });

        deleteExitBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                normalExitBtnView.setSelected(false);
                deleteExitBtnView.setSelected(true);
                okBtnView.setEnabled(true);
            }
        });

        cancelBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        okBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                if (listener != null) {
                    // The choice is read from the delete view's selected flag. If the normal
                    // choice was tapped last, that flag is false and 2 is sent.
                    listener.onExitSelected(deleteExitBtnView.isSelected() ? 1 : 2);
                }
            }
        });

        return view;
    }
}
