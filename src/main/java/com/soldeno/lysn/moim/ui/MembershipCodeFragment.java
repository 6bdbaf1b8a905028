/*
 * Shows the membership card number a user holds for one moim, lets them copy it, and sends the
 * confirm button to either renewal or purchase. onCreateView wires the title bar, confirm and copy
 * buttons, then calls loadMembershipCard, whose callback picks the card whose moim index matches
 * and stores it in cardInfo. Confirm reads cardInfo at click time, so its choice depends on what
 * the load found. The destroyed flag, set in onDestroyView, together with isDetached() keeps
 * clicks and late callbacks away from a gone view. moimIdx and the listener must be set before the
 * view is created.
 */
package com.soldeno.lysn.moim.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.MembershipCardInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogClickListener;

public class MembershipCodeFragment extends Fragment {
    public static final String TAG = MembershipCodeFragment.class.getName();

    private long moimIdx;
    /**
     * Set only by showCardNumber for a matching card with a non-empty number; while it stays null,
     * confirm goes to purchase.
     */
    private MembershipCardInfo cardInfo;
    private MembershipCodeListener listener;

    /**
     * True from onDestroyView until the next onCreateView resets it, so a rebuilt view works
     * again.
     */
    private boolean destroyed = false;

    private TextView codeText;

    public interface MembershipCodeListener{
        void onBack();
        void onPurchase();
        void onRenew();
        void setLoading(boolean loading);
    }

    private void initCopyButton(View view){
        codeText = view.findViewById(R.id.tv_membership_code);
        view.findViewById(R.id.tv_information_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed || isDetached()) return;
                // Copies whatever text the label currently holds, even if no card number was ever
                // set on it.
                String code = codeText.getText().toString();
                copyToClipboard(code);
            }
        });
    }
    //회원권 구매/연장 버튼
    private void initConfirmButton(View view){
        view.findViewById(R.id.tv_information_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed || isDetached()) return;
                if(listener == null) return;
                // Renew only when a card was found and its extend flag equals 1; any other flag
                // value, or no card at all, leads to purchase.
                if (cardInfo != null && cardInfo.getAceExtendFlag() == 1)
                    listener.onRenew();
                else
                    listener.onPurchase();
            }
        });
    }

    private void initTitleBar(View view){
        TextView title = view.findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(getString(R.string.membership_code_information_title));

        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(destroyed || isDetached()) return;
                if(listener == null) return;
                listener.onBack();
            }
        });

        TextView desc = view.findViewById(R.id.tv_moim_purchase_information_description);
        // The description is filled with the grade name for grade value 700 and the moim alias,
        // both looked up by moimIdx, so moimIdx must be set before the view is created.
        desc.setText(String.format(getString(R.string.membership_code_information_description),
                MoimUtils.getGradeName(getActivity(), moimIdx, 700), MoimUtils.getMoimAlias2(getActivity(), moimIdx)));
    }

    private void loadMembershipCard(){
        if(destroyed || isDetached()) return;
        if(listener != null)
            listener.setLoading(true);
        MoimRepository repository = MoimRepository.Companion.getInstance();
        repository.getMembershipCards(moimIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> resp) {
                if(destroyed || isDetached()) return;
                if(listener != null)
                    listener.setLoading(false);

                // No response at all gets the generic message for error code -1.
                if(resp == null) {
                    String errMessage = ErrorCode.getErrorMessage(getContext(), -1, null);
                    AppUtils.showToastMessage(getContext(), errMessage, Toast.LENGTH_SHORT);
                    return;
                }

                if(success && resp.getData() != null) {
                    // Shows the first card whose moim index equals moimIdx; if cards exist but
                    // none matches, nothing is shown and no message appears.
                    if(resp.getData().membershipCardList != null && resp.getData().membershipCardList.size() != 0) {
                        // The loop variable shadows the cardInfo field; the field changes only
                        // inside showCardNumber.
                        for (MembershipCardInfo cardInfo : resp.getData().membershipCardList) {
                            if(cardInfo.getMoimIdx() == moimIdx) {
                                showCardNumber(cardInfo);
                                break;
                            }
                        }
                    }
                    else { // 회원권이 없는 경우
                        String errMessage = getString(R.string.moim_membership_card_not_exist_cards);
                        showAlert(errMessage);
                    }
                }
                else {
                    // A failed call or missing data that still carries error code 0 gets the
                    // generic -1 message; a nonzero code gets its own message.
                    if(resp.getErrorCode() == 0) {
                        String errMessage = ErrorCode.getErrorMessage(getContext(), -1, null);
                        AppUtils.showToastMessage(getContext(), errMessage, Toast.LENGTH_SHORT);
                    }
                    else {
                        String errMessage = ErrorCode.getErrorMessage(getContext(), resp.getErrorCode(), null);
                        AppUtils.showToastMessage(getContext(), errMessage, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    private void copyToClipboard(String text){
        if(text == null) return;

        if(destroyed || isDetached()) return;
        Context context = getContext();
        // Returns quietly with no context or no clipboard service, so nothing is copied and no
        // toast shows.
        if(context == null) return;

        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboardManager == null) return;

        ClipData clip = ClipData.newPlainText("", text);
        clipboardManager.setPrimaryClip(clip);
        String message = getString(R.string.membership_number_copied);
        AppUtils.showToastMessage(getContext(), message, Toast.LENGTH_SHORT);
    }

    private void showCardNumber(MembershipCardInfo info){
        // A null or empty number is ignored and leaves both cardInfo and the label unchanged.
        if(info.getMemberCardNo() == null || info.getMemberCardNo().length() == 0) return;

        cardInfo = info;
        codeText.setText(info.getMemberCardNo());
    }

    private void showAlert(String message){
        if(destroyed || this.isDetached()) return;
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that arrives after the view was destroyed does not dismiss the dialog.
                if(destroyed || isDetached()) return;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.moim_purchase_information_fragment, container, false);
        // Reset here because onDestroyView may have set it for an earlier view of this same
        // instance.
        destroyed = false;

        initTitleBar(root);
        initConfirmButton(root);
        initCopyButton(root);

        // Starts after the buttons are wired, so codeText has been found before any result can be
        // shown.
        loadMembershipCard();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Set before the superclass call so any callback arriving afterwards already sees it.
        destroyed = true;
        super.onDestroyView();
    }

    public void setMoimIdx(long moimIdx){
        this.moimIdx = moimIdx;
    }

    public void setListener(MembershipCodeListener listener){
        this.listener = listener;
    }
}
