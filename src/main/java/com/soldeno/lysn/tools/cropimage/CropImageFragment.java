/*
 * Hosts a crop screen built around a CropImageView. The host calls the setters before the view is
 * created, because onCreateView reads mode, maxBitmapSize, signupFlow and previewMode.
 * onCreateView decodes the image from imageUri unless a source bitmap is already held, applies its
 * EXIF rotation, and posts a setup that passes the bitmap, mode, available width and height, and
 * custom rate to the view. Confirm runs submitCrop, which builds the crop on a background task and
 * then either hands it to the CropListener or opens an ImageFilterFragment. The detached flag, set
 * in onDetach and cleared in onAttach, is checked by posted runnables, animation end and task
 * results before they touch views.
 */
package com.soldeno.lysn.tools.cropimage;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.imagefilter.ImageFilterFragment;
import com.soldeno.lysn.profile.ProfileBgPreviewFragment;
import com.soldeno.lysn.tools.ImageUtils;

public class CropImageFragment extends Fragment implements android.view.View.OnClickListener {

    /**
     * Passed to the view on every setup; CUSTOM also changes how onCreateView decodes the image.
     */
    CropImageView.CropMode mode;

    /**
     * Values for previewMode, read in onCreateView: MODE_NONE hides the preview button,
     * MODE_PREVIEW shows it and wires it to ProfileBgPreviewFragment, and any other value also
     * hides it.
     */
    public static int MODE_NONE = 0;

    public static int MODE_PREVIEW = 1;

    /**
     * Passed unchanged to the crop view through getCustomRate in both onCreateView's posted setup
     * and onConfigurationChanged.
     */
    private float customRate;

    /**
     * Read only by submitCrop: when true, the branch that opens ImageFilterFragment is taken, as
     * it also is when no listener is set.
     */
    boolean skipImageFilter = false;

    /**
     * Result callbacks; onCropped receives null when no bitmap could be decoded or when the crop
     * view reports failure.
     */
    public interface CropListener {
        void onCropped(Bitmap bitmap);

        void onPreviewCancel();

        void onDestroyed();

        void onCancel();
    }

    private int previewMode = MODE_NONE;

