/*
 * Shows an error screen for recommendations with a retry button whose taps go to a listener set by
 * the host. On a configuration change it clears its root and inflates and binds the same layout
 * into it again.
 */
package com.soldeno.lysn.tools.emoticon.chatroom;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;

public class RecommendErrorFragment extends Fragment {
    View.OnClickListener retryClickListener;

    public void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    /**
     * The wrapper reads retryClickListener at click time, so a listener set after the view exists
     * still works, and a null one ignores taps.
     */
    void bindViews(View root) {
        View retryBtn = root.findViewById(R.id.tv_recommend_error_retry_btn);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) retryClickListener.onClick(v);
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup view = (ViewGroup)getView();
        if (view != null) {
            // Old children are removed so the inflated layout replaces them and does not stack on
            // top of them.
            view.removeAllViewsInLayout();
            ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(getActivity()).inflate(R.layout.dontalk_chatroom_recommend_error, view);
            bindViews(viewGroup);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dontalk_chatroom_recommend_error, container, false);
        bindViews(view);
        return view;
    }
}
