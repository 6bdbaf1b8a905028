/*
 * Shows one membership holder's name in a dialog, plus an English-name row when both English given
 * and family names exist, and an OK button that forwards to a listener. Callers must call
 * setCardInfo before the dialog is first shown, because onCreate inflates the layout and binds the
 * stored info at once, and bindInfo reads membershipInfo without a null check.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseDialog;
import com.soldeno.lysn.moim.domain.MembershipInfo;

public class MembershipCardDetailDialog extends BaseDialog {

    MembershipInfo membershipInfo;
    OnCardDetailOkListener listener;

    LinearLayout englishNameLayout;
    TextView nameView;
    TextView lastNameView;
    TextView firstNameView;
    View okButton;

    /**
     * Runs once, at the end of onCreate, when the views exist. A null name leaves the layout's
     * default text. The English row is shown only when both parts are present; otherwise it is
     * GONE, so a half-filled row never appears.
     */
    private void bindInfo() {
        if(membershipInfo.getName() != null) {
            nameView.setText(membershipInfo.getName());
        }

        if(membershipInfo.getEnglishName() != null &&
                membershipInfo.getEnglishFamilyName() != null) {
            englishNameLayout.setVisibility(View.VISIBLE);
            lastNameView.setText(membershipInfo.getEnglishFamilyName());
            firstNameView.setText(membershipInfo.getEnglishName());
        } else {
            englishNameLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Only stores the values and does not rebind, so calling it after onCreate changes neither the
     * shown text nor the row.
     */
    public void setCardInfo(MembershipInfo info, OnCardDetailOkListener listener) {
        membershipInfo = info;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_membership_card_detail_information_layout, null);
        setContentView(view);


        englishNameLayout = view.findViewById(R.id.ll_membership_card_info_english_name);
        nameView = view.findViewById(R.id.tv_membership_card_info_name);
        lastNameView = view.findViewById(R.id.tv_membership_card_info_last_name);
        firstNameView = view.findViewById(R.id.tv_membership_card_info_first_name);

        okButton = view.findViewById(R.id.tv_membership_card_info_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when AppUtils.tryLockBusy() returns false or when no
                // listener was set. The handler never dismisses the dialog itself.
                if(!AppUtils.tryLockBusy()) {
                    return;
                }
                if(listener == null) {
                    return;
                }
                listener.onOk();
            }
        });

        bindInfo();
    }


    public MembershipCardDetailDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnCardDetailOkListener {
        void onOk();
    }
}
