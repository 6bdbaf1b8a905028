/*
 * Offers five mutually exclusive menu-type buttons and turns the chosen one into a new MoimMenu. A
 * category divider is posted at once through MoimRepository.postMenu, and any other type is passed
 * to a MoimMenuSetFragment pushed onto the back stack for further settings. Both paths report
 * success through MoimMenuAddListener.onMenuAdded. The destroyed flag keeps late clicks and
 * asynchronous callbacks from touching this fragment after onDestroy.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.List;

public class MoimMenuAddFragment extends DeferredPopFragment {
    public interface MoimMenuAddListener {
        void onMenuAdded();
    }
    /**
     * Restored from the arguments in onCreate, so it survives recreation through the empty
     * constructor.
     */
    long moimIdx;
    /**
     * Parent used for the ordinary, link and menu types; category titles and dividers ignore it
     * and use 0.
     */
    long parentMenuIdx = 0;
    View backButton;
    View normalButton;
    View linkButton;
    View menuButton;
    View categoryTitleButton;
    View categoryDividerButton;
    View confirmButton;
    View progressBar;
    MoimMenuAddListener listener;

    /**
     * Set in onDestroy and checked by the click handler and by both asynchronous callbacks, which
     * can arrive after the fragment is gone.
     */
    boolean destroyed = false;

    /**
     * Used when the fragment is recreated; moimIdx and parentMenuIdx then come from the arguments.
     */
    public MoimMenuAddFragment() {
    }

    public MoimMenuAddFragment(long moimIdx, long parentMenuIdx) {
        super();
        this.moimIdx = moimIdx;
        this.parentMenuIdx = parentMenuIdx;
        // Kept in the arguments too, so a fragment that the system recreates through the empty
        // constructor (rotation, process restore) gets them back in onCreate.
        Bundle args = new Bundle();
        args.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        args.putLong("parentMenuIdx", parentMenuIdx);
        setArguments(args);
    }

    public void setListener(MoimMenuAddListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared at each creation so that clicks and callbacks are honoured for this instance.
        destroyed = false;
        // Reads back what the two-argument constructor stored; without arguments the fields keep
        // their defaults.
        if (getArguments() != null) {
            moimIdx = getArguments().getLong(MainActivity.EXTRA_MOIM_IDX);
            parentMenuIdx = getArguments().getLong("parentMenuIdx");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_menu_add_layout, container, false);
        view.setOnClickListener(null);

        TextView titleView = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleView.setText(R.string.add_menu);

        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(buttonClickListener);

        normalButton = view.findViewById(R.id.ll_moim_menu_add_btn_normal);
        linkButton = view.findViewById(R.id.ll_moim_menu_add_btn_link);
        menuButton = view.findViewById(R.id.ll_moim_menu_add_btn_menu);
        categoryTitleButton = view.findViewById(R.id.ll_moim_menu_add_btn_category_title);
        categoryDividerButton = view.findViewById(R.id.ll_moim_menu_add_btn_category_divider);

        normalButton.setOnClickListener(buttonClickListener);
        linkButton.setOnClickListener(buttonClickListener);
        menuButton.setOnClickListener(buttonClickListener);
        categoryTitleButton.setOnClickListener(buttonClickListener);
        categoryDividerButton.setOnClickListener(buttonClickListener);

        confirmButton = view.findViewById(R.id.tv_moim_menu_add_confirm);
        confirmButton.setOnClickListener(buttonClickListener);

        progressBar = view.findViewById(R.id.cp_progressbar);

        // Exactly one type button starts selected, the ordinary one, and the click handler always
        // reselects one, so submitMenu finds a selection.
        normalButton.setEnabled(true);
        linkButton.setEnabled(true);
        menuButton.setEnabled(true);
        categoryTitleButton.setEnabled(true);
        categoryDividerButton.setEnabled(true);

        normalButton.setSelected(true);
        linkButton.setSelected(false);
        menuButton.setSelected(false);
        categoryTitleButton.setSelected(false);
        categoryDividerButton.setSelected(false);

        return view;
    }

    /**
     * One handler serves every button. As a field it is created with the fragment, before
     * onCreateView assigns it. Back and confirm are matched by view id; any other view is treated
     * as a type button and becomes the only selected one, like a radio button.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!AppUtils.tryLockBusy()) return;

            if(destroyed) return;

            int viewID = v.getId();
            // backButton and confirmButton are read here, so the handler relies on onCreateView
            // having run.
            if(viewID == backButton.getId()) {
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            } else if(viewID == confirmButton.getId()) {
                submitMenu();
            } else {
                normalButton.setSelected(false);
                linkButton.setSelected(false);
                menuButton.setSelected(false);
                categoryTitleButton.setSelected(false);
                categoryDividerButton.setSelected(false);

                v.setSelected(true);
            }

        }
    };

    /**
     * Maps the selected button to a menu property: ordinary 1, menu 2, link 3, category title 0,
     * divider 4. For example, choosing link with parentMenuIdx 12 builds property 3 under parent
     * 12, while a category title is always placed under parent 0.
     */
    private void submitMenu() {
        final MoimMenu menu = new MoimMenu();
        if(normalButton.isSelected()) {
            menu.setMenuProperty(1);
            menu.setParentMenuIdx(parentMenuIdx);
        } else if(linkButton.isSelected()) {
            menu.setMenuProperty(3);
            menu.setParentMenuIdx(parentMenuIdx);
        } else if(menuButton.isSelected()) {
            menu.setMenuProperty(2);
            menu.setParentMenuIdx(parentMenuIdx);
        } else if(categoryTitleButton.isSelected()) {
            menu.setMenuProperty(0);
            menu.setParentMenuIdx(0);
        } else if(categoryDividerButton.isSelected()) {
            menu.setMenuProperty(4);
            menu.setParentMenuIdx(0);

            // a divider needs no settings screen, it is posted right away
            requestAddMenu(menu);
            return;
        }

        // The settings fragment gets 0 as its second argument and the partly filled menu. It is
        // added over the whole content area with a back-stack entry, so going back returns to this
        // screen.
        final MoimMenuSetFragment setFragment = new MoimMenuSetFragment(moimIdx, 0, menu);
        setFragment.setListener(new MoimMenuSetFragment.MenuSetListener() {
            @Override
            public void onMenuChanged() {
                // The listener is told before the settings fragment removes itself, and only the
                // settings fragment is popped here.
                if(destroyed) return;

                if(listener != null) {
                    listener.onMenuAdded();
                }
                setFragment.popOrDefer();
            }

            // Cancelling from the settings screen needs no action here.
            @Override
            public void onCancel() {
            }
        });

        // Without a fragment manager nothing is shown and the menu is not kept.
        if(getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, setFragment, "MoimMenuSetFragment")
                    .addToBackStack("MoimMenuSetFragment")
                    .commit();
        }
    }

    /**
     * Shows the progress bar for the request. The response is checked only for a non-null menu
     * list; a failure or a response without that list hides the progress bar and leaves this
     * screen open with no message.
     */
    private void requestAddMenu(MoimMenu menu) {
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        moimRepository.postMenu(getActivity(), moimIdx, menu, null, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccessful, MoimBaseResponse<MoimAPIResponseData> responseBody) {
                // Returning before the progress bar is touched avoids changing views of a
                // destroyed fragment.
                if(destroyed) return;

                progressBar.setVisibility(View.GONE);
                if(isSuccessful) {
                    if(responseBody != null) {
                        MoimAPIResponseData data = responseBody.getData();
                        if(data != null) {
                            List<MoimMenu> menus = data.menuList;
                            if(menus != null) {
                                if(listener != null) {
                                    listener.onMenuAdded();
                                }

                                // popOrDefer is called only after a successful post that returned
                                // a menu list.
                                popOrDefer();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so any callback running afterwards already sees it.
        destroyed = true;
        super.onDestroy();
    }
}