    /**
     * Pops only when the manager holds at least one fragment; does nothing once the fragment has
     * no manager.
     */
    public void popBackStack() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            if (fm.getFragments().size() > 0) {
                fm.popBackStack();
            }
        }
    }

    /**
     * Delegates to the view with its second argument fixed to true, working on the caller's bitmap
     * rather than the loaded source.
     */
    public Bitmap processBitmap(Bitmap bitmap) {
        Bitmap result = cropView.processBitmap(bitmap, true);
        return result;
    }

    CropListener listener;

    CropImageView cropView;

    TextView confirmButton;

    public float getCustomRate() {
        return customRate;
    }

    /**
     * Height left for the crop area, or 0 before attachment. Example: heightPixels 1920, status
     * bar 72 and title_bar_height 144 give 1920 - 72 - 288 = 1560.
     */
    public int getCropHeight() {
        if (getActivity() == null) {
            return 0;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int statusBarHeight = 0;
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // The top of the visible display frame is taken as the status bar height.
        statusBarHeight = rectangle.top;

        // The frame top can be 0, for example before the window is laid out, so the AppUtils value
        // is used instead.
        if (statusBarHeight == 0) {
            statusBarHeight = getStatusBarHeight();
        }

        Logger.logVerbose("d", "StatusBarHeight " + statusBarHeight);

        // Screen height without the status bar and two title bars
        return displayMetrics.heightPixels - statusBarHeight - (getResources().getDimensionPixelSize(R.dimen
                .title_bar_height) * 2);
    }

    public int getStatusBarHeight() {
        return AppUtils.getStatusBarHeight(getContext());
    }

    /**
     * Full display width in pixels, or 0 before attachment; unlike the height, nothing is
     * subtracted.
     */
    public int getCropWidth() {
        if (getActivity() == null) {
            return 0;
        }

        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * While a rotation runs, the rotate button is unclickable and confirm loses its listener, so
     * neither a second rotation nor a submit can start mid-animation; the end runnable restores
     * both.
     */
    View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Ignored when AppUtils.tryLockBusy() refuses, and also when the loaded bitmap cannot be
            // rotated.
            if (!AppUtils.tryLockBusy()) return;

            if (!cropView.getBitmapRotateAble()) {
                return;
            }
            view.setClickable(false);
            confirmButton.setOnClickListener(null);
            int rotate = cropView.getRotate();

            // Options for the current angle and for the next one are read first; the view is then
            // reset and both bitmaps prepared before the animation is built.
            BitmapFactory.Options optionsNow = cropView.getBitmapOptions(rotate);
            BitmapFactory.Options optionsRotate = cropView.getBitmapOptions(cropView.getNextRotate(rotate));

            cropView.resetRotate();
            cropView.prepareNowBitmap(null);
            cropView.setNowBitmapOptions(optionsNow);
            cropView.setRotateBitmapOpts(optionsRotate);
            cropView.prepareRotateBitmap(null);
            cropView.setupRotateAnimation();

            cropView.getAnimationSet().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation can end after the fragment is gone, and the work below touches
                    // views and this fragment as listener.
                    if (detached) {
                        return;
                    }
                    // Posted so that clearAnimation and applyRotate run after the animation's end
                    // callback has returned, not from inside it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (detached) {
                                return;
                            }
                            cropView.clearAnimation();
                            cropView.setGuideLineVisibility(View.VISIBLE);
                            cropView.applyRotate();
                            confirmButton.setOnClickListener(CropImageFragment.this);
                            view.setClickable(true);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Guide lines stay hidden for the whole animation and are shown again in the end
            // runnable.
            cropView.setGuideLineVisibility(View.GONE);
            cropView.startAnimation(cropView.getAnimationSet());

        }
    };

    /**
     * Shows the progress bar and builds the crop bitmap off the main thread. The caller has
     * already made confirm unclickable; in the filter branch, the filter screen's onFinish or
     * onSelected callback makes it clickable again.
     */
    public void submitCrop() {

        progressBar.setVisibility(View.VISIBLE);

        // Deliver the cropped bitmap directly, or open the image filter screen first
        if (listener != null && !skipImageFilter) {
            AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    return cropView.getBitmap();
                }

                @Override
                protected void onPostExecute(final Bitmap bitmap) {
                    // A result that arrives after detachment is dropped, and the progress bar is
                    // not touched.
                    if (detached) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onCropped(bitmap);
                    }
                }
            };
            asyncTask.execute();
        } else {
            AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    return cropView.getBitmap();
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (detached) {
                        return;
                    }

                    // The filter screen is given its own getBitmap call, made here on the main
                    // thread.
                    ImageFilterFragment fragment = new ImageFilterFragment();
                    fragment.setSourceBitmap(cropView.getBitmap());
                    ImageFilterFragment.ResultListener resultListener = new ImageFilterFragment.ResultListener() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            if (listener != null) {
                                listener.onCropped(bitmap);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (detached) {
                                return;
                            }
                            confirmButton.setClickable(true);
                        }
                    };
                    // The filter screen drives this screen's progress bar through the visibility
                    // it reports, and each report also re-enables confirm.
                    fragment.setSelectionListener(new ImageFilterFragment.SelectionListener() {
                        @Override
                        public void onSelected(int visibility) {
                            if (progressBar != null) {
                                progressBar.setVisibility(visibility);
                            }
                            confirmButton.setClickable(true);
                        }
                    });
                    fragment.setResultListener(resultListener);
                    // Added over android.R.id.content with a back stack entry, so back returns to
                    // the crop screen; without an activity, nothing is added but the progress bar
                    // is still hidden.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                                .addToBackStack("imageFilterFragment").commit();
                    }

                    progressBar.setVisibility(View.GONE);
                }
            };
            asyncTask.execute();
        }
    }

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    View backButton;

    /**
     * Ignored until a view exists, because confirmButton is only assigned in onCreateView.
     */
    public void setConfirmEnabled(boolean enabled) {
        if (getView() == null) {
            return;
        }
        confirmButton.setClickable(enabled);
    }

    private boolean signupFlow;

    public void setMode(CropImageView.CropMode mode) {
        this.mode = mode;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
    }

    public void setCustomRate(float rate) {
        this.customRate = rate;
    }

    public void setSkipImageFilter(boolean skipImageFilter) {
        this.skipImageFilter = skipImageFilter;
    }

    public void setSignupFlow(boolean signupFlow) {
        this.signupFlow = signupFlow;
    }

    /**
     * True between onDetach and the next onAttach; deferred callbacks check it before touching
     * views.
     */
    boolean detached = false;

    @Override
    public void onAttach(Context context) {
        detached = false;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Every click on this screen is first gated by the shared busy lock.
        if (!AppUtils.tryLockBusy()) return;

        if (v.getId() == confirmButton.getId()) {
            // Confirm is made unclickable before submitCrop, so a second tap during processing
            // returns here.
            if (!v.isClickable()) {
                return;
            }
            v.setClickable(false);
            submitCrop();
        } else if (v.getId() == backButton.getId()) {
            // Without a manager nothing is popped, but onCancel is still reported.
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                fm.popBackStack();
                ft.commitAllowingStateLoss();
            }
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Runs after every click that passed the busy lock, including one that matched neither
        // button.
        System.gc();
    }

    /**
     * Repeats the setup from onCreateView's posted runnable, so the crop area is rebuilt for the
     * new width and height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cropView.setBitmap(sourceBitmap);
        cropView.setMode(mode);
        cropView.setWidth(getCropWidth());
        cropView.setHeight(getCropHeight());
        cropView.setCustomRate(getCustomRate());
        cropView.initCropArea();
    }

    public void setImageUri(Uri uri) {
        this.imageUri = uri;
    }

    Bitmap sourceBitmap;
    Uri imageUri;
    /**
     * Bound passed to decodeBitmap for every mode except CUSTOM; defaults to 2048.
     */
    int maxBitmapSize = 2048;

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.layout_crop_image, container, false);
        ret.findViewById(R.id.ll_crop_view_body).setOnClickListener(null);
        TextView titleText = (TextView) ret.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.multiphoto_edit);

        backButton = ret.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        confirmButton = (TextView) ret.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        confirmButton.setText(R.string.ok);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);

        cropView = (CropImageView) ret.findViewById(R.id.crop_view);

        progressBar = ret.findViewById(R.id.custom_progressbar);
        progressBar.setOnClickListener(null);

        // Decoding happens only when no bitmap is held yet, so a sourceBitmap kept from an earlier
        // view creation is reused.
        if (sourceBitmap == null && imageUri != null) {
            int orientation = ImageUtils.getExifRotationFromUri(imageUri);
            Bitmap orgBitmap = null;
            if (getActivity() != null) {

                // CUSTOM decodes to the screen width and the screen height minus two title bars;
                // the other modes are bounded by maxBitmapSize.
                if (mode == CropImageView.CropMode.CUSTOM) {
                    int width = com.soldeno.lysn.AppUtils
                            .getScreenWidth(getActivity());
                    int height = com.soldeno.lysn.AppUtils
                            .getScreenHeight(getActivity()) - (getResources().getDimensionPixelSize(R.dimen
                            .title_bar_height) * 2);
                    // A sideways image is decoded with swapped bounds
                    if (orientation == 90 || orientation == -90) {
                        // Example: bounds of 1080 by 1600 with orientation 90 decode at 1600 by
                        // 1080, so the image fits 1080 by 1600 after rotation.
                        orgBitmap = CropImageView.decodeBitmapForSize(getActivity(), height, width, imageUri);
                    } else {
                        orgBitmap = CropImageView.decodeBitmapForSize(getActivity(), width, height, imageUri);
                    }
                } else {
                    orgBitmap = CropImageView.decodeBitmap(getActivity(), imageUri, true, maxBitmapSize, false);
                }

            }
            Logger.logVerbose("d", "CropImageFragment orientation " + orientation);
            if (orgBitmap != null) {
                // The EXIF angle is applied here, so the crop view receives an upright bitmap.
                sourceBitmap = ImageUtils.rotateBitmap(orgBitmap, orientation);
            }
        }

        // With no bitmap, the listener receives null and no view is returned.
        if (sourceBitmap == null) {
            if (listener != null) {
                listener.onCropped(null);
            }
            return null;
        }

        // Setup runs after onCreateView returns; by then the fragment may be detached or have no
        // activity, hence the check.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (detached || getActivity() == null) {
                    return;
                }

                cropView.setBitmap(sourceBitmap);
                cropView.setMode(mode);
                cropView.setWidth(getCropWidth());
                cropView.setHeight(getCropHeight());
                cropView.setCustomRate(getCustomRate());
                cropView.initCropArea();
            }
        });

        // A failure inside the view is reported to the listener as a null crop.
        CropImageView.CallBack cropImageViewCallback = new CropImageView.CallBack() {
            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onCropped(null);
                }
                System.gc();
            }
        };
        cropView.setCallBack(cropImageViewCallback);

        ret.findViewById(R.id.v_crop_image_btn_rotate).setOnClickListener(rotateListener);

        // This overrides the label set earlier: signupFlow shows the ok text, and otherwise the
        // next-step text.
        if (signupFlow) {
            confirmButton.setText(getResources().getString(R.string.ok));
        } else {
            confirmButton.setText(getResources().getString(R.string.dontalk_signup_authentication_next));
        }

        TextView preview = ret.findViewById(R.id.btn_right_btn);

        if (previewMode == MODE_NONE) {
            preview.setVisibility(View.GONE);
        } else if (previewMode == MODE_PREVIEW) {
            preview.setVisibility(View.VISIBLE);
            preview.setText(R.string.contact_preview_title);
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview opens only when the busy lock is free, the fragment is attached,
                    // and a manager exists.
                    if (!AppUtils.tryLockBusy()) return;

                    if (detached) {
                        return;
                    }

                    if (getFragmentManager() == null) {
                        return;
                    }
                    ProfileBgPreviewFragment fragment = new ProfileBgPreviewFragment();
                    // The preview shows the current crop. Its OK runs submitCrop on this screen,
                    // and stop-edit reports onPreviewCancel to this fragment's listener, which the
                    // local variable named listener shadows.
                    fragment.setBackground(cropView.getBitmap());
                    ProfileBgPreviewFragment.Listener listener = new ProfileBgPreviewFragment.Listener() {
                        @Override
                        public void onOkClicked() {
                            if (detached) {
                                return;
                            }
                            submitCrop();
                        }

                        @Override
                        public void onStopEditConfirmed() {
                            if (detached) {
                                return;
                            }
                            if (CropImageFragment.this.listener != null) {
                                CropImageFragment.this.listener.onPreviewCancel();
                            }
                        }
                    };

                    fragment.setListener(listener);

                    getFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack("ProfileBGPreviewFragment").commit();
                }
            });
        } else {
            preview.setVisibility(View.GONE);
        }
        return ret;
    }

    /**
     * Notifies the listener first, then recycles the crop view's resources; cropView keeps its
     * reference after the view is destroyed, so recycle reaches the last created view.
     */
    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.onDestroyed();
        }
        if (cropView != null) {
            cropView.recycle();
            Logger.logVerbose("d", "ci Recycle");
        }
        Logger.logVerbose("d", "ci CropImageFragment onDestroy");
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
            // Releases the root view when getView still returns it after super.onDestroyView.
            com.soldeno.lysn.tools.AppUtils.releaseView(getView());
        }
    }

    @Override
    public void onDetach() {
        // From here on, pending posts, animations and tasks see detached and skip their view work.
        super.onDetach();
        detached = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    View progressBar;
}
