/*
 * Shows a moim's menus in a RecyclerView, passing MoimMenuListListener to the adapter and calling
 * it for its own buttons and loading state. Menus and favourite menu ids are read from
 * MoimRepository's stored data under "readAuth", first in onCreateView and again in reloadMenus
 * after a server fetch succeeds. The mode, taken from the arguments or set later through setMode,
 * decides the bottom button's text and action, the frame height, whether drag reordering is
 * attached and whether the selected menu is highlighted. The menu and favourite lists are given to
 * the adapter once and afterwards cleared and refilled in place.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moimalbum.AlbumReorderCallback;
import com.soldeno.lysn.moim.adapter.MoimMenuAdapter;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoimMenuListFragment extends DeferredPopFragment {
    public interface MoimMenuListListener {
        void onMenuEdit(MoimMenu menu);
        void onMenuSelected(long menuIdx, boolean doAdmin);
        void onMenuSetClick();
        void onEmptyMenus();
        void onAddMenuClick();
        void onMenuDelete(MoimMenu menu);
        void setLoading(boolean loading);
        void onBackClick();
        void onOutsideClick();
    }

    private long moimIdx;
    /**
     * Mode 0 shows a show-all button and a shortened frame, 1 hides the button and highlights the
     * selected menu, 2 shows an add-menu button, and 3 hides the button and attaches drag
     * reordering. A mode found in the arguments in onCreateView overrides any earlier value.
     */
    private int mode = 1;

    private MoimMenuAdapter adapter;
    private MoimMenuListListener listener;
    /**
     * Created in onCreateView and afterwards only cleared and refilled, never replaced after the
     * adapter is built from them.
     */
    private List<MoimMenu> menuList;
    private List<Long> menuIdxList;

    /**
     * Stays 0 until setSelectedMenuIdx is called; setMode replaces it with -1 in the adapter for
     * every mode except 1.
     */
    private long selectedMenuIdx;

    private boolean destroyed = false;

    private TextView bottomButton;
    private RecyclerView recyclerView;

    public void setListener(MoimMenuListListener listener) {
        this.listener = listener;
    }

    /**
     * In mode 0 a tap calls onBackClick and in mode 2 onMenuSetClick; in any other mode a tap does
     * nothing even if the button is visible.
     */
    private View setupBottomButton(View parent) {
        bottomButton = (TextView) parent.findViewById(R.id.tv_moim_menu_bottom_button);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener == null) return;

                if(mode == 0) {
                    listener.onBackClick();
                } else if(mode == 2) {
                    listener.onMenuSetClick();
                }
            }
        });

        return bottomButton;
    }

    /**
     * Applies only in mode 0: the frame's height becomes a third of the screen height minus the
     * status bar, plus the bottom button's measured height. A 2400 px screen with a 100 px status
     * bar gives 2300 / 3 = 766, and a 144 px button makes 910. The layout params are changed
     * inside onCreateView, before the first layout pass.
     */
    private void adjustFrameHeight(View parent, View bottomButton) {
        if(mode != 0) {
            return;
        }

        LinearLayout frame = parent.findViewById(R.id.ll_moim_menu_frame);
        int candidateMargin = AppUtils.getScreenHeight(getContext()) - AppUtils.getStatusBarHeight(getContext());
        // Integer division drops the remainder; a zero difference starts from -1 instead.
        int candidateHeight = candidateMargin != 0 ? (candidateMargin / 3) : -1;

        // measure(0, 0) passes unspecified measure specs, so the button reports its natural height
        // before it has ever been laid out.
        bottomButton.measure(0, 0);
        candidateHeight += bottomButton.getMeasuredHeight();

        ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
        layoutParams.height = candidateHeight;
    }

    private void setupRecyclerView(View parent) {
        recyclerView = (RecyclerView) parent.findViewById(R.id.lv_moim_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(parent.getContext(), DividerItemDecoration.VERTICAL));

        // The listener is handed to the adapter here, so it must be set before onCreateView to
        // reach the list items.
        adapter = new MoimMenuAdapter(menuList, menuIdxList, mode);
        adapter.setListener(listener);
        adapter.setSelectedMenuIdx(selectedMenuIdx);

        // Last-read times per menu id as stored in preferences; unlike reloadMenus, a null map is
        // passed through unchanged.
        Map<Long, String> map = AppPreferences.getInstance().getMoimMenuNewMarker(getActivity(), moimIdx);
        adapter.setLastReadTimes(map);

        recyclerView.setAdapter(adapter);
    }

    // Each menu takes its parent from the menu right above it; categories and dividers stay at the top level.
    public List<MoimMenu> fixParentMenuIdx() {
        // Rewrites each menu's parent in place and returns the same list; it needs menuList, so it
        // works only after onCreateView. Trace: category A (idx 10), ordinary B, link C, divider
        // D, ordinary E gives A 0 as the first entry, B 10 because the previous menu is a
        // category, C 10 inherited from B, D 0, and E 0 because the previous menu is a divider.
        for (int i = 0 ; i < menuList.size() ; i++) {
            MoimMenu menu = menuList.get(i);
            long parentMenuIdx = 0;
            if(i > 0) {
                if(menu.getMenuProperty() != 4) {
                    if(menu.getMenuProperty() != 0) {
                        MoimMenu prev = menuList.get(i - 1);
                        if(prev.getMenuProperty() != 4) {
                            if(prev.getMenuProperty() == 0) {
                                parentMenuIdx = prev.getMenuIdx();
                            } else {
                                parentMenuIdx = prev.getParentMenuIdx();
                            }
                        }
                    }
                }
            }
            menu.setParentMenuIdx(parentMenuIdx);
        }
        return menuList;
    }

    /**
     * Needs the view to exist, because a successful response reloads into the adapter.
     */
    public void refresh() {
        refreshMenusFromServer();
    }

    /**
     * Before the view exists this only stores the mode, which onCreateView then applies at its
     * end.
     */
    public void setMode(int mode) {
        this.mode = mode;

        if(bottomButton != null) {
            // Visibility is reset first, so modes 1 and 3 hide the button and any other unknown
            // value leaves it visible with its previous text.
            bottomButton.setVisibility(View.VISIBLE);
            if(this.mode == 0) {
                bottomButton.setText(R.string.show_all);
            } else if(this.mode == 1) {
                bottomButton.setVisibility(View.GONE);
            } else if(this.mode == 2) {
                bottomButton.setText(R.string.add_menu);
            } else if(this.mode == 3) {
                bottomButton.setVisibility(View.GONE);
            }
        }

        if(adapter != null && recyclerView != null) {
            adapter.setMode(mode);

            // Mode 3 wires drag handling through AlbumReorderCallback and gives the helper to the
            // adapter.
            if(this.mode == 3) {
                AlbumReorderCallback callback = new AlbumReorderCallback(adapter);
                ItemTouchHelper helper = new ItemTouchHelper(callback);
                adapter.setItemTouchHelper(helper);
                helper.attachToRecyclerView(recyclerView);
            }

            // Only mode 1 highlights a menu; -1 clears the highlight in every other mode.
            if(this.mode == 1) {
                adapter.setSelectedMenuIdx(selectedMenuIdx);
            } else {
                adapter.setSelectedMenuIdx(-1L);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_menu_list, container, false);
        view.setOnClickListener(null);

        // A missing "mode" key gives 1.
        Bundle bundle = getArguments();
        if(bundle != null) {
            moimIdx = bundle.getLong(MainActivity.KEY_MOIM_IDX);
            mode = bundle.getInt("mode", 1);
        }

        // The first list comes from stored repository data alone; an id with no stored menu is
        // skipped.
        menuList = new ArrayList<>();
        List<Long> idxList = MoimRepository.Companion.getInstance().getMenuIdxs(moimIdx, "readAuth");
        if(idxList != null) {
            for (long menuIdx : idxList) {
                MoimMenu menu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
                if(menu != null) {
                    menuList.add(menu);
                }
            }
        }

        menuIdxList = new ArrayList<>();
        List<Long> idxList2 = MoimRepository.Companion.getInstance().getFavoriteMenuIdxs(moimIdx, "readAuth");
        if(idxList2 != null) {
            menuIdxList.addAll(idxList2);
        }

        View outside = view.findViewById(R.id.v_moim_menu_outside);
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy()) return;

                if(listener == null) return;

                listener.onOutsideClick();
            }
        });

        // The adapter and the bottom button must exist before adjustFrameHeight measures the
        // button and before setMode, called last, configures both.
        setupRecyclerView(view);
        View buttonView = setupBottomButton(view);
        adjustFrameHeight(view, buttonView);

        // Mode 0 shows the stored menus without a server fetch.
        if(mode != 0) {
            refreshMenusFromServer();
        }

        setMode(mode);
        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;

        // Clears the host's loading state, since a fetch still in flight will return early and
        // never clear it.
        if(listener != null) {
            listener.setLoading(false);
        }

        super.onDestroy();
    }

    private void refreshMenusFromServer() {
        // Loading is switched on only when a request is actually sent.
        if(destroyed || isDetached()) return;

        if(listener != null) {
            listener.setLoading(true);
        }

        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        moimRepository.getMenu(getContext(), moimIdx, "readAuth", new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccessful, MoimBaseResponse<MoimAPIResponseData> responseBody) {
                // Checked again because the response can arrive after the fragment is destroyed or
                // detached.
                if(destroyed || isDetached()) return;

                if(listener != null) {
                    listener.setLoading(false);
                }

                // The returned list is only tested for null; reloadMenus then reads the menus from
                // the repository, not from this response. A failed request clears loading and
                // leaves the lists unchanged.
                if(isSuccessful) {
                    if(responseBody != null) {
                        MoimAPIResponseData data = responseBody.getData();
                        if(data != null) {
                            List<MoimMenu> menus = data.menuList;
                            if(menus != null) {
                                reloadMenus();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both lists in place from repository data and redraws the adapter, which must
     * already exist.
     */
    public void reloadMenus() {
        List<Long> idxList = MoimRepository.Companion.getInstance().getMenuIdxs(moimIdx, "readAuth");
        menuList.clear();

        if(idxList != null) {
            for (long menuIdx : idxList) {
                MoimMenu menu = MoimRepository.Companion.getInstance().getMoimMenu(moimIdx, menuIdx);
                if(menu != null) {
                    menuList.add(menu);
                }
            }
        }

        Map<Long, String> map = AppPreferences.getInstance().getMoimMenuNewMarker(getActivity(), moimIdx);
        // A missing marker map is replaced by an empty one.
        if(map != null) {
            adapter.setLastReadTimes(map);
        } else {
            adapter.setLastReadTimes(new HashMap<>());
        }

        List<Long> idxList2 = MoimRepository.Companion.getInstance().getFavoriteMenuIdxs(moimIdx, "readAuth");
        menuIdxList.clear();
        if(idxList2 != null && idxList2.size() > 0) {
            // drop favorites whose menu no longer exists
            for(int i = idxList2.size() - 1; i >= 0; i--) {
                long menuIdx = idxList2.get(i);
                // getMenuName returning null is the test for a favourite whose menu is gone.
                if(MoimUtils.getMenuName(moimIdx, menuIdx) == null) {
                    idxList2.remove(menuIdx);
                }
            }
            menuIdxList.addAll(idxList2);
        } else {
            // Runs only when the repository returns no favourite ids; a list that becomes empty
            // after filtering does not trigger it.
            adapter.unfoldFavorites();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the value; it reaches the adapter on the next setupRecyclerView, or on a setMode
     * call with mode 1.
     */
    public void setSelectedMenuIdx(long selectedMenuIdx) {
        this.selectedMenuIdx = selectedMenuIdx;
    }
}
