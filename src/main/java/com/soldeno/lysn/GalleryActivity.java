/*
 * Shows a room's media fragment in the title screen's body and lets that fragment drive the screen
 * through the ActionBarController callbacks. onCreate fills the title bar, reuses the fragment the
 * body already holds after a recreation or adds a new one, and hands it the room, the index limit
 * and this activity. The callbacks then switch the select button, a spinner centred over the body,
 * and the fragment's own save and delete views.
 */
package com.soldeno.lysn;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.fragments.ChatRoomMediaFragment;

/**
 * A chat room's photos and videos (extra roomidx; lastIdxForCheck limits them to talks up to that
 * index). The title bar's right button starts picking items to save or delete.
 */
public class GalleryActivity extends BaseActivity implements ChatRoomMediaFragment.ActionBarController {
    private ChatRoomMediaFragment fragment;
    private TextView selectButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.multiphoto_album);
        selectButton = findViewById(R.id.root_title_confirm);
        selectButton.setText(R.string.select_menu);
        // The lambda reads the field only when clicked, and by then onCreate below has assigned
        // the fragment.
        selectButton.setOnClickListener(v -> fragment.enterSelectionMode());

        FrameLayout body = findViewById(R.id.root_screen_body);
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);

        // The room is set before the fragment's view loads its media.
        ChatRoomMediaFragment existing = (ChatRoomMediaFragment) getSupportFragmentManager().findFragmentById(R.id.root_screen_body);
        // Reusing the restored fragment keeps a second copy out of the body; the setters below run
        // in both cases, so either one reports to this activity.
        fragment = existing != null ? existing : new ChatRoomMediaFragment();
        fragment.setRoomIdx(getIntent().getStringExtra("roomidx"));
        // Without the extra the limit is 0.
        fragment.setMaxIdx(getIntent().getLongExtra("lastIdxForCheck", 0));
        fragment.setActionBarController(this);
        if (existing == null) {
            // commitNow adds the fragment at once rather than on a later pass of the main thread.
            getSupportFragmentManager().beginTransaction().add(R.id.root_screen_body, fragment).commitNow();
        }
        body.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setSelectEnabled(boolean enable) {
        selectButton.setEnabled(enable);
    }

    @Override
    public void setSelectIcon(int resId) {
        // The icon goes left of the text; a resId of 0 leaves no drawable there.
        selectButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    // The save and delete buttons are the fragment's gather menu; the selection bar is the title
    // bar's select button.
    @Override
    public void setSaveVisibility(int visibility) {
        setFragmentViewVisibility(R.id.ll_dontalk_gather_view_save, visibility);
    }

    @Override
    public void setDeleteVisibility(int visibility) {
        setFragmentViewVisibility(R.id.ll_dontalk_gather_view_delete, visibility);
    }

    @Override
    public void setSelectionBarVisibility(int visibility) {
        selectButton.setVisibility(visibility);
    }

    private void setFragmentViewVisibility(int id, int visibility) {
        // Before the fragment has a view, or after it is gone, the call does nothing.
        View view = fragment.getView() != null ? fragment.getView().findViewById(id) : null;
        if (view != null) view.setVisibility(visibility);
    }
}
