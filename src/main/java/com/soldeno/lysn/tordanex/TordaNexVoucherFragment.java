/*
 * Shows the user's voucher list in a RecyclerView with a progress bar, an empty state and
 * title-bar buttons, and turns taps into listener calls, toasts, store pages or subscription alert
 * dialogs. onCreateView wires the views, creates a TordaNexVoucherViewModel, observes its two
 * LiveData streams and only then asks it for vouchers, so results arrive later in
 * onVoucherListLoaded or onVoucherListFailed. Each of those callbacks first checks isUnavailable,
 * which combines the fragment's own destroyed and detached2 flags with framework state, before
 * touching views. The host-supplied VoucherActionListener receives back and selection events; it
 * is cleared in onDestroy, and the back, menu and voucher click handlers do nothing while it is
 * null.
 */
package com.soldeno.lysn.tordanex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.billing.BillingDialogs;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.ResponseStarTalk;
import com.soldeno.lysn.domains.TordaNexVoucherInfo;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;

import java.util.List;

public class TordaNexVoucherFragment extends DeferredPopFragment {
    private View progressBar;
    TextView restoreButton;
    private Group emptyGroup;

    private RecyclerView recyclerView;
    private VoucherListAdapter adapter;
    private CustomSwipeRefreshLayout swipeRefreshLayout;

    TordaNexVoucherViewModel viewModel;
    /**
     * Host callback; null until setListener is called and reset to null in onDestroy, after which
     * back and selection events are dropped.
     */
    VoucherActionListener listener = null;
    /**
     * Set in onDestroy and onDetach and never reset, so once either step has run isUnavailable
     * stays true for this instance.
     */
    private boolean destroyed;
    private boolean detached2;

    /**
     * onVoucherSelected also carries the artist-change count and detail URL that the view model
     * cached from the last successful response.
     */
    public interface VoucherActionListener {
        void onBack();
        void onVoucherSelected(TordaNexVoucherInfo voucherInfo, int artistChangeCount, String artistChangeDetailUrl);
    }

