/*
 * Shows a notice popup with a remote image, a close button and an optional "don't show again"
 * toggle. setPopUpInfo and setListener must be called before the view is created, because
 * onCreateView binds the content right away. The image is sized to a 3:5 width-to-height box that
 * fits the screen. Before either button's callback runs, the popup's version is saved as
 * not-to-reshow if the toggle is selected.
 */
package com.soldeno.lysn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.PopUpInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

public class MainNoticeFragment extends DeferredPopFragment {

    private PopUpInfo popUpInfo;
    private ImageView imageView;
    private View closeView;
    private View noReshowView;
    private MainNoticeListener listener;

    public interface MainNoticeListener {
        void onClose();
        void onOpenUrl(String url);
    }

    private void onCloseClicked() {
        savePauseState();
        if(listener != null) {
            listener.onClose();
        }
    }

    private void onImageClicked() {
        savePauseState();
        if(listener != null) {
            listener.onOpenUrl(popUpInfo.getAndScheme());
        }
    }

    /**
     * The toggle can only be selected when getViewFlag() is 1, so with any other flag nothing is
     * saved.
     */
    private void savePauseState() {
        if(getActivity() == null) {
            return;
        }
        if(noReshowView.isSelected()) {
            AppPreferences.getInstance().setMainNoticeNotReshow(getActivity(), popUpInfo.getVersion());
        }
    }

    /**
     * The image width is the screen width minus 60 dp, and its height is width × 5 / 3. For
     * example, 1000 px wide gives 1666 px tall; if only 1500 px of height is free, height becomes
     * 1500 and width becomes 900.
     */
    private void resizeImage() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        int parentWidthDp = 60;
        int parentHeightPx = 140;

        // Free height is the screen height minus 140 dp, minus the status bar when it is not
        // transparent, minus the navigation bar. Both constants above are converted from dp.
        int parentHeight = AppUtils.getScreenHeight(activity);
        parentHeight -= AppUtils.dpToPx(activity, parentHeightPx);
        if (!AppUtils.isStatusBarTransparent(activity)) {
            parentHeight -= AppUtils.getStatusBarHeight(activity);
        }
        parentHeight -= com.soldeno.lysn.tools.AppUtils.getNavigationBarHeight(activity);

        int parentWidth = AppUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, parentWidthDp);
        int width = parentWidth;
        int height = (width * 5) / 3;

        if(height > parentHeight) {
            height = parentHeight;
            width = (height * 3 / 5);
        }

        // Writes directly into the existing layout params; this runs during onCreateView, before
        // the view is laid out.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;

    }

    private void bindContent() {
        // Without a PopUpInfo nothing is bound, so the image, close button and toggle keep their
        // layout defaults.
        if(popUpInfo == null) {
            return;
        }
        resizeImage();
        String imageUrl = popUpInfo.getSelectedImageUrl();
        // The corner radius comes from a dimension resource and is used with a transparent
        // zero-width border and a placeholder shown while the image loads.
        float cornerRadius = (float) getResources().getDimensionPixelSize(R.dimen.main_notice);

        GlideUtils.getRequestManager(this)
                .load(imageUrl)
                .apply(ProfileImageLoader.createBorderTransform(cornerRadius, 0, android.R.color.transparent, R.drawable.place_holder_main_notice_image))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy()) return;

                onImageClicked();
            }
        });
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy()) return;

                onCloseClicked();
            }
        });

        // The toggle is offered only when the view flag is 1; otherwise it is hidden and stays
        // unselected.
        if(popUpInfo.getViewFlag() == 1) {
            noReshowView.setVisibility(View.VISIBLE);
            noReshowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppUtils.tryLockBusy()) return;

                    // The selected state records the user's choice and is read by savePauseState
                    // on close or on image tap.
                    v.setSelected(!v.isSelected());
                }
            });
        }else {
            noReshowView.setVisibility(View.GONE);
        }
    }

    public void setListener(MainNoticeListener listener) {
        this.listener = listener;
    }

    public void setPopUpInfo(PopUpInfo popUpInfo) {
        this.popUpInfo = popUpInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_notice, container, false);
        view.setOnClickListener(null);

        closeView = view.findViewById(R.id.v_btn_close);
        imageView = (ImageView) view.findViewById(R.id.riv_image);
        noReshowView = view.findViewById(R.id.v_btn_no_reshow);
        // Starts unselected so a notice is only suppressed after an explicit tap.
        noReshowView.setSelected(false);

        bindContent();

        return view;
    }

}
