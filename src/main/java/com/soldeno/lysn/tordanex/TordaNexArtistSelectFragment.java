/*
 * Screen where the user picks artists for one voucher order, driven by a
 * TordaNexSelectionViewModel built from the "orderID" argument. onCreateView wires the views,
 * subscribes to six LiveData streams and starts a load, and the results come back through the
 * handle methods, which fill the artist grid adapter and the horizontal list of chosen artists.
 * Taps on the grid or on the chosen list only tell the view model to toggle or remove a profile;
 * the redrawn selection arrives again through getSelectedProfiles. Saving first asks the view
 * model whether a change is allowed, may show a confirmation and a deduction alert, then submits
 * and reports completion or cancel to an OnSelectFlowListener. Callbacks that touch views mostly
 * check isFinishingState first.
 */
package com.soldeno.lysn.tordanex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkCheckArtistSelect;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.domains.TordaNexVoucherInfo;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class TordaNexArtistSelectFragment extends DeferredPopFragment {
    /**
     * Tag the hosting activity uses both to add this fragment and to find an existing instance.
     */
    public static final String TAG = TordaNexArtistSelectFragment.class.getName();

    private RecyclerView artistList;
    private TordaNexArtistAdapter artistAdapter;
    private TextView countText;
    private TextView totalCountText;
    private TextView selectedCountText;
    private CustomSwipeRefreshLayout refreshLayout;
    private SelectedArtistAdapter selectedAdapter;
    private boolean firstLoad = true;
    private Group selectedGroup;
    private TextView saveButton;
    private OnSelectFlowListener selectFlowListener;
    private View progressView;

    private TordaNexSelectionViewModel viewModel;

    /**
     * Set in onDestroy and onDetach and read by isFinishingState.
     */
    private boolean isDetachedFlag;
    private boolean isDestroyedFlag;

    public interface OnSelectFlowListener {
        void onComplete();
        void onCancel();
    }

    /**
     * Limit shown in the change-limit alert; values of 0 or below suppress that alert.
     */
    private int selectionLimit = 0;
    private String noticeUrl = null;

    /**
     * Must be called before onCreateView, which reads both values when deciding whether to show
     * the limit alert.
     */
    public void setVoucherArgs(int limit, String noticeUrl) {
        this.selectionLimit = limit;
        this.noticeUrl = noticeUrl;
    }

    public void setSelectFlowListener(OnSelectFlowListener listener) {
        this.selectFlowListener = listener;
    }

    private void onArtistClicked(OpenChatUserProfile artist) {
        // The view model owns the selection; the grid only changes when getSelectedProfiles emits.
        viewModel.toggleProfile(artist);
    }

    private void onSelectedArtistClicked(OpenChatUserProfile artist) {
        viewModel.removeProfile(artist);
    }

    private void onRefresh() {
        if (isFinishingState()) {
            return;
        }
        loadArtists(true);
    }

    /**
     * Called for getVoucherInfo; it ends both the full-screen progress and the pull-to-refresh
     * spinner, whichever loadArtists started.
     */
    private void handleInfoLoaded(TordaNexVoucherInfo voucherInfo) {
        if (isFinishingState()) {
            return;
        }

        setProgressVisible(false);
        refreshLayout.setRefreshing(false);

        List<OpenChatUserProfile> artists = voucherInfo.getStarInfoList();
        // When every artist fits into one row the grid stays centered; otherwise rows start at the
        // left and the list is padded so the block of columns sits in the middle.
        if (artists.size() <= calcMaxPerRow()) {
            setupLayoutManager(true);
            artistAdapter.setLimitReached(true);
        } else {
            setupLayoutManager(false);
            artistAdapter.setLimitReached(false);
        }

        artistAdapter.setArtistName(voucherInfo.getName());
        // The title row's count is the view model's remaining count, not the number currently
        // chosen.
        artistAdapter.setSelectedCount(viewModel.getRemainingCount());
        artistAdapter.setArtists(artists);
        artistAdapter.notifyDataSetChanged();
    }

    /**
     * Called for getSelectedProfiles after every toggle or removal as well as on the first load.
     */
    private void handleStarListLoaded(List<OpenChatUserProfile> selectedArtists) {
        if (isFinishingState()) {
            return;
        }

        if (selectedArtists == null || selectedArtists.isEmpty()) {
            updateCounts(0);
        } else {
            updateCounts(selectedArtists.size());
        }
        // The save button starts disabled in setupSaveButton and is enabled here once a selection
        // list has arrived.
        saveButton.setEnabled(true);

        // updateSelected has to run before notifyDataSetChanged so the rebinding rows see the new
        // selection and the newly added profile.
        artistAdapter.updateSelected(selectedArtists);
        artistAdapter.notifyDataSetChanged();

        selectedAdapter.setProfiles(selectedArtists);
        selectedAdapter.notifyDataSetChanged();

        if (firstLoad) {
            clearFirstLoad();
        }
    }

    private void handleInfoError(BaseResponse response) {
        if (isFinishingState()) {
            return;
        }

        setProgressVisible(false);
        refreshLayout.setRefreshing(false);
        String message = response.getMsg();
        // A missing or empty server message falls back to the generic toast for the response's
        // error code.
        if (message == null || message.isEmpty()) {
            ErrorCode.onShowErrorToast(getContext(), response.getErrorCode(), null);
        } else {
            AppUtils.showToastMessage(getContext(), message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Called for getStarTalkInfo after a submit; hides the progress that requestChangeArtist
     * showed.
     */
    private void handleSelectSuccess(TordaNexVoucherInfo voucherInfo) {
        if (isFinishingState()) {
            return;
        }
        setProgressVisible(false);
        showSuccessDialog();
    }

    private void loadArtists(boolean refreshing) {
        if (refreshing) {
            refreshLayout.setRefreshing(true);
        } else {
            setProgressVisible(true);
        }
        viewModel.loadStarTalk();
    }

    private void onSaveClick(View view) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // This does not submit directly; the check result arrives through getArtistSelectResult
        // and is handled in handleCheckArtistSelect.
        viewModel.requestArtistSelect();
    }

    private void requestChangeArtist() {
        // The progress view is hidden again in handleSelectSuccess or handleInfoError.
        setProgressVisible(true);
        viewModel.submitStarTalkIds(getContext());
    }

    /**
     * Decision flow for a save: a null or false ret stops silently, a first selection submits at
     * once, and any later change asks for confirmation. In that dialog's listener, a true
     * countFlag adds the deduction alert before submitting, while false submits straight away.
     */
    private void handleCheckArtistSelect(ResponseGetStarTalkCheckArtistSelect select) {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }

        if (select.getRet() == null || !select.getRet()) {
            return;
        }

        if (select.getFirstSel()) {
            requestChangeArtist();
            return;
        }

        final CustomAlertDialog dialog =
                new CustomAlertDialog(getContext());
        dialog.setDualButtonsWithListener(
                getString(R.string.dear_u_change_selected_artist_title),
                getString(R.string.dear_u_change_selected_artist_msg),
                getString(R.string.common_popup_no_iphone),
                getString(R.string.common_popup_yes_iphone),
                new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (select.getCountFlag()) { // 차감 요청
                            showDeductAlert();
                        } else { // 아티스트 교체만
                            requestChangeArtist();
                        }
                    }
                });
        // Touching outside cannot dismiss it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onStopAlertConfirm(View view) {
        requestChangeArtist();
    }

    /**
     * Close handler for the limit alert without a notice link; when dialog.isAlertShowing() is
     * true it stores limitCount as the saved value that makes showLimitAlert return early next
     * time, then dismisses.
     */
    private void onLimitAlertConfirm(CustomAlertDialog dialog, Context context, int limitCount,
        View view) {
        // 프래그먼트 분리 상태 검사
        if (isDetached()) {
            return;
        }

        if (dialog.isAlertShowing()) {
            // don't show again
            AppPreferences.getInstance().setSavedArtistChangeAvailableCount(context, limitCount);
        }

        dialog.dismiss();
    }

    /**
     * Runs from onCreateView. Example: after a close that saved 3, a later limit of 3 returns
     * early here, but a limit of 5 shows the alert again, because only an exact match with the
     * saved value is skipped.
     */
    private void showLimitAlert(int limitCount, String noticeUrl) {
        final Context context = getContext();

        if (context == null) {
            return;
        }

        // The activity passes -1 when it opens this screen straight from an order id, so no alert
        // appears in that case.
        if (limitCount <= 0) {
            return;
        }

        // 유저가 '다시 보지 않기' 체크했는 지 검사하기
        // 유저가 선택한 limitCount와 일치하면 return
        int requestCount = AppPreferences.getInstance().getSavedArtistChangeAvailableCount(context);
        if (requestCount == limitCount) {
            return;
        }

        final String message = String.format(
                getString(R.string.bubble_change_artist_limit_alert_guide_message), limitCount);
        final CustomAlertDialog dialog = new CustomAlertDialog(context);

        // Without a notice URL the dialog has a single close button; with one, an extra button
        // opens the notice in DontalkWebViewActivity.
        if (noticeUrl == null || noticeUrl.isEmpty()) {
            dialog.setInputButtons(message, null, null, getString(R.string.close),
                view -> onLimitAlertConfirm(dialog, context, limitCount, view));
        } else {
            dialog.setInputDialog(message, null, null, getString(R.string.view_detail_title),
                getString(R.string.close), new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        if (isDetached()) {
                            return;
                        }
                        Intent webViewIntent = new Intent(getActivity(),
                            DontalkWebViewActivity.class);
                        // The web view activity receives its mode and URL through these two
                        // extras.
                        webViewIntent.putExtra("dontalk_webview_mode", 8);
                        webViewIntent.putExtra("url", noticeUrl);
                        startActivity(webViewIntent);
                    }

                    @Override
                    public void onNegative() {
                        // 프래그먼트 분리 상태 검사
                        if (isDetached()) {
                            return;
                        }

                        if (dialog.isAlertShowing()) {
                            // don't show again
                            AppPreferences.getInstance().setSavedArtistChangeAvailableCount(context, limitCount);
                        }

                        dialog.dismiss();
                    }
                });
        }

        dialog.setCheckboxChecked(true);
        dialog.show();
    }

    private void showDeductAlert() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // OK runs onStopAlertConfirm, which submits; the cancel button has no handler here, so
        // nothing is submitted.
        new CustomDialog.Builder(context)
            .setTitleRes(R.string.stop_alert_title)
            .setCustomDialogItems(new ImageConfig(R.string.dear_u_change_selected_deducted_alert_desc))
            .setFooterButtons(
                new CancelButtonConfig(R.string.common_popup_no_iphone),
                new OkButtonConfig(R.string.common_popup_yes_iphone, this::onStopAlertConfirm)
            )
            .setOutSideAutoClose(false, null)
            .build()
            .show();
    }

    private void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showSuccessDialog() {
        if (isFinishingState()) {
            return;
        }

        String title = getString(R.string.dear_u_artist_select_success);
        final CustomAlertDialog dialog =
                new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtonsWithListener(title, null, getString(R.string.ok),
            view -> onSuccessDialogOk(dialog, view));
        dialog.show();
    }

    private void onSuccessDialogOk(CustomAlertDialog dialog, View view) {
        if (isFinishingState()) {
            return;
        }

        dialog.dismiss();

        // Read into a local before the null check and the call.
        OnSelectFlowListener listener = this.selectFlowListener;
        if (listener == null) {
            return;
        }
        listener.onComplete();
    }

    private void updateCounts(int selectedCount){
        // Example: 2 chosen with a remaining count of 5 sets the count to "2", the total to "/5"
        // and the title subtext to "2/5".
        String totalCountStr = String.format("/%d", viewModel.getRemainingCount());
        totalCountText.setText(totalCountStr);

        countText.setText(String.valueOf(selectedCount));

        String selectedCountStr = String.format("%d/%d", selectedCount, viewModel.getRemainingCount());
        selectedCountText.setText(selectedCountStr);
        selectedCountText.setVisibility(View.VISIBLE);

        // The header with the chosen list is hidden while nothing is chosen.
        if (selectedCount == 0) {
            selectedGroup.setVisibility(View.GONE);
        } else {
            selectedGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call installs a new FlexboxLayoutManager, so switching between centered and
     * left-aligned rows needs no reset of the old one.
     */
    private void setupLayoutManager(boolean justifyCenter) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        artistList.setLayoutManager(layoutManager);

        // 한 줄에 다 들어가면 가운데 정렬 유지
        if (justifyCenter) {
            return;
        }

        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        final Context context = getContext();

        if (context == null) {
            return;
        }

        // Worked example at 3 px per dp on a 1080 px screen: the item is 327 px and the usable
        // width is 1080 - 84 = 996, so 3 items per row use 981 px, and the 15 px left over gives 7
        // px of padding on each side after the int cast.
        int itemWidth = AppUtils.dpToPx(context, 109);
        int maxPerRow = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 28)) / itemWidth;
        final int padding = (int) ((AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 28) - itemWidth * maxPerRow) * 0.5);
        refreshLayout.setPadding(padding, 0, padding, 0);
    }

    /**
     * Counts how many 108dp items fit in the screen width less 28dp; subtracting the remainder
     * before dividing gives the same result as plain integer division. Example at 3 px per dp on
     * 1080 px: 996 / 324 = 3. It returns 0 without a context, and then only an empty list counts
     * as fitting one row.
     */
    private int calcMaxPerRow() {
        final Context context = getContext();

        if (context == null) {
            return 0;
        }

        int itemWidth = AppUtils.dpToPx(context, 108);
        int layoutWidth = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 28);
        int remainder = layoutWidth % itemWidth;
        return (layoutWidth - remainder) / itemWidth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dear_u_select_artist, container, false);
        final Bundle args = getArguments();
        String orderId = null;

        if (args != null) {
            // The order id stays null when there are no arguments and is passed to the view model
            // as is.
            orderId = args.getString("orderID");
        }

        progressView = view.findViewById(R.id.custom_progressbar);

        setupTitleBar(view);
        setupRefresh(view);
        setupArtistList(view);
        setupSelectedHeader(view);
        // viewModel is created inside this call, so loadArtists, which calls into it, must come
        // afterwards.
        observeViewModel(orderId);
        loadArtists(false);
        showLimitAlert(selectionLimit, noticeUrl);
        return view;
    }

    private void setupTitleBar(View view) {
        TextView title = view.findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(R.string.dear_u_select_artist_title);

        selectedCountText = view.findViewById(R.id.tv_dontalk_title_bar_subtext);
        // The count subtext stays hidden until updateCounts first runs.
        selectedCountText.setVisibility(View.GONE);

        setupBackButton(view);
        setupSaveButton(view);
    }

    private void setupBackButton(View view) {
        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }

        if (isFinishingState()) {
            return;
        }

        // Leaving the screen is up to the listener; without one the back button does nothing.
        OnSelectFlowListener listener = this.selectFlowListener;
        if (listener == null) {
            return;
        }
        listener.onCancel();
    }

    private void setupSaveButton(View view) {
        saveButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        saveButton.setEnabled(false); // 초기 로딩 시 비활성화
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    private void setupRefresh(View view) {
        refreshLayout = view.findViewById(R.id.srl_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void setupArtistList(View view) {
        artistList = view.findViewById(R.id.recycler_secret_select_artist);
        artistList.setHasFixedSize(true);
        // Starts left-aligned with side padding; handleInfoLoaded may switch to centered once the
        // artist count is known.
        setupLayoutManager(false);
        artistAdapter = new TordaNexArtistAdapter();
        artistAdapter.setArtistClickListener(this::onArtistClicked);
        artistList.setAdapter(artistAdapter);
    }

    private void setupSelectedHeader(View view) {
        selectedGroup = view.findViewById(R.id.group_selected_my_artist);
        countText =  view.findViewById(R.id.tv_secret_selected_my_artist_count);
        totalCountText = view.findViewById(R.id.tv_secret_selected_my_artist_total_count);
        setupSelectedList(view);
    }

    private void setupSelectedList(View view) {
        RecyclerView selectedArtistList = view.findViewById(R.id.recycler_selected_my_artist);
        selectedArtistList.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        selectedAdapter = new SelectedArtistAdapter();
        selectedAdapter.setRemoveListener(this::onSelectedArtistClicked);
        selectedArtistList.setAdapter(selectedAdapter);
    }

    private void clearFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
        }
    }

    private void observeViewModel(String orderId) {
        viewModel = new TordaNexSelectionViewModel(orderId);

        // Observers are tied to the view's lifecycle, so no callback reaches these views after the
        // view is destroyed.
        viewModel.getVoucherInfo().observe(getViewLifecycleOwner(), this::handleInfoLoaded);
        viewModel.getStarTalkInfo().observe(getViewLifecycleOwner(), this::handleSelectSuccess);
        viewModel.getSelectedProfiles().observe(getViewLifecycleOwner(), this::handleStarListLoaded);
        viewModel.getArtistSelectResult().observe(getViewLifecycleOwner(), this::handleCheckArtistSelect);
        viewModel.getSelectionError().observe(getViewLifecycleOwner(), this::handleSelectionError);
        viewModel.getFailureResult().observe(getViewLifecycleOwner(), this::handleInfoError);
    }

    /**
     * Called for getSelectionError. Code 0 shows nothing, codes 1 and 2 show their own string
     * resources, and any other code shows the generic error toast for -1.
     */
    private void handleSelectionError(BaseResponse response) {
        if (isFinishingState()) {
            return;
        }

        if (response == null) {
            return;
        }

        int errorCode = response.getErrorCode();
        if (errorCode == 0) {
            return;
        }

        switch (errorCode) {
            case 1:
                String noMoreMessage = getString(R.string.dear_u_artist_select_no_more);
                AppUtils.showToastMessage(getContext(), noMoreMessage, Toast.LENGTH_SHORT);
                break;
            case 2:
                String otherVoucherMessage =
                    getString(R.string.dear_u_artist_select_other_voucher_artist);
                AppUtils.showToastMessage(getContext(), otherVoucherMessage, Toast.LENGTH_SHORT);
                break;
            default:
                ErrorCode.onShowErrorToast(getContext(), -1, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        isDestroyedFlag = true;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        isDetachedFlag = true;
        super.onDetach();
    }

    /**
     * Guards callbacks that touch views or dialogs: it is true once the fragment is destroyed or
     * detached, while it is being removed, or after its state has been saved.
     */
    public boolean isFinishingState() {
        return isDestroyedFlag
                || isDetachedFlag
                || isDetached()
                || isRemoving()
                || isStateSaved();
    }
}
