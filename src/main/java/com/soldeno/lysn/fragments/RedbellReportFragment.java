package com.soldeno.lysn.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.SoftInputAdjuster;

public class RedbellReportFragment extends DeferredPopFragment {
    /**
     * Character cap on the free-text reason; it is enforced by the watcher and shown in the
     * counter as current/500.
     */
    private final int maxLength = 500;
    String writer = null;
    String description = null;
    private int reportMode = 4;
    private View backButton;
    private View improperPromotionButton;
    private View harmfulContentButton;
    private View repeatPublishingButton;
    private View copyrightButton;
    private View illegalVideoButton;
    private View etcButton;
    private EditText reasonEdit;
    private TextView reasonLengthText;
    private View buttonLayout;
    private View cancelButton;
    private View doButton;
    private View progressBar;
    private CancelListener cancelListener;
    private ReportListener reportListener;
    /**
     * One listener shared by every button; the view id picks the branch. Ids are compared against
     * fields bound in onCreateView, so it relies on the view existing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.tryLockBusy()){
                return;
            }

            int id = v.getId();
            // Back and cancel act the same: they hide the keyboard, then either hand off to the
            // cancel listener or, when none is set, pop the back stack.
            if(id == backButton.getId() || id == cancelButton.getId()){
                if(getActivity() != null) {
                    hideKeyboard();
                }
                if(cancelListener != null) {
                    cancelListener.onCancel();
                } else {
                    if (getFragmentManager() != null){
                        getFragmentManager().popBackStack();
                    }
                }
            } else if(id == improperPromotionButton.getId() || id == harmfulContentButton.getId() || id == repeatPublishingButton.getId() ||
                    id == copyrightButton.getId() || id == illegalVideoButton.getId() || id == etcButton.getId()){
                selectReason(v);

                // Only the free-text option needs typing, so it raises the keyboard; any other
                // reason hides it.
                if(id == etcButton.getId()) {
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            } else if(id == doButton.getId()){
                hideKeyboard();
                // Returns null when the free-text option is selected with empty text, so no dialog
                // opens in that case.
                String reason = getReportReason();
                if(reason != null && !reason.isEmpty()) {
                    final CustomAlertDialog dlg = new CustomAlertDialog(getActivity());
                    dlg.setDualButtonsWithListener(getString(R.string.wibeetalk_moim_red_bell_activity_report_alret), null, null, null, new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the inherited detached flag, so a confirmation arriving after
                            // detach neither dismisses the dialog nor reports.
                            if (detached) {
                                return;
                            }
                            dlg.dismiss();
                            if (reportListener != null) {
                                reportListener.onReport(reason);
                            }
                        }
                    });
                    dlg.show();
                }
            }
        }
    };
    /**
     * Leaves exactly the clicked row selected. The free-text choice then decides the editor's
     * visibility, the bar colour and whether submit is enabled. For example, picking the free-text
     * option with empty text disables submit, and switching to harmful content enables it again.
     */
    private void selectReason(View clickView){
        improperPromotionButton.setSelected(clickView == improperPromotionButton ? true : false);
        harmfulContentButton.setSelected(clickView == harmfulContentButton ? true : false);
        repeatPublishingButton.setSelected(clickView == repeatPublishingButton ? true : false);
        copyrightButton.setSelected(clickView == copyrightButton ? true : false);
        illegalVideoButton.setSelected(clickView == illegalVideoButton ? true : false);
        etcButton.setSelected(clickView == etcButton ? true : false);

        if(!etcButton.isSelected()){
            reasonEdit.setVisibility(View.GONE);
            reasonLengthText.setVisibility(View.GONE);
            buttonLayout.setBackgroundColor(getResources().getColor(R.color.clr_wh));
            doButton.setEnabled(true);
        } else {
            reasonEdit.setVisibility(View.VISIBLE);
            reasonLengthText.setVisibility(View.VISIBLE);
            int textLength = reasonEdit.getText().length();
            // Puts the cursor at the end of any text kept from an earlier selection.
            reasonEdit.setSelection(textLength);
            buttonLayout.setBackgroundColor(getResources().getColor(R.color.clr_gray_f5));
            if(textLength > 0){
                doButton.setEnabled(true);
            } else {
                doButton.setEnabled(false);
            }
        }
    }
    /**
     * The focus and keyboard request is posted 50 ms later on a Handler tied to the calling
     * thread. The runnable checks detachment again because the fragment can go away within that
     * delay.
     */
    private void showKeyboard(){
        if(getActivity() == null){
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(detached || isDetached() || getActivity() == null) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
                reasonEdit.requestFocus();
            }
        },50);
    }

    /**
     * Shows the current length against the cap, using 0 when the editor or its text is missing.
     */
    private void updateReasonLength(){
        String reasonLength = formatLength(reasonEdit != null && reasonEdit.getText() != null ? reasonEdit.getText().length() : 0, maxLength);
        reasonLengthText.setText(reasonLength);
    }

    /**
     * Checks the rows in a fixed order and returns the first selected one as its string resource.
     * Otherwise it falls back to the typed text, returning null when that text is empty.
     */
    private String getReportReason(){
        if(improperPromotionButton.isSelected()){
            return getString(R.string.wibeetalk_moim_red_bell_activity_report_reason_promote);
        } else if(harmfulContentButton.isSelected()){
            return getString(R.string.wibeetalk_moim_red_bell_activity_report_reason_not_good);
        } else if(repeatPublishingButton.isSelected()){
            return getString(R.string.repeat_publishing);
        } else if(copyrightButton.isSelected()){
            return getString(R.string.copyright_infringement);
        } else if(illegalVideoButton.isSelected()){
            return getString(R.string.illegal_video);
        } else {
            if(reasonEdit.getText() != null && reasonEdit.getText().length() > 0) {
                return reasonEdit.getText().toString();
            }
        }

        return null;
    }
    /**
     * Builds the counter text; for example, 12 and 500 give "12/500".
     */
    private String formatLength(int current, int max){
        return String.format("%d",current) + String.format("/%d",max);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    TextWatcher reasonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(detached || s == null){
                return;
            }
            if(reasonEdit.getText() == null || reasonEdit.getText().toString().isEmpty()) {
                doButton.setEnabled(false);
            } else {
                String strReason = reasonEdit.getText().toString();
                int length = strReason.length();
                // Calling setText inside the watcher fires it again, so each rewrite returns at
                // once and the counter is updated on the re-entered pass. For example, pasting 520
                // characters leaves the first 500, and the second pass enables submit and shows
                // 500/500.
                if (length > maxLength) {
                    reasonEdit.setText(strReason.subSequence(0, maxLength));
                    reasonEdit.setSelection(reasonEdit.getText().length());
                    return;
                } else {
                    // A leading space makes the whole text trimmed at both ends, so " abc "
                    // becomes "abc". Text made only of spaces trims to empty, and the re-entered
                    // pass then disables submit.
                    if (reasonEdit.getText().toString().startsWith(" ")) {
                        reasonEdit.setText(strReason.trim());
                        reasonEdit.setSelection(reasonEdit.getText().length());
                        return;
                    }
                    doButton.setEnabled(true);
                }
            }
            // Reached only when no rewrite happened on this pass.
            updateReasonLength();
        }
    };

    /**
     * Puts the writer and description into the arguments bundle so onCreateView can read them into
     * the info box.
     */
    public static RedbellReportFragment newInstance(String writer, String description){
        Bundle bundle = new Bundle();
        bundle.putString("writer", writer);
        bundle.putString("description", description);
        RedbellReportFragment fragment = new RedbellReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setReportMode(int mode){
        this.reportMode = mode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redbell_layout, container, false);
        // A null listener still makes the root clickable, so touches do not reach the fragments
        // below.
        view.setOnClickListener(null);

        if(getArguments() != null){
            writer = getArguments().getString("writer");
            description = getArguments().getString("description");
        }
        // With a transparent status bar, the title bar gets a top margin equal to the status-bar
        // height so it is not drawn under it. The cast requires the title bar's parent to be a
        // LinearLayout.
        if(AppUtils.isStatusBarTransparent(getActivity())) {
            View titleBar = view.findViewById(R.id.rl_dontalk_title_bar);
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams)titleBar.getLayoutParams();
            titleLayoutParams.topMargin = AppUtils.getStatusBarHeight(getActivity());
        }
        SoftInputAdjuster.attachToFragment(this, view.findViewById(R.id.ll_contents_layout));
        {
            TextView txtTitle = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
            txtTitle.setText(getString(R.string.redbell));
            backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(clickListener);
        }
        View redbellInfoLayout = view.findViewById(R.id.ll_redbell_report_info);
        // The info box is hidden only when both values are null; if just one is null, its text
        // view keeps its layout text.
        if(writer == null && description == null){
            redbellInfoLayout.setVisibility(View.GONE);
        } else {
            redbellInfoLayout.setVisibility(View.VISIBLE);
            TextView writerText = (TextView)view.findViewById(R.id.tv_redbell_contents_writer);
            TextView contentsText = (TextView)view.findViewById(R.id.tv_redbell_contents);
            if(writer != null){
                writerText.setText(writer);
            }
            if(description != null){
                contentsText.setText(description);
            }
        }
        improperPromotionButton = view.findViewById(R.id.ll_redbell_btn_improper_promotion);
        harmfulContentButton = view.findViewById(R.id.ll_redbell_btn_harmful_content);
        repeatPublishingButton = view.findViewById(R.id.ll_redbell_btn_repeat_publishing);
        copyrightButton = view.findViewById(R.id.ll_redbell_btn_copyright_infringement);
        illegalVideoButton = view.findViewById(R.id.ll_redbell_btn_illegal_video);
        etcButton = view.findViewById(R.id.ll_redbell_btn_etc);
        reasonEdit = (EditText)view.findViewById(R.id.et_redbell_reason);
        reasonLengthText = (TextView)view.findViewById(R.id.tv_redbell_reason_length);

        reasonEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        reasonEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        reasonEdit.addTextChangedListener(reasonWatcher);
        // The editor takes focus and is then hidden; it only appears when selectReason picks the
        // free-text option.
        reasonEdit.requestFocus();
        reasonEdit.setVisibility(View.GONE);
        reasonLengthText.setVisibility(View.GONE);

        improperPromotionButton.setEnabled(true);
        harmfulContentButton.setEnabled(true);
        repeatPublishingButton.setEnabled(true);
        copyrightButton.setEnabled(true);
        etcButton.setEnabled(true);
        improperPromotionButton.setOnClickListener(clickListener);
        harmfulContentButton.setOnClickListener(clickListener);
        repeatPublishingButton.setOnClickListener(clickListener);
        copyrightButton.setOnClickListener(clickListener);
        illegalVideoButton.setOnClickListener(clickListener);
        etcButton.setOnClickListener(clickListener);

        buttonLayout = view.findViewById(R.id.ll_redbell_btn_layout);
        cancelButton = view.findViewById(R.id.tv_redbell_cancel);
        doButton = view.findViewById(R.id.tv_redbell_do);
        cancelButton.setOnClickListener(clickListener);
        doButton.setOnClickListener(clickListener);
        // Submit starts disabled and is enabled by selectReason or by the watcher.
        doButton.setEnabled(false);
        progressBar = view.findViewById(R.id.custom_progressbar);

        // which extra reasons are offered depends on the report mode
        if(reportMode == 5 || reportMode == 2 || reportMode == 3){
            repeatPublishingButton.setVisibility(View.VISIBLE);
        } else{
            repeatPublishingButton.setVisibility(View.GONE);
        }
        if(reportMode == 2 || reportMode == 3){
            copyrightButton.setVisibility(View.VISIBLE);
        } else {
            copyrightButton.setVisibility(View.GONE);
        }
        if(reportMode == 4 || reportMode == 5){
            illegalVideoButton.setVisibility(View.VISIBLE);
        } else {
            illegalVideoButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * All three public entry points close the screen the same way, through the superclass's
     * popOrDefer.
     */
    public void close() { popOrDefer(); }
    public void dismissReport() { popOrDefer(); }
    public void dismissDialog() { popOrDefer(); }

    /**
     * Returns early when detached, when there is no activity or before the editor is bound. Any
     * exception from the input method calls is caught and ignored.
     */
    public void hideKeyboard(){
        if(detached || getActivity() == null){
            return;
        }


        if(reasonEdit == null){
            return ;
        }

        try {

            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager == null) {
                return;
            }

            // Focus is cleared before hiding, so the editor does not keep focus after the keyboard
            // is dismissed.
            reasonEdit.clearFocus();
            inputManager.hideSoftInputFromWindow(reasonEdit.getWindowToken(), 0);

            inputManager.showSoftInputFromInputMethod(reasonEdit.getWindowToken(),0);
        }catch (Exception e){

        }
    }

    public void setCancelListener(CancelListener listener){
        this.cancelListener = listener;
    }

    public void setReportListener(ReportListener listener){
        this.reportListener = listener;
    }

    /**
     * Valid only after onCreateView, since progressBar is assigned there.
     */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * Called on back or cancel in place of the default back-stack pop.
     */
    public interface CancelListener{
        void onCancel();
    }

    /**
     * Receives the resolved reason text after the user confirms the dialog.
     */
    public interface ReportListener{
        void onReport(String reportReason);
    }
}
