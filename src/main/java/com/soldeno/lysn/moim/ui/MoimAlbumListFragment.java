/*
 * Shows a moim's album folders as a pull-to-refresh list, using the "readAuth" argument to fetch
 * from MoimRepository. Opening an album, asking to edit, going back and the menu are all passed to
 * the host through AlbumListListener. The adapter is given the user's auth level; when it reports
 * an auth shortfall or error, this fragment shows a dialog and may offer a membership-join screen.
 * Whether the user is a manager changes the empty text and whether the edit button appears, and
 * this depends on the moim index, so setMoimIdx must be called before the view is created.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.activity.MoimMembershipJoinActivity;
import com.soldeno.lysn.moim.domain.MoimAlbum;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.adapter.AlbumFolderAdapter;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Date;

public class MoimAlbumListFragment extends Fragment {
    private long moimIdx;
    /**
     * Reset to false in onCreateView, so a re-created view can load again; set in onDestroy so
     * that later callbacks are dropped.
     */
    private boolean destroyed = false;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AlbumFolderAdapter adapter;
    private TextView emptyView;
    private AlbumListListener listener;

    private void initEmptyView(View rootView) {
        emptyView = rootView.findViewById(R.id.tv_moim_album_empty);
        if (isManager()) {
            emptyView.setText(R.string.moim_album_list_empty_for_manager);
        } else {
            emptyView.setText(R.string.moim_album_list_empty_default);
        }
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_moim_album);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AlbumFolderAdapter(getContext());
        // The limit is read once when the view is created; a change in the user's auth takes
        // effect only after the view is rebuilt.
        adapter.setAuthLimit(MoimUtils.getMyAuth(getContext(), moimIdx));
        adapter.setListener(new AlbumFolderAdapter.AlbumFolderListener() {
            @Override
            public void onAuthError(int authError) {
                showErrorDialog(authError);
            }

            @Override
            public void onAlbumOpen(MoimAlbumInfo albumInfo) {
                if (listener == null) {
                    return;
                }
                // Sends the whole current album list along with the chosen album, so the host gets
                // the album and its siblings together.
                listener.onAlbumSelected(albumInfo, adapter.getAlbums());
            }

            @Override
            public void onAuthDenied(int myAuth, int requiredAuth) {
                showAuthDeficientDialog(myAuth, requiredAuth);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_moim_album);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh gesture after destruction does nothing, which also means the spinner
                // is not stopped.
                if (destroyed || isDetached()) {
                    return;
                }
                loadAlbums();
            }
        });
    }

    private void initTitleBar(View rootView) {
        TextView title = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(getString(R.string.moim_album_list_album_view_title));

        View backButton = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onBack();
            }
        });

        View menuButton = rootView.findViewById(R.id.view_dontalk_title_bar_set);
        // Only managers get the edit button; it passes the adapter's current albums to the host
        // instead of fetching them again.
        if (isManager()) {
            View menuImage = rootView.findViewById(R.id.view_dontalk_title_bar_set_icon);
            menuImage.setBackgroundResource(R.drawable.tm_ic_com_set_selector);
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    listener.onEditRequested(adapter.getAlbums());
                }
            });
        } else {
            menuButton.setVisibility(View.GONE);
        }

        View settingsButton = rootView.findViewById(R.id.view_dontalk_title_bar_menu);
        View settingsImage = rootView.findViewById(R.id.view_dontalk_title_bar_menu_icon);
        settingsImage.setBackgroundResource(R.drawable.tm_ic_com_all_selector);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setOnClickListener(this::onSettingsClick);
    }

    /**
     * Looks up manager status for the current user index on each call; it is used both by the
     * title bar and by the empty-view text.
     */
    private boolean isManager() {
        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        return MoimUtils.isManagerUser(getContext(), moimIdx, myUserIdx);
    }

    private void onSettingsClick(View view) {
        if (listener == null) {
            return;
        }
        listener.onMenuClick();
    }

    /**
     * Stops the refresh spinner, then on success stores the new-album marker using server time and
     * replaces the adapter's albums. On any failure the list is replaced with an empty one, so the
     * empty message appears instead of stale data.
     */
    private void onAlbumsLoaded(MoimAlbum moimAlbum, int errorCode) {
        if (destroyed || isDetached()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }
        if (moimAlbum != null && errorCode == 0) {
            // 모임 앨범 api call 성공한 timestamp 저장
            long now = AppPreferences.getServerTimeMillis();
            String sDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().format(new Date(now));
            AppPreferences.getInstance().setMoimAlbumNewMarker(getContext(), moimIdx, sDate);

            ArrayList<MoimAlbumInfo> moimAlbumInfoArrayList = moimAlbum.getAlbumList();
            adapter.setAlbums(moimAlbumInfoArrayList);
        } else {
            adapter.setAlbums(new ArrayList<MoimAlbumInfo>());
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // A null list is treated the same as an empty one.
        if (adapter.getAlbums() != null && !adapter.getAlbums().isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadAlbums() {
        if (destroyed || isDetached()) {
            return;
        }
        // Without a network no request is sent; a toast is shown and the spinner is stopped.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            AppUtils.showToastMessage(getContext(), getString(R.string.network_error), Toast.LENGTH_SHORT);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        // This callback checks only destroyed; onAlbumsLoaded checks again, including whether the
        // fragment is detached.
        MoimRepository.Companion.getInstance().getAlbum(getContext(), moimIdx, "readAuth", new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum moimAlbum, int errorCode) {
                if (destroyed) {
                    return;
                }
                onAlbumsLoaded(moimAlbum, errorCode);
            }
        });
    }

    /**
     * Picks the dialog from two thresholds. For example, myAuth 900 with requiredAuth 800 shows an
     * OK-only dialog; myAuth 750 with requiredAuth 700 shows a two-button dialog if the moim's ace
     * flag is nonzero, otherwise OK-only; every other pair, such as 500 and 700, shows OK-only. If
     * the moim info is missing, nothing is shown.
     */
    private void showAuthDeficientDialog(int myAuth, int requiredAuth) {
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return;
        }
        // The grade names are resolved per moim, so the same auth numbers can show different
        // labels in different moims.
        String label1 = MoimUtils.getGradeName(getContext(), moimIdx, myAuth);
        String label2 = MoimUtils.getGradeName(getContext(), moimIdx, requiredAuth);
        String message = getString(R.string.moim_menu_deficient_auth_message, label1, label2);
        if (myAuth > 800 && requiredAuth >= 800) {
            dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else if (myAuth > 700 && requiredAuth >= 700) {
            if (moimInfo.getAceUseFlag() == 0) {
                dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                String btnL = getString(R.string.cancel);
                // label1 is reused here as the second button's text, built from the grade name for
                // level 700; the message above already used its earlier value.
                label1 = String.format(getString(R.string.moim_auth_join_charge_member), MoimUtils.getGradeName(getActivity(), moimIdx, 700));
                dialog.setDualButtons(message, null, btnL, label1, new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        // Only the negative callback leads to the join screen; the positive one
                        // just closes the dialog.
                        dialog.dismiss();
                        openMembershipJoin();
                    }
                });
            }
        } else {
            dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void showErrorDialog(int authError) {
        String message = ErrorCode.getErrorMessage(getContext(), authError, null);
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openMembershipJoin() {
        MoimInfo moimItem = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        // Checks the ace flag again, so the join screen opens only while the moim info exists and
        // the flag is nonzero.
        if (moimItem == null || moimItem.getAceUseFlag() == 0) {
            return;
        }
        Intent intent = new Intent(getContext(), MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_moim_album, container, false);
        // 하위 앨범화면을 눌렀을때 백그라운드 탭되도록 처리. 이거 없으면 탭 스루됨
        view.setOnClickListener(null);

        // Set before initialization so that loadAlbums, which stops early when destroyed is true,
        // still runs on a re-created view.
        destroyed = false;
        initTitleBar(view);
        initRefreshLayout(view);
        initRecyclerView(view);
        // Runs after the title bar and list are set up; like the title bar, it decides the
        // manager-specific text from moimIdx.
        initEmptyView(view);
        loadAlbums();

        return view;
    }

    @Override
    public void onDestroy() {
        listener = null;
        destroyed = true;
        super.onDestroy();
    }

    public void setListener(AlbumListListener listener) {
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /**
     * Lets the host reload on demand through the same network check and callback path as
     * pull-to-refresh.
     */
    public void refresh() {
        loadAlbums();
    }

    /**
     * Implemented by the host to handle album selection, the manager edit request, back navigation
     * and the menu button.
     */
    public interface AlbumListListener {
        void onAlbumSelected(MoimAlbumInfo album, ArrayList<MoimAlbumInfo> albums);

        void onEditRequested(ArrayList<MoimAlbumInfo> albums);

        void onBack();

        void onMenuClick();
    }
}