    // ----------------------------------------  LifeCycle ----------------------------------------
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dear_u_voucher, container, false);
        progressBar = view.findViewById(R.id.custom_progressbar);

        initTitleBar(view);
        initRecyclerView(view);
        initSwipeRefresh(view);
        initRestoreButton(view);
        initEmptyView(view);

        // Must run before loadVouchers, which calls into viewModel; creating the view model here
        // also gives each new view a fresh instance with the artist-change values back at 0 and
        // null.
        observeViewModel();
        loadVouchers(false);

        // Offers the restore dialog on entry when the stored preference asks for a purchase
        // request; its help action opens the voucher guide.
        if (getContext() != null && AppPreferences.getInstance().isTordaNexVoucherPurchaseNeedToRequest(getContext())) {
            showRestoreDialog();
        }

        return view;
    }

    /**
     * Inner (non-static) class, so besides the fragment field it also reaches the enclosing
     * instance's viewModel, showToast and getString; both point to the same fragment when it is
     * built with this in onVoucherClicked.
     */
    class RenewalAlertListener implements SubscriptionAlertDialogFragment.Callback {
        final TordaNexVoucherFragment fragment;
        final TordaNexVoucherInfo voucherInfo;

        RenewalAlertListener(TordaNexVoucherFragment fragment, TordaNexVoucherInfo voucherInfo) {
            this.fragment = fragment;
            this.voucherInfo = voucherInfo;
        }

        @Override
        public void onRetry() {
            fragment.openStoreSubscriptionUrl(voucherInfo);
        }
        @Override
        public void onRenewalConfirmed() {
            // Returns silently once onDestroy has cleared the listener.
            if (fragment.listener == null) { return; }
            // Unlike a plain tap, only bubble type 1 is forwarded here; e.g. type 2 shows the
            // group toast, type 3 the individual toast, and any other type does nothing.
            if (voucherInfo.getBubbleType() == 1) {
                fragment.listener.onVoucherSelected(voucherInfo, viewModel.getArtistChangeCount(), viewModel.getArtistChangeDetailUrl());
            } else if (voucherInfo.getBubbleType() == 2) {
                showToast(getString(R.string.group_voucher_select_toast));
            } else if (voucherInfo.getBubbleType() == 3) {
                showToast(getString(R.string.individual_select_toast));
            }
        }
    }

    /**
     * Used for ON_HOLD vouchers: retry opens the store subscription page, while confirming
     * refetches the list instead of selecting the voucher.
     */
    class OnHoldAlertListener implements SubscriptionAlertDialogFragment.Callback {
        final TordaNexVoucherFragment fragment;
        final TordaNexVoucherInfo voucherInfo;

        OnHoldAlertListener(TordaNexVoucherFragment fragment, TordaNexVoucherInfo voucherInfo) {
            this.fragment = fragment;
            this.voucherInfo = voucherInfo;
        }

        @Override
        public void onRetry() {
            fragment.openStoreSubscriptionUrl(voucherInfo);
        }

        @Override
        public void onRenewalConfirmed() {
            fragment.reloadVouchers();
        }
    }

    @Override
    public void onDestroy() {
        // Both are cleared before the superclass call, so later dialog callbacks find no listener
        // and isUnavailable returns true.
        destroyed = true;
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        detached2 = true;
        super.onDetach();
    }

    // ----------------------------------------  View ----------------------------------------
    private void initRestoreButton(View parentView) {
        restoreButton = parentView.findViewById(R.id.tv_restore);
        // Starts blank with no click action; only its background changes later, through
        // showEmptyState.
        restoreButton.setText("");
        restoreButton.setOnClickListener(null);
    }

    private void initBackButton(View parentView) {
        View backButton = parentView.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void initMenuButton(View parentView) {
        View menuButton = parentView.findViewById(R.id.view_dontalk_title_bar_menu);
        View menuImage = parentView.findViewById(R.id.view_dontalk_title_bar_menu_icon);
        menuImage.setBackgroundResource(R.drawable.btn_store_selector);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this::onMenuClicked);
    }

    private void initEmptyView(View parentView) {
        emptyGroup = parentView.findViewById(R.id.group_empty);

        TextView noticeButton = parentView.findViewById(R.id.tv_move_store);
        noticeButton.setOnClickListener(this::onEmptyStoreClicked);
    }

    private void initRecyclerView(View parentView) {
        recyclerView = parentView.findViewById(R.id.recycler_secret);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VoucherListAdapter();
        // Row taps go to onVoucherClicked with that row's voucher.
        adapter.setListener(this::onVoucherClicked);
        recyclerView.setAdapter(adapter);
    }

    private void initSwipeRefresh(View parentView) {
        swipeRefreshLayout = parentView.findViewById(R.id.srl_swipe_refresh_layout);
        // The pull gesture is disabled; the refresh listener stays registered and routes to
        // onRefresh, which loads with the swipe spinner.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void initTitleBar(View parentView) {
        TextView titleText = parentView.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.dear_u_my_voucher_title);

        initBackButton(parentView);
        initMenuButton(parentView);
    }

    private void observeViewModel() {
        viewModel = new TordaNexVoucherViewModel();
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and never fire against a view that no longer exists.
        viewModel.getVoucherResult().observe(getViewLifecycleOwner(), this::onVoucherListLoaded);
        viewModel.getErrorResult().observe(getViewLifecycleOwner(), this::onVoucherListFailed);
    }

    private void setProgressVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showEmptyState(boolean isVisible) {
        // Also swaps the restore button's background: white alongside the empty group, the
        // gradient one alongside the list.
        if (isVisible) {
            emptyGroup.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            restoreButton.setBackgroundResource(R.drawable.white_background);
        } else {
            emptyGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            restoreButton.setBackgroundResource(R.drawable.gradient_dear_u_voucher_bottom_btn);
        }
    }

    private void showAlertDialog(String msg) {
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtons(msg, null, getString(R.string.ok));
        dialog.show();
    }

    /**
     * Prefers the server message; a null or empty message falls back to the text ErrorCode shows
     * for the numeric code.
     */
    private void showErrorToast(ResponseStarTalk starTalk) {
        String msg = starTalk.getMsg();
        if (msg != null && !msg.isEmpty()) {
            AppUtils.showToastMessage(getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            ErrorCode.onShowErrorToast(getContext(), starTalk.getErrorCode(), null);
        }
    }

    private void showErrorDialog(ResponseStarTalk starTalk) {
        String msg = starTalk.getMsg();
        // A blank server message is replaced by the generic unknown-error string so the dialog
        // always has text.
        if (msg == null || msg.isEmpty()) {
            msg = getString(R.string.wibeetalk_moim_error_code_unknown);
        }
        showAlertDialog(msg);
    }

    // Codes from 61000 are shown as a toast, codes from 60000 as a dialog.
    private void handleErrorCode(ResponseStarTalk starTalk) {
        // Checked from the highest bound down: e.g. 61500 shows a toast, 60500 a dialog, and -1
        // (the view model's code for a null response) falls to the generic ErrorCode toast.
        if (starTalk.getErrorCode() >= 61000) {
            showErrorToast(starTalk);
        } else if (starTalk.getErrorCode() >= 60000) {
            showErrorDialog(starTalk);
        } else {
            ErrorCode.onShowErrorToast(getContext(), starTalk.getErrorCode(), null);
        }
    }

    // ----------------------------------------  Click Event ----------------------------------------
    private void onBackClicked(View view) {
        if (!AppUtils.isClickAllowed() || isUnavailable() || listener == null) { return; }
        listener.onBack();
    }

    private void onMenuClicked(View view) {
        if (!AppUtils.isClickAllowed() || isUnavailable() || listener == null) { return; }
        // The listener check gates opening the store here, although openStore itself does not use
        // the listener.
        openStore();
    }

    private void onEmptyStoreClicked(View view) {
        // Unlike the menu button, this path opens the store even when no listener is set.
        if (!AppUtils.isClickAllowed() || isUnavailable()) { return; }
        openStore();
    }

    private void onVoucherClicked(TordaNexVoucherInfo voucher) {
        if (!AppUtils.isClickAllowed() || isUnavailable() || getActivity() == null || listener == null || voucher == null) { return; }
        // Status strings are compared constant-first, so a null status falls through to the
        // selection branch.
        if ("FAIL_TO_RENEWAL".equals(voucher.getStatus())) {
            // The dialog gets the status, expiry and order id, plus a callback that can reopen the
            // store subscription page or continue with selection.
            SubscriptionAlertDialogFragment dialog
                    = SubscriptionAlertDialogFragment.Companion.newInstance("FAIL_TO_RENEWAL", voucher.getExpireDT(), voucher.getOrderID(), new RenewalAlertListener(this, voucher));
            dialog.show(getActivity().getSupportFragmentManager(), "SubscriptionAlertDialogFragment");
        } else if ("ON_HOLD".equals(voucher.getStatus())) {
            SubscriptionAlertDialogFragment dialog
                    = SubscriptionAlertDialogFragment.Companion.newInstance("ON_HOLD", voucher.getExpireDT(), voucher.getOrderID(), new OnHoldAlertListener(this, voucher));
            dialog.show(getActivity().getSupportFragmentManager(), "SubscriptionAlertDialogFragment");
        } else {
            // For an ordinary voucher, types 2 and 3 only show a toast; every other type,
            // including 1 and unknown values, goes to the listener with the cached artist-change
            // values.
            if (voucher.getBubbleType() == 2) {
                showToast(getString(R.string.group_voucher_select_toast));
            } else if (voucher.getBubbleType() == 3) {
                showToast(getString(R.string.individual_select_toast));
            } else {
                listener.onVoucherSelected(voucher, viewModel.getArtistChangeCount(), viewModel.getArtistChangeDetailUrl());
            }
        }
    }

    private void onRefresh() {
        if (isUnavailable()) { return; }
        loadVouchers(true);
    }

    // ----------------------------------------  Logic ----------------------------------------
    public void openStoreSubscriptionUrl(TordaNexVoucherInfo voucher) {
        // A null voucher or a missing or empty URL does nothing; otherwise the URL is opened with
        // ACTION_VIEW.
        if (voucher == null || voucher.getStoreSubscriptionUrl() == null || voucher.getStoreSubscriptionUrl().isEmpty()) {
            return;
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(voucher.getStoreSubscriptionUrl()));
        try {
            startActivity(storeIntent);
        } catch (Exception e) {
            showToast(getString(R.string.no_activity_found_error_msg));
        }

    }

    /**
     * Opens DontalkWebViewActivity with mode 24; openVoucherGuide uses the same activity with mode
     * 25.
     */
    private void openStore() {
        Intent storeIntent = new Intent(getActivity(), DontalkWebViewActivity.class);
        storeIntent.putExtra("dontalk_webview_mode", 24);
        startActivity(storeIntent);
    }

    private void openVoucherGuide() {
        Intent guideIntent = new Intent(getActivity(), DontalkWebViewActivity.class);
        guideIntent.putExtra("dontalk_webview_mode", 25);
        startActivity(guideIntent);
    }

    /**
     * isSwipe picks the indicator: the swipe spinner for a pull refresh, the full progress bar
     * otherwise; both result callbacks hide both.
     */
    private void loadVouchers(boolean isSwipe) {
        if (isSwipe) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            setProgressVisible(true);
        }
        // Returns at once; the result comes back through the LiveData observers set up in
        // observeViewModel.
        viewModel.requestVouchers();
    }

    /**
     * Public entry for a full reload with the progress bar, used when an ON_HOLD dialog is
     * confirmed.
     */
    public void reloadVouchers() {
        loadVouchers(false);
    }

    private void onVoucherListLoaded(ResponseStarTalk response) {
        // Skips all view work once the fragment is going away, leaving the indicators as they
        // were.
        if (isUnavailable()) { return; }
        setProgressVisible(false);
        swipeRefreshLayout.setRefreshing(false);
        List<TordaNexVoucherInfo> voucherInfoList = response.getStarTalkInfoList();
        // A null or empty list shows the empty state and leaves the adapter's previous data in
        // place.
        if (voucherInfoList == null || voucherInfoList.isEmpty()) {
            showEmptyState(true);
            return;
        }
        showEmptyState(false);
        // requestVouchers clears this flag on every response it posts, so its results skip the
        // restore-success toast.
        if (response.isSKT()) {
            AppUtils.showToastMessage(getContext(), getString(R.string.dear_u_voucher_restore_success), Toast.LENGTH_SHORT);
        }
        adapter.setVouchers(voucherInfoList);
        // Full rebind after replacing the list; no per-item change events are computed.
        adapter.notifyDataSetChanged();
    }

    private void onVoucherListFailed(ResponseStarTalk starTalk) {
        if (isUnavailable()) { return; }
        setProgressVisible(false);
        swipeRefreshLayout.setRefreshing(false);
        // Flagged responses go through handleErrorCode and keep the current list; others show a
        // message and switch to the empty state. requestVouchers clears the flag, so its failures
        // take the second path.
        if (starTalk.isSKT()) {
            handleErrorCode(starTalk);
        } else {
            String message = starTalk.getMsg();
            if (message != null && !message.isEmpty()) {
                AppUtils.showToastMessage(getContext(), message, Toast.LENGTH_SHORT);
            } else {
                ErrorCode.onShowErrorToast(getContext(), starTalk.getErrorCode(), null);
            }
            showEmptyState(true);
        }
    }

    public void setListener(VoucherActionListener listener) {
        this.listener = listener;
    }

    /**
     * True once onDestroy or onDetach has run, or while the framework reports the fragment
     * detached, being removed, or past onSaveInstanceState, when committing a fragment transaction
     * such as showing a DialogFragment would throw.
     */
    public boolean isUnavailable() {
        return destroyed || detached2 || isDetached() || isRemoving() || isStateSaved();
    }

    public void showToast(String str) {
        AppUtils.showToastMessage(getContext(), str, Toast.LENGTH_SHORT);
    }

    public void showRestoreDialog() {
        if (getActivity() == null) { return; }
        // The dialog's help action routes to onHelpClicked, which opens the voucher guide.
        BillingDialogs.showRestoreDialogF(getActivity(), this::onHelpClicked);
    }

    private void onHelpClicked(View view) {
        openVoucherGuide();
    }

    public static final String TAG = TordaNexVoucherFragment.class.getName();
}
