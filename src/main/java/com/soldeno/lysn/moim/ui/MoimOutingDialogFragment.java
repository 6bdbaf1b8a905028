/*
 * Shows a confirmation dialog for the current user leaving the moim given by moimIdx, with two
 * on/off options whose state lives in each check box's tag. onCreateView binds every view field
 * and then calls setupViews, which needs those fields to be non-null. The confirm button sends
 * both options as 1/0 flags to MoimRepository.removeMoimUser, reports the outcome through
 * OutingResultListener, and then calls popOrDefer. Cancel and the outside area pop the back stack.
 * The destroyed flag is set in onDestroyView and cleared in onCreateView, so repository and click
 * callbacks stop before touching views that are gone.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MoimOutingDialogFragment extends DeferredPopFragment {

   public interface OutingResultListener {
      void onResult(boolean result);
   }

   /**
    * True between onDestroyView and the next onCreateView; the cancel and outside handlers and the
    * removal callback check it before using views or the fragment manager.
    */
   boolean destroyed = false;
   TextView titleText;
   TextView subtitleText;
   TextView userDescriptionText;
   View foreverOutingButton;
   TextView foreverOutingText;
   View   deleteAllPostButton;
   TextView deleteAllPostText;
   ImageView foreverOutingCheckBox;
   ImageView deleteAllPostCheckBox;
   View cancelButton;
   TextView okButton;
   View progressBar;

   View outsideView;

   long moimIdx;
   String userName;
   /**
    * May be null; every call site checks it before calling onResult.
    */
   OutingResultListener resultListener;

   /**
    * Values are kept in fields, not in arguments, so an instance built through the no-argument
    * constructor has moimIdx 0, userName null and no listener.
    */
   public MoimOutingDialogFragment(long moimIdx, String userName, OutingResultListener listener) {
      this.moimIdx = moimIdx;
      this.userName = userName;
      resultListener = listener;
   }

   public MoimOutingDialogFragment() {}

   /**
    * Must run after onCreateView has bound every view field; each setter and listener below
    * dereferences them directly.
    */
   public void setupViews() {
      titleText.setText(getString(R.string.wibeetalk_moim_drop_out_moim_title));
      subtitleText.setText(getString(R.string.wibeetalk_moim_drop_out_moim_sub_title));
      subtitleText.setVisibility(View.VISIBLE);
      userDescriptionText.setText(getString(R.string.wibeetalk_moim_drop_out_moim_sub_title2));
      userDescriptionText.setVisibility(View.VISIBLE);
      // The confirm button reuses the dialog title string as its label.
      okButton.setText(getString(R.string.wibeetalk_moim_drop_out_moim_title));

      // the check boxes keep their state as a "true"/"false" tag
      foreverOutingCheckBox.setTag("false");
      // The tag set on the line above must come first: getTag().equals would throw on a null tag.
      // A tap on the "false" state swaps in the on image and stores "true"; a second tap reverses
      // it.
      foreverOutingButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            if (foreverOutingCheckBox.getTag().equals("false")) {
               foreverOutingCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_on);
               foreverOutingCheckBox.setTag("true");
            } else if (foreverOutingCheckBox.getTag().equals("true")) {
               foreverOutingCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_off);
               foreverOutingCheckBox.setTag("false");
            }
         }
      });
      // Because setupViews runs on every onCreateView, both options start unchecked each time the
      // view is built, and earlier choices are not restored.
      deleteAllPostCheckBox.setTag("false");
      deleteAllPostButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            if (deleteAllPostCheckBox.getTag().equals("false")) {
               deleteAllPostCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_on);
               deleteAllPostCheckBox.setTag("true");
            } else if (deleteAllPostCheckBox.getTag().equals("true")) {
               deleteAllPostCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_off);
               deleteAllPostCheckBox.setTag("false");
            }
         }
      });

      cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            // A click that arrives after the view is destroyed does nothing.
            if (destroyed) return;
            // getFragmentManager() is null when the fragment is not attached, and then nothing is
            // popped.
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
         }
      });

      okButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            // The progress bar stays visible until the repository callback hides it.
            progressBar.setVisibility(View.VISIBLE);
            // The current user's idx is passed twice. The tags become ints: with "delete all
            // posts" checked and "forever" unchecked, the call sends 1 and then 0.
            MoimRepository.Companion.getInstance()
                  .removeMoimUser(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx()
                        , UserInfoManager.inst().getMyUserIdx(), null
                        , deleteAllPostCheckBox.getTag().equals("true") ? 1 : 0
                        , foreverOutingCheckBox.getTag().equals("true") ? 1 : 0
                        , 0, userName, (isSuccess, moimInfo, resultCode) -> {
                        // After destruction the callback returns at once, so the listener is not
                        // told and popOrDefer is not called.
                        if (destroyed) return;
                        progressBar.setVisibility(View.GONE);
                        if (isSuccess) {
                           if (resultListener != null) resultListener.onResult(true);
                        } else {
                           // On failure the resultCode is shown as an error toast before the
                           // listener gets false.
                           ErrorCode.onShowErrorToast(getContext(), resultCode, null);
                           if (resultListener != null) resultListener.onResult(false);
                        }
                        // Runs on both success and failure, so the dialog closes either way once
                        // the request answers.
                        popOrDefer();
                  });
         }
      });

      // A tap on the outside area behaves exactly like cancel.
      outsideView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            if (destroyed) return;
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View root = inflater.inflate(R.layout.moim_member_outing_dialog_layout, container, false);
      // Setting a click listener, even a null one, makes the root clickable, so touches on empty
      // dialog space are consumed here and do not reach views underneath.
      root.setOnClickListener(null);
      // Reset because a fragment whose view was destroyed can build a new view.
      destroyed = false;

      titleText = root.findViewById(R.id.tv_moim_member_outing_dialog_layout_title);
      subtitleText = root.findViewById(R.id.tv_moim_member_outing_dialog_layout_subtitle);
      userDescriptionText = root.findViewById(R.id.tv_moim_member_outing_dialog_layout_user_description);
      foreverOutingButton = root.findViewById(R.id.ll_moim_member_outing_dialog_laoyut_forever_outing_btn);
      foreverOutingText = root.findViewById(R.id.tv_moim_member_outing_dialog_laoyut_forever_outing_btn);
      foreverOutingText.setText(getString(R.string.wibeetalk_moim_setting_leave_moim_check_no_more_invite));
      deleteAllPostButton = root.findViewById(R.id.ll_moim_member_outing_dialog_layout_delete_all_post_btn);
      deleteAllPostText = root.findViewById(R.id.tv_moim_member_outing_dialog_laoyut_delete_all_post);
      deleteAllPostText.setText(getString(R.string.wibeetalk_moim_setting_leave_moim_check_remove_my_post));
      foreverOutingCheckBox = root.findViewById(R.id.iv_moim_member_outing_dialog_laoyut_forever_outing_check_box);
      deleteAllPostCheckBox = root.findViewById(R.id.iv_moim_member_outing_dialog_laoyut_remove_all_post_check_box);
      cancelButton = root.findViewById(R.id.tv_moim_member_outing_dialog_cancel);
      okButton = root.findViewById(R.id.tv_moim_member_outing_dialog_ok);
      progressBar = root.findViewById(R.id.custom_progressbar);
      outsideView = root.findViewById(R.id.view_moim_member_outing_outside);

      setupViews();

      return root;
   }

   @Override
   public void onDestroyView() {
      // Set before super so that callbacks arriving during or after teardown see it.
      destroyed = true;
      super.onDestroyView();
   }
}
