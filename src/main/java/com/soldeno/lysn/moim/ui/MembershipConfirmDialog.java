/*
 * Shows a confirmation dialog that repeats a member's entered membership details (name, English
 * names, birthday, gender) under moim-specific title and message text, and reports the user's
 * choice to an OnConfirmListener. setData must be called before the dialog is first shown, because
 * onCreate reads moimIdx for the texts and ends by calling bindData, which reads membershipInfo.
 * Both buttons pass through AppUtils.tryLockBusy before calling the listener, and neither click
 * handler dismisses the dialog.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseDialog;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MembershipConfirmDialog extends BaseDialog {
    TextView nameView;
    TextView englishNameView;
    TextView englishFamilyNameView;
    TextView birthView;
    TextView genderView;
    View cancelButton;
    View okButton;

    /**
     * Supplied through setData; when it is null, bindData returns at once and every view keeps the
     * text the layout gives it, gender included.
     */
    MembershipInfo membershipInfo;
    /**
     * May be null, in which case a button tap does nothing beyond the busy-lock check.
     */
    OnConfirmListener listener;

    private long moimIdx;

    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
    }

    public MembershipConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Writes into the views looked up in onCreate, so it must run after they are assigned. A null
     * text field keeps the layout's own text rather than being cleared.
     */
    private void bindData() {
        if(membershipInfo == null) {
            return;
        }

        if(membershipInfo.getName() != null) {
            nameView.setText(membershipInfo.getName());
        }

        if(membershipInfo.getEnglishName() != null) {
            englishNameView.setText(membershipInfo.getEnglishName());
        }

        if(membershipInfo.getEnglishFamilyName() != null) {
            englishFamilyNameView.setText(membershipInfo.getEnglishFamilyName());
        }

        // The birthday is expected as an eight-digit yyyyMMdd string, for example "19900315"
        // parses to 15 March 1990, before style 4 of the tools-package AppUtils (not the imported
        // one) formats it. A string that fails to parse only prints the stack trace and leaves the
        // birth view unchanged.
        if(membershipInfo.getBirthday() != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
                Date date = format.parse(membershipInfo.getBirthday());
                birthView.setText(com.soldeno.lysn.tools.AppUtils.formatDate(getContext(), date, 4));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Any gender value other than GENDER_MEN shows the woman label.
        genderView.setText(membershipInfo.getGender() == MembershipInfo.GENDER_MEN ? getContext().getString(R.string.moim_membership_gender_man) : getContext().getString(R.string.moim_membership_gender_woman));
    }

    /**
     * Must be called before show(). onCreate reads these values only when the dialog is created,
     * so a later call does not refresh a dialog already built.
     */
    public void setData(long moimIdx, MembershipInfo membershipInfo, OnConfirmListener listener) {
        this.moimIdx = moimIdx;
        this.membershipInfo = membershipInfo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_membership_join_info_confirm_layout, null);
        setContentView(view);

        // Both strings are derived from moimIdx, so setData must already have run. The alias fills
        // the title and first message, and the grade name fills the second message.
        String displayName2 = MoimUtils.getMoimAlias2(context, moimIdx);
        String displayName1 = MoimUtils.getGradeName(context, moimIdx, 700);

        TextView title = view.findViewById(R.id.tv_moim_membership_join_info_confirm_alert1);
        title.setText(String.format(context.getString(R.string.moim_membership_join_information_confirm_title), displayName2));
        TextView message1 = view.findViewById(R.id.tv_moim_membership_join_info_confirm_alert2);
        message1.setText(String.format(context.getString(R.string.moim_membership_join_information_confirm_message1), displayName2));
        TextView message2 = view.findViewById(R.id.tv_moim_membership_join_info_confirm_alert3);
        message2.setText(String.format(context.getString(R.string.moim_membership_join_information_confirm_message2), displayName1));

        nameView = view.findViewById(R.id.tv_membership_join_confirm_name);
        englishNameView = view.findViewById(R.id.tv_membership_join_confirm_last_name);
        englishFamilyNameView = view.findViewById(R.id.tv_membership_join_confirm_first_name);
        birthView = view.findViewById(R.id.tv_membership_join_confirm_birth);
        genderView = view.findViewById(R.id.tv_membership_join_confirm_gender);
        cancelButton = view.findViewById(R.id.tv_membership_join_confirm_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result from tryLockBusy drops the tap without calling the listener.
                if(!AppUtils.tryLockBusy()) return;

                if(listener != null) {
                    listener.onCancel();
                }
            }
        });

        okButton = view.findViewById(R.id.tv_membership_join_confirm_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same busy-lock check as the cancel button, so a dropped tap reports nothing.
                if(!AppUtils.tryLockBusy()) return;

                if(listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Runs last, after every view field has been looked up, since bindData writes into them.
        bindData();
    }

}
