/*
 * Lets the user pick one of three moim types (1, 2 or 3) and, for type 1 only, a detail-view flag,
 * then saves them with MoimRepository.updateSettings. onCreateView reads the current settings from
 * MoimRepository.getMoimInfoById and keeps them as the original values. Every click goes through
 * onClick, which changes selectedMoimType or the detail layout's selected state and then calls
 * updateSelection. updateSelection redraws the buttons and enables save only when the choice
 * differs from the original. A value of -1 in the type fields means no type is known or chosen
 * yet.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MoimPublicModeFragment extends DeferredPopFragment implements View.OnClickListener {
   public interface PublicModeResultListener {
      void onResult(boolean result);
   }

   /**
    * Sent as the setting key in updateSettings, alongside the type and the detail flag.
    */
   private final String moimTypeKey = "moimType";
   boolean destroyed = false;
   View backButton;
   TextView saveButton;
   View publicButton;
   View progressBar;
   View detailViewLayout;
   View publicOnlyNameButton;
   View privateButton;
   long moimIdx;
   PublicModeResultListener resultListener;
   /**
    * Both originals stay -1 / false unless cached settings are found in onCreateView.
    */
   int originalMoimType;
   boolean originalDetailView;
   int selectedMoimType;

   public MoimPublicModeFragment(long moimIdx, PublicModeResultListener listener) {
      originalMoimType = -1;
      originalDetailView = false;
      selectedMoimType = -1;
      this.moimIdx = moimIdx;
      resultListener = listener;
   }

   public MoimPublicModeFragment() {
      super();
      moimIdx = 0;
      originalMoimType = -1;
      originalDetailView = false;
      selectedMoimType = -1;
   }

   /**
    * Sends the current choice and, only on success with non-null settings, reports true and calls
    * popOrDefer.
    */
   private void saveSetting() {
      // Nothing is sent while no type is known: no cached settings were found and no type button
      // has been clicked.
      if (selectedMoimType <= -1) {
         return;
      }

      // the detail view flag only applies to the public type (1)
      int detailViewFlag = 0;
      // Example: type 2 with the detail layout still selected sends detailViewFlag 0.
      if (selectedMoimType == 1) {
         detailViewFlag = detailViewLayout.isSelected() ? 1 : 0;
      }

      progressBar.setVisibility(View.VISIBLE);
      MoimRepository.Companion.getInstance().updateSettings(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx()
            , moimTypeKey, selectedMoimType, detailViewFlag, (isSuccess, settingInfo, resultCode) -> {
               if (destroyed) return;
               progressBar.setVisibility(View.GONE);
               // On failure, or when settingInfo is null, only the progress bar is hidden; the
               // screen stays open and the listener is not called.
               if (isSuccess && settingInfo != null) {
                  if (resultListener != null) resultListener.onResult(true);
                  MoimPublicModeFragment.this.popOrDefer();
               }
      });
   }

   /**
    * Clears all three buttons and then selects the matching one. Any other value, such as -1,
    * leaves none selected and hides the detail layout.
    */
   private void updateSelection(int selectedMoimType) {
      publicButton.setSelected(false);
      publicOnlyNameButton.setSelected(false);
      privateButton.setSelected(false);

      switch (selectedMoimType) {
         case 1:
            publicButton.setSelected(true);
            break;
         case 2:
            publicOnlyNameButton.setSelected(true);
            break;
         case 3:
            privateButton.setSelected(true);
            break;
      }

      if (publicButton.isSelected()) detailViewLayout.setVisibility(View.VISIBLE);
      else detailViewLayout.setVisibility(View.GONE);

      // Example: original type 1 with detail on. Choosing 2 enables save; choosing 1 again with
      // detail still on disables it. Toggling detail under type 1 enables it.
      if (originalMoimType == selectedMoimType && originalDetailView == detailViewLayout.isSelected()) saveButton.setEnabled(false);
      else saveButton.setEnabled(true);
   }

   @Override
   public void onClick(View v) {
      // Both a destroyed fragment and a false AppUtils.tryLockBusy() drop the click, back button
      // included.
      if (destroyed || !AppUtils.tryLockBusy()) {
         return;
      }

      if (v.getId() == backButton.getId()) {
         if (getFragmentManager() != null) getFragmentManager().popBackStack();
      } else if (v.getId() == saveButton.getId()) {
         saveSetting();
      } else if (v.getId() == publicButton.getId()) {
         selectedMoimType = 1;
      } else if (v.getId() == detailViewLayout.getId()) {
         // The detail layout toggles its own selected state, which both saveSetting and the
         // comparison in updateSelection read.
         v.setSelected(!v.isSelected());
      } else if (v.getId() == publicOnlyNameButton.getId()) {
         selectedMoimType = 2;
      } else if (v.getId() == privateButton.getId()) {
         selectedMoimType = 3;
      }

      // Runs after every handled click, back and save included, so the button states and the save
      // enablement are always recomputed.
      updateSelection(selectedMoimType);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_moim_public_mode_setting_layout, container, false);
      root.setOnClickListener(null);
      destroyed = false;

      backButton = root.findViewById(R.id.view_dontalk_title_bar_back);
      backButton.setVisibility(View.VISIBLE);
      backButton.setOnClickListener(this);
      TextView title = root.findViewById(R.id.tv_dontalk_title_bar_text);
      title.setText(getString(R.string.wibeetalk_moim_public_setting));
      saveButton = root.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
      saveButton.setText(getString(R.string.ok));
      saveButton.setVisibility(View.VISIBLE);
      saveButton.setOnClickListener(this);

      publicButton = root.findViewById(R.id.ll_moim_create_setting_view_layout_public_moim_button);
      publicButton.setOnClickListener(this);
      detailViewLayout = root.findViewById(R.id.ll_moim_provide_detail_view);
      detailViewLayout.setOnClickListener(this);
      detailViewLayout.setEnabled(true);
      publicOnlyNameButton = root.findViewById(R.id.ll_moim_create_setting_view_layout_public_only_moim_name_button);
      publicOnlyNameButton.setOnClickListener(this);
      privateButton = root.findViewById(R.id.ll_moim_create_setting_view_layout_private_moim_button);
      privateButton.setOnClickListener(this);

      progressBar = root.findViewById(R.id.custom_progressbar);
      // If nothing is cached for moimIdx, no button is preselected and saveSetting sends nothing
      // until a type is tapped.
      MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
      if (moimInfo != null && moimInfo.getSettingInfo() != null) {
         originalDetailView = moimInfo.getSettingInfo().getDetailViewFlag() == 1;
         detailViewLayout.setSelected(originalDetailView);
         originalMoimType = moimInfo.getSettingInfo().getMoimType();
         selectedMoimType = originalMoimType;
         updateSelection(selectedMoimType);
      }

      return root;
   }

   @Override
   public void onDestroy() {
      // Set in onDestroy rather than onDestroyView, so a callback arriving after the view is gone
      // but before destruction still runs.
      destroyed = true;
      super.onDestroy();
   }
}
