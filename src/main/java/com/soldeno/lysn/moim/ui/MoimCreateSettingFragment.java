/*
 * Second step of creating a moim: the user picks one of three visibility types and can toggle a
 * detail-view option and an admission-confirmation option. Next then writes these choices into the
 * MoimInfo's setting info, uploads the image at imagePath when there is one, and pushes the next
 * screen. The next button is enabled only once a type is chosen. Every click handler first passes
 * through AppUtils.tryLockBusy and the destroyed flag, and onDestroy sets that flag so that late
 * upload callbacks stop. After the upload, the next screen is ProfileSettingFragment when the
 * repository's moim list is empty and MoimProfileSelectFragment otherwise. A result with request
 * code 1000 opens MoimActivity for this moim and finishes the host activity.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;

import java.util.List;

public class MoimCreateSettingFragment extends Fragment {

    /**
     * Both moimInfo and imagePath come only from the two-argument constructor; with the
     * no-argument one, applySettingsToMoim does nothing and no image is uploaded.
     */
    MoimInfo moimInfo = null;
    String imagePath = null;
    /**
     * These four are filled by prepareImageFiles; the names are stored on the moim after a
     * successful upload.
     */
    Uri originalImageUri = null;
    String originalImageName = null;
    Uri thumbImageUri = null;
    String thumbImageName = null;
    /**
     * -1 means that no type has been chosen; the public, public-only-name and private buttons set
     * 1, 2 and 3.
     */
    int moimType = -1;
    /**
     * Set in onDestroy and reset in onCreateView; async callbacks check it before touching views.
     */
    boolean destroyed = false;

    View titleBar;
    View backButton;
    TextView nextButton;
    View publicMoimButton;
    View detailViewLayout;
    View publicOnlyNameButton;
    View privateMoimButton;
    View admissionButton;
    View progressBar;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click is dropped when tryLockBusy returns false, when the fragment is destroyed,
            // or when there is no fragment manager.
            if (!AppUtils.tryLockBusy() || destroyed || getFragmentManager() == null) {
                return;
            }
            getFragmentManager().popBackStack();
        }
    };

    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy() || destroyed) {
                return;
            }
            // The disabled next button already blocks this case, but without a type the click
            // shows a title-only caution dialog instead of creating the moim.
            if(hasMoimType()) {
                createMoim();
            }
            else
            {
                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                dialog.setTitleMessageButtons(getString(R.string.wibeetalk_moim_create_caution_public_mode), null, null);
                dialog.show();
            }
        }
    };

    View.OnClickListener publicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy() || destroyed) {
                return;
            }
            // The three type buttons behave as a radio group: all are cleared and then one is
            // selected. Only the public type shows the detail layout again.
            clearTypeSelection();
            publicMoimButton.setSelected(true);
            moimType = 1;
            detailViewLayout.setVisibility(View.VISIBLE);
            updateNextButton();
        }
    };

    View.OnClickListener detailToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy() || destroyed) {
                return;
            }
            // This flips the selected state of the detail layout itself; applySettingsToMoim reads
            // it only when the type is 1.
            view.setSelected(!view.isSelected());
        }
    };

    View.OnClickListener publicOnlyNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy() || destroyed) {
                return;
            }
            clearTypeSelection();
            publicOnlyNameButton.setSelected(true);
            moimType = 2;
            updateNextButton();
        }
    };

    View.OnClickListener privateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy() || destroyed) {
                return;
            }
            clearTypeSelection();
            privateMoimButton.setSelected(true);
            moimType = 3;
            updateNextButton();
        }
    };

    View.OnClickListener admissionToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy() || destroyed) {
                return;
            }
            // The selected state of the admission button is the only record of this option and
            // becomes the confirm flag.
            if (admissionButton.isSelected()) {
                admissionButton.setSelected(false);
            } else {
                admissionButton.setSelected(true);
            }
        }
    };

    public MoimCreateSettingFragment() {
    }

    public MoimCreateSettingFragment(MoimInfo moimInfo, String imagePath) {
        this.moimInfo = moimInfo;
        this.imagePath = imagePath;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has found nextButton; a fresh fragment has type -1, so the
        // button starts disabled.
        updateNextButton();
    }

    private void updateNextButton() {
        if (hasMoimType()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private boolean hasMoimType() {
        return moimType != -1;
    }

    /**
     * Both names share one unique id with different prefixes, which pairs the original with its
     * thumbnail; their URIs point at cache files from FileDownloadTask.
     */
    private void prepareImageFiles(Context context) {
        String uniqId = com.soldeno.lysn.tools.AppUtils.createUniqueId();
        String oi = "m_i_o_" + uniqId;
        String ti = "m_i_t_" + uniqId;
        originalImageUri = Uri.fromFile(FileDownloadTask.getCachedFile(context, oi));
        originalImageName = oi;
        thumbImageUri = Uri.fromFile(FileDownloadTask.getCachedFile(context, ti));
        thumbImageName = ti;
    }

    /**
     * The detail layout is hidden but keeps its selected state, which matters only if the public
     * type is picked again.
     */
    private void clearTypeSelection() {
        publicMoimButton.setSelected(false);
        publicOnlyNameButton.setSelected(false);
        privateMoimButton.setSelected(false);
        detailViewLayout.setVisibility(View.GONE);
    }

    private void applySettingsToMoim() {

        // With no moim or no setting info, nothing is written and creation goes ahead with the
        // moim unchanged.
        if (moimInfo == null || moimInfo.getSettingInfo() == null) {
            return;
        }
        moimInfo.getSettingInfo().setMoimType(moimType);
        // Example: public type with the detail layout selected gives type 1 and detail flag 1;
        // private gives type 3 and detail flag 0, whatever the layout state.
        if (moimType == 1) {
            moimInfo.getSettingInfo().setDetailViewFlag(detailViewLayout.isSelected() ? 1 : 0);
        } else {
            moimInfo.getSettingInfo().setDetailViewFlag(0);
        }

        // Admission selected gives confirm flag 1, otherwise 0, for every type.
        if (admissionButton.isSelected()) {
            moimInfo.getSettingInfo().setMoimConfirmFlag(1);
        } else {
            moimInfo.getSettingInfo().setMoimConfirmFlag(0);
        }
    }

    private void uploadImages(AppUtils.ActionCallback callback) {
        // Returns without calling the callback, so in that case neither success nor failure is
        // reported.
        if (getActivity() == null || destroyed) {
            return;
        }
        if (imagePath != null) {
            // The names generated here are the ones passed to the upload and later stored on the
            // moim.
            prepareImageFiles(getActivity());
            MoimRepository.Companion.getInstance().uploadMoimImages(getActivity(), imagePath, originalImageName, originalImageUri, thumbImageName, thumbImageUri, callback);
        } else {
            // With no local image there is nothing to upload, so success is reported at once.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    private void createMoim() {
        if (getActivity() == null || destroyed) {
            return;
        }
        applySettingsToMoim();
        prepareImageFiles(getActivity());
        // Stays visible until one of the upload callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        uploadImages(new AppUtils.ActionCallback() {
            @Override
            public void onSuccess() {
                if (destroyed) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                // Image names are set only when an image was uploaded; otherwise the moim keeps
                // its existing profile image values.
                if (imagePath != null) {
                    moimInfo.setMoimProfileImg(originalImageName);
                    moimInfo.setMoimProfileThumbImg(thumbImageName);
                }
                progressBar.setVisibility(View.GONE);
                openNextFragment();
            }

            @Override
            public void onFailure() {
                // Failure only hides the progress bar; the user stays on this screen and can press
                // next again.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void openNextFragment() {
        if (destroyed) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // Example: a null or empty id list leads to profile setting; a list with two moims leads
        // to profile selection.
        List<Long> moimIds = MoimRepository.Companion.getInstance().getMoimIdxList();
        Fragment fragment;
        String tag;
        if (moimIds == null || moimIds.size() == 0) {
            fragment = new ProfileSettingFragment(moimInfo);
            tag = "MoimProfileSettingFragment";
        } else {
            fragment = new MoimProfileSelectFragment(moimInfo);
            tag = "MoimProfileSelectFragment";
            MoimProfileSelectFragment castFragment = ((MoimProfileSelectFragment) fragment);
            // onResult does nothing here; onBack pops the back stack with the manager captured
            // above.
            castFragment.setListener(new MoimProfileSelectFragment.ProfileSelectListener() {
                @Override
                public void onResult(boolean profileSelected, int idx) {
                }

                @Override
                public void onBack() {
                    if (destroyed) {
                        return;
                    }
                    fragmentManager.popBackStack();
                }
            });
        }
        // The fragment is added over android.R.id.content rather than replacing this one, so this
        // screen stays below it and returns on back.
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The guard runs before super, so results that arrive after destroy are not passed on at
        // all.
        if (getActivity() == null || destroyed) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1000) {
            return;
        }
        Intent intent = new Intent(getActivity(), MoimActivity.class);
        // The moim index is sent under the key MainActivity.g; the host then finishes with
        // RESULT_OK.
        intent.putExtra(MainActivity.g, moimInfo.getMoimIdx());
        startActivity(intent);

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is reset because the view can be recreated after onDestroy has set it.
        destroyed = false;
        final View view = inflater.inflate(R.layout.moim_create_setting_view_layout, container, false);
        // Setting a click listener, even null, makes the root view clickable, so taps do not fall
        // through to the screen underneath.
        view.setOnClickListener(null);
        if (getActivity()!=null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.findViewById(R.id.ll_dontalk_title_bar_bg).getLayoutParams();
            // The title bar is pushed down by the status bar height.
            params.topMargin = AppUtils.getStatusBarHeight(getActivity());
        }
        titleBar = view.findViewById(R.id.ll_dontalk_title_bar_bg);
        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        nextButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        nextButton.setText(getString(R.string.next));
        nextButton.setVisibility(View.VISIBLE);
        hasMoimType();

        if (moimInfo != null) {
            TextView titleView = view.findViewById(R.id.tv_dontalk_title_bar_text);
            titleView.setText(moimInfo.getName());
        }

        ImageView background = view.findViewById(R.id.iv_moim_header_view_layout_background);

        // A local image is decoded from imagePath; otherwise an existing profile image is loaded
        // through Glide with a gray placeholder, error and fallback. An empty name clears Glide
        // and shows the gray background directly.
        if (imagePath != null) {
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(getActivity(), imagePath);
            background.setImageBitmap(bitmap);
        } else if (moimInfo != null && moimInfo.getMoimProfileImg() != null) {
            String url = moimInfo.getMoimProfileImg();
            if (url != null && url.length() > 0) {
                String path = AppPreferences.buildMoimPostsFilePath(getActivity(), url);
                GlideUtils.with(MoimCreateSettingFragment.this)
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.dontalk_gray_ee_background)
                                .error(R.drawable.dontalk_gray_ee_background)
                                .fallback(R.drawable.dontalk_gray_ee_background))
                        .into(background);
            } else {
                GlideUtils.with(MoimCreateSettingFragment.this).clear(background);
                background.setImageResource(R.drawable.dontalk_gray_ee_background);
            }
        }
        backButton.setOnClickListener(backClickListener);
        nextButton.setOnClickListener(nextClickListener);

        publicMoimButton = view.findViewById(R.id.ll_moim_create_setting_view_layout_public_moim_button);
        detailViewLayout = view.findViewById(R.id.ll_moim_provide_detail_view);
        publicOnlyNameButton = view.findViewById(R.id.ll_moim_create_setting_view_layout_public_only_moim_name_button);
        privateMoimButton = view.findViewById(R.id.ll_moim_create_setting_view_layout_private_moim_button);
        admissionButton = view.findViewById(R.id.ll_moim_create_setting_view_layout_admission_button);
        progressBar = view.findViewById(R.id.custom_progressbar);

        publicMoimButton.setOnClickListener(publicClickListener);
        // The detail option starts unselected on each new view.
        detailViewLayout.setSelected(false);
        detailViewLayout.setOnClickListener(detailToggleListener);
        publicOnlyNameButton.setOnClickListener(publicOnlyNameListener);
        privateMoimButton.setOnClickListener(privateClickListener);
        admissionButton.setOnClickListener(admissionToggleListener);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.findViewById(R.id.ll_dontalk_title_bar_bg).getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(getActivity());

        return view;
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy so that pending callbacks see it.
        destroyed = true;
        super.onDestroy();

    }

}
