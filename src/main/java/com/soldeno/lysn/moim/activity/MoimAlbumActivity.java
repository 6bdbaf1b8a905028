/*
 * Hosts the moim album screens as fragments swapped into the activity's content view. The album
 * list is the root and is shown without a back stack entry. The detail, picker and edit screens
 * are each pushed onto the back stack, and their listeners pop it to go back. After a move, the
 * picker refreshes the detail fragment it was opened from, and closing the edit screen refreshes
 * the list. Every fragment gets the moimIdx read once from the intent.
 */
package com.soldeno.lysn.moim.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.album.ui.MoimAlbumDetailFragment;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.ui.AlbumPickerFragment;
import com.soldeno.lysn.moim.ui.MoimAlbumEditFragment;
import com.soldeno.lysn.moim.ui.MoimAlbumListFragment;

import java.util.ArrayList;

/**
 * Albums of the moim in MainActivity.EXTRA_MOIM_IDX: the album list, an album's files and the
 * album edit screen, one over the other.
 */
public class MoimAlbumActivity extends BaseActivity {
    // Blur of the thumbnails of albums the member cannot read (AlbumFolderAdapter).
    public static int blurRadius = 25;
    /**
     * This is 0 when the extra is missing. It is handed to every fragment created below.
     */
    private long moimIdx;
    /**
     * This field is kept so the edit screen's onClose can refresh the same list instance after
     * popping back to it.
     */
    private MoimAlbumListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        listFragment = new MoimAlbumListFragment();
        listFragment.setMoimIdx(moimIdx);
        listFragment.setListener(new MoimAlbumListFragment.AlbumListListener() {
            @Override
            public void onAlbumSelected(MoimAlbumInfo album, ArrayList<MoimAlbumInfo> albums) {
                showAlbum(album, albums);
            }

            @Override
            public void onEditRequested(ArrayList<MoimAlbumInfo> albums) {
                showAlbumEdit();
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onMenuClick() {
                // The "all" button: every file of the moim's albums (no album named).
                showAlbum(null, new ArrayList<>());
            }
        });
        // The list is not added to the back stack, so popping from any pushed screen returns to
        // it, and it stays at the bottom.
        showFragment(listFragment, false);
    }

    private void showAlbum(MoimAlbumInfo album, ArrayList<MoimAlbumInfo> albums) {
        MoimAlbumDetailFragment detailFragment = new MoimAlbumDetailFragment();
        Bundle args = new Bundle();
        // The detail fragment takes moimIdx through its arguments under KEY_MOIM_IDX, not through
        // a setter, and this key is not the intent's EXTRA_MOIM_IDX.
        args.putLong(MainActivity.KEY_MOIM_IDX, moimIdx);
        detailFragment.setArguments(args);
        detailFragment.setAlbumInfo(album, albums);
        detailFragment.setListener(new MoimAlbumDetailFragment.AlbumDetailListener() {
            @Override
            public void setLoading(boolean isLoading) {
            }

            @Override
            public void onBack() {
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void showMenu() {
                // The list button of the "all" view leads back to the album list.
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void moveItems(ArrayList<PostItem> postItems) {
                // The detail fragment instance is captured here so the picker's onDone can refresh
                // that same fragment.
                showAlbumPicker(detailFragment, postItems);
            }
        });
        showFragment(detailFragment, true);
    }

    /** The albums to move the selected files to; the files are moved on OK and the album shown again. */
    private void showAlbumPicker(MoimAlbumDetailFragment detailFragment, ArrayList<PostItem> postItems) {
        AlbumPickerFragment pickerFragment = new AlbumPickerFragment();
        pickerFragment.setMoimIdx(moimIdx);
        pickerFragment.setSelectedPosts(postItems);
        // In move mode the picker acts on the posts given above, and completion is reported
        // through onDone.
        pickerFragment.setMoveMode(true);
        pickerFragment.setListener(new AlbumPickerFragment.AlbumPickerListener() {
            @Override
            public void onBack() {
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onAlbumSelected(long albumIdx) {
            }

            @Override
            public void onDone() {
                // Popping first returns to the detail fragment, and refresh then reloads it so it
                // shows the files as they are after the move.
                getSupportFragmentManager().popBackStack();
                detailFragment.refresh();
            }

            @Override
            public void setLoading(boolean loading) {
            }
        });
        showFragment(pickerFragment, true);
    }

    private void showAlbumEdit() {
        MoimAlbumEditFragment editFragment = new MoimAlbumEditFragment();
        editFragment.setMoimIdx(moimIdx);
        editFragment.setListener(new MoimAlbumEditFragment.AlbumEditListener() {
            @Override
            public void onItemsDeleted() {
                // Only the result is set here and the activity keeps running. RESULT_OK reaches
                // the caller when this activity later finishes.
                setResult(RESULT_OK);
            }

            @Override
            public void setLoading(boolean loading) {
            }

            @Override
            public void onClose() {
                // This follows the same pop-then-refresh order as the picker, so the list reloads
                // after any edits.
                getSupportFragmentManager().popBackStack();
                listFragment.refresh();
            }
        });
        showFragment(editFragment, true);
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        // No transaction is begun once the activity is finishing.
        if (isFinishing()) return;
        if (addToBackStack) {
            // replace removes whatever fragment is in the content view, so only one of these
            // screens is attached at a time. commitAllowingStateLoss lets a swap requested after
            // onSaveInstanceState go through instead of throwing, but the swap may be lost if the
            // activity is restored.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
