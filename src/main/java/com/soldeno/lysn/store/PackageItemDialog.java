/*
 * Dialog fragment that shows one animated WebP image from a URL, with a progress view while it
 * loads. Callers set the URL with setWebpUrl before showing. The URL is saved into the instance
 * state so that a recreated fragment can restore it. Without a URL the dialog dismisses itself in
 * onViewCreated. Tapping the background dismisses it, tapping the image loads it again, and every
 * dismissal is forwarded to the optional DismissListener.
 */
package com.soldeno.lysn.store;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melrevik.dontalk2.webp.WebpView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;

public class PackageItemDialog extends DialogFragment {
    /**
     * Callback the host registers to learn that the dialog has closed, whatever closed it.
     */
    public interface DismissListener {
        public void onDismiss();
    }

    String webpUrl;
    DismissListener dismissListener;

    public PackageItemDialog() {
        super();
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    private static final String KEY_WEBP_URL = "webp_url";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to saved state only when no URL was set directly, so a value given through
        // setWebpUrl wins over the restored one.
        if (savedInstanceState != null && webpUrl == null) {
            webpUrl = savedInstanceState.getString(KEY_WEBP_URL);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that a fragment recreated by the system, which has lost its fields, can reload
        // the same image.
        outState.putString(KEY_WEBP_URL, webpUrl);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dontalk_package_item_view, container);
        View background = view.findViewById(R.id.rl_dontalk_package_item_view_background);
        // The background covers the area around the image, so a tap outside the picture closes the
        // dialog.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every kind of dismissal: a background tap, the self-dismiss with no URL, or one
        // started by the system.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no URL there is nothing to load, so the dialog closes itself, and that also
        // notifies the dismiss listener.
        if (webpUrl == null) {
            dismiss();
            return;
        }
        WebpView webpView = (WebpView) getView().findViewById(R.id.wv_dontalk_package_item_view_webp);
        View progressView = getView().findViewById(R.id.progress_dontalk_package_item_view_progress);
        // One callback serves the first load and every reload from a tap. onPlaceholder shows the
        // progress view, while onStart and onFailure2 hide it. Each method returns early once the
        // fragment is detached or hidden, so it leaves the views of a closing dialog alone.
        final EmoticonManager.LoadCallback callback = new EmoticonManager.LoadCallback() {
            @Override
            public void onStart() {
                if (isDetached() || !isVisible()) {
                    return;
                }
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure2() {
                if (isDetached() || !isVisible()) {
                    return;
                }
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onPlaceholder() {
                if (isDetached() || !isVisible()) {
                    return;
                }
                progressView.setVisibility(View.VISIBLE);
            }
        };
        ChatUtils.loadWebpImage(getActivity(), webpView, webpUrl, null, callback);
        // Tapping the image reloads it
        webpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetached() || !isVisible()) {
                    return;
                }
                ChatUtils.loadWebpImage(getActivity(), webpView, webpUrl, null, callback);
            }
        });
    }
}
