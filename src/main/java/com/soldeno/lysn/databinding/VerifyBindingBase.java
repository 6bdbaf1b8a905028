/*
 * Holds thirty final view references for a verification layout, plus a ProtectorVerifyViewModel
 * slot. It contains no binding logic: subclasses implement setViewModel, and getViewModel returns
 * the protected field, which is null until set. The constructor assigns the views by position, and
 * many fields are named differently from their parameters. Reaching a view through this class
 * therefore depends on the mapping in the constructor, not on the parameter names.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.ProtectorVerifyViewModel;

public abstract class VerifyBindingBase extends ViewDataBinding {

    protected VerifyBindingBase(Object localFieldCount, View rootStoreCoinChargeItemViewr, int LiveGamePlayViewModel, View dividerView, TextView titleTextView, LinearLayout confirmEmailCodeFrame, AppCompatEditText emailInputEditText, AppCompatEditText codeInputEditText, LinearLayout emailLayout, LinearLayout codeLayout, LinearLayout sendLayout, LinearLayout verifyLayout, LinearLayout timerLayout, LinearLayout noticeLayout, LinearLayout buttonLayout, EditText nameInputEditText, TextView titleTextView2, TextView titleTextView3, TextView titleTextView4, TextView titleTextView5, TextView titleTextView6, TextView titleTextView7, TextView titleTextView8, TextView titleTextView9, TextView titleTextView10, TextView titleTextView11, TextView titleTextView12, TextView titleTextView13, LinearLayout footerLayout, View secondDividerView, View thirdDividerView, View fourthDividerView, View fifthDividerView) {
        super(localFieldCount, rootStoreCoinChargeItemViewr, LiveGamePlayViewModel);
        // The View named dividerView becomes divernew. The other four divider views map, in order,
        // to seconddivernew through fifthdivernew.
        this.divernew = dividerView;
        this.titleTextView = titleTextView;
        this.confirmEmailCodeFrame = confirmEmailCodeFrame;
        // The two AppCompatEditText inputs become secondStepInput and thirdStepInput, and the
        // plain EditText named nameInputEditText becomes firstStepInput.
        this.secondStepInput = emailInputEditText;
        this.thirdStepInput = codeInputEditText;
        this.emailLayout = emailLayout;
        this.codeLayout = codeLayout;
        this.sendLayout = sendLayout;
        this.verifyLayout = verifyLayout;
        this.timerLayout = timerLayout;
        this.noticeLayout = noticeLayout;
        this.buttonLayout = buttonLayout;
        this.firstStepInput = nameInputEditText;
        // titleTextView2 to titleTextView13 fill, in order, titlenew, titleTextnew, sendText,
        // verifyText, timerText, noticeText, titleTextt, errorText, timerTextnew, errornew,
        // nameError and noticeTextnew.
        this.titlenew = titleTextView2;
        this.titleTextnew = titleTextView3;
        this.sendText = titleTextView4;
        this.verifyText = titleTextView5;
        this.timerText = titleTextView6;
        this.noticeText = titleTextView7;
        this.titleTextt = titleTextView8;
        this.errorText = titleTextView9;
        this.timerTextnew = titleTextView10;
        this.errornew = titleTextView11;
        this.nameError = titleTextView12;
        this.noticeTextnew = titleTextView13;
        // footerLayout becomes footernew.
        this.footernew = footerLayout;
        this.seconddivernew = secondDividerView;
        this.thirddivernew = thirdDividerView;
        this.fourthdivernew = fourthDividerView;
        this.fifthdivernew = fifthDividerView;
    }

    public abstract void setViewModel(ProtectorVerifyViewModel ProtectorVerifyViewModel2);

    public ProtectorVerifyViewModel getViewModel() {
        return viewModel;
    }

    protected ProtectorVerifyViewModel viewModel;

    public final View divernew;

    public final TextView titleTextView;

    public final LinearLayout confirmEmailCodeFrame;

    /**
     * Typed as AppCompatEditText, like thirdStepInput, while firstStepInput is a plain EditText.
     */
    public final AppCompatEditText secondStepInput;

    public final AppCompatEditText thirdStepInput;

    public final LinearLayout emailLayout;

    public final LinearLayout codeLayout;

    public final LinearLayout sendLayout;

    public final LinearLayout verifyLayout;

    public final LinearLayout timerLayout;

    public final LinearLayout noticeLayout;

    public final LinearLayout buttonLayout;

    public final EditText firstStepInput;

    public final TextView titlenew;

    public final TextView titleTextnew;

    public final TextView sendText;

    public final TextView verifyText;

    public final TextView timerText;

    public final TextView noticeText;

    public final TextView titleTextt;

    public final TextView errorText;

    public final TextView timerTextnew;

    public final TextView errornew;

    public final TextView nameError;

    public final TextView noticeTextnew;

    public final LinearLayout footernew;

    public final View seconddivernew;

    public final View thirddivernew;

    public final View fourthdivernew;

    public final View fifthdivernew;

}
