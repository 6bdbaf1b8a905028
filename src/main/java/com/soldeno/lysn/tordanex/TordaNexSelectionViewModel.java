package com.soldeno.lysn.tordanex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetStarTalkByOrderId;
import com.soldeno.lysn.data.model.api.RequestGetStarTalkCheckArtistSelect;
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkByOrderId;
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkCheckArtistSelect;
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkByOrderId;
import com.soldeno.lysn.domains.TordaNexVoucherInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.moim.repository.ChatRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the star selection for one order's voucher. The order id fixed at construction keys every
 * server call.
 */
public class TordaNexSelectionViewModel {

    private androidx.lifecycle.MutableLiveData<TordaNexVoucherInfo> voucherInfo = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<TordaNexVoucherInfo> starTalkInfo = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<ResponseGetStarTalkCheckArtistSelect> artistSelectResult = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<BaseResponse> failureResult = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<BaseResponse> selectionError = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<List<OpenChatUserProfile>> selectedProfiles = new androidx.lifecycle.MutableLiveData<>();
    private String orderId;

    public TordaNexSelectionViewModel(String orderId) {
        this.orderId = orderId;
    }

    /**
     * A missing voucher counts as zero slots, so toggleProfile then refuses every addition with
     * code 1.
     */
    private int getAvailableCount() {
        TordaNexVoucherInfo voucher = voucherInfo.getValue();
        if (voucher == null) {
            return 0;
        }
        return voucher.getAvailableCnt();
    }

    /**
     * Mapping type of the matching star in the voucher's star list, or 0 if none matches.
     */
    private int getMappingTypeOf(@NonNull OpenChatUserProfile profile) {
        TordaNexVoucherInfo voucher = voucherInfo.getValue();
        if (voucher == null) {
            return 0;
        }
        List<OpenChatUserProfile> profiles = voucher.getStarInfoList();
        if (profiles == null) {
            return 0;
        }
        // Stars are matched on useridx and the first match wins. Entries in the voucher's star
        // list need a non-null useridx.
        for (OpenChatUserProfile inProfile : profiles) {
            if (!inProfile.getUseridx().equals(profile.getUseridx())) {
                continue;
            }
            return inProfile.getMappingType();
        }
        return 0;
    }

    /**
     * Only the error code is set here. toggleProfile uses 1 for a full voucher and 2 for a blocked
     * star.
     */
    private void postErrorCode(int code) {
        BaseResponse baseResponse = selectionError.getValue();
        if (baseResponse == null) {
            baseResponse = new BaseResponse();
        }

        baseResponse.setErrorCode(code);
        selectionError.setValue(baseResponse);
    }

    public LiveData<ResponseGetStarTalkCheckArtistSelect> getArtistSelectResult() {
        return artistSelectResult;
    }

    public androidx.lifecycle.MutableLiveData<TordaNexVoucherInfo> getVoucherInfo() {
        return voucherInfo;
    }

    public androidx.lifecycle.MutableLiveData<BaseResponse> getFailureResult() {
        return failureResult;
    }

    public androidx.lifecycle.MutableLiveData<BaseResponse> getSelectionError() {
        return selectionError;
    }

    public int getRemainingCount() {
        TordaNexVoucherInfo voucher = voucherInfo.getValue();
        if (voucher == null) {
            return 0;
        } else {
            return voucher.getAvailableCnt();
        }
    }

    public androidx.lifecycle.MutableLiveData<TordaNexVoucherInfo> getStarTalkInfo() {
        return starTalkInfo;
    }

    public androidx.lifecycle.MutableLiveData<List<OpenChatUserProfile>> getSelectedProfiles() {
        return selectedProfiles;
    }

    /**
     * Membership is decided by useridx, so a different instance for the same star still counts as
     * selected.
     */
    public boolean isSelected(@NonNull OpenChatUserProfile om) {
        List<OpenChatUserProfile> curList = selectedProfiles.getValue();
        if (curList == null) {
            return false;
        }

        for (OpenChatUserProfile profile : curList) {
            if (profile.getUseridx().equals(om.getUseridx())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null response becomes ret false with error code -1. Failure observers therefore always
     * receive an object, and -1 marks a failure with no server response.
     */
    public void postFailure(@Nullable BaseResponse baseResponse) {
        if (baseResponse == null) {
            baseResponse = new BaseResponse();
            baseResponse.setRet(false);
            baseResponse.setErrorCode(-1);
        }
        failureResult.setValue(baseResponse);
    }

    public void postArtistSelect(@NonNull ResponseGetStarTalkCheckArtistSelect response) {
        artistSelectResult.setValue(response);
    }

    /**
     * The voucher is stored even when its star list is empty; the failure is posted only after
     * that.
     */
    public void applyVoucherInfo(@NonNull TordaNexVoucherInfo voucherInfo) {
        this.voucherInfo.setValue(voucherInfo);
        List<OpenChatUserProfile> profiles = voucherInfo.getStarInfoList();
        if (profiles == null || profiles.isEmpty()) {
            postFailure(null);
        } else {
            List<OpenChatUserProfile> oms = selectedProfiles.getValue();
            if (oms == null) {
                oms = new ArrayList<>();
            }
            // Any earlier selection is discarded and rebuilt from the stars whose mapping type is
            // 1.
            oms.clear();

            for (OpenChatUserProfile om : profiles) {
                if (om.getMappingType() == 1) {
                    oms.add(om);
                }
            }
            selectedProfiles.setValue(oms);
        }
    }

    public void postStarTalkInfo(@NonNull TordaNexVoucherInfo starTalkInfo) {
        this.starTalkInfo.setValue(starTalkInfo);
    }

    public void removeProfile(@NonNull OpenChatUserProfile om) {
        List<OpenChatUserProfile> selectedProfile = selectedProfiles.getValue();
        if (selectedProfile == null) {
            return;
        }
        selectedProfile.remove(om);
        selectedProfiles.setValue(selectedProfile);
    }

    /**
     * Without an order id nothing is sent and no failure is posted, unlike loadStarTalk, which
     * posts one.
     */
    public void requestArtistSelect() {
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        List<OpenChatUserProfile> oms = selectedProfiles.getValue();
        List<String> idxList = new ArrayList<>();
        if (oms != null && !oms.isEmpty()) {
            for (OpenChatUserProfile om : oms) {
                idxList.add(om.getUseridx());
            }
        }

        // The ids go out as a JSON array string, e.g. ids "7" and "9" give ["7","9"]. An empty
        // selection sends [].
        String json = ChatRoomManager2.getGson().toJson(idxList);
        RequestGetStarTalkCheckArtistSelect request = new RequestGetStarTalkCheckArtistSelect(json);
        ChatRepository.Companion.getInstance().fetchStarTalkArtistSelect(orderId, request, new IOnRequestListener<ResponseGetStarTalkCheckArtistSelect>() {
            @Override
            public void onResult(boolean success, @Nullable ResponseGetStarTalkCheckArtistSelect response) {
                if (response == null) {
                    postFailure(null);
                } else {
                    // Success needs ret to be non-null and true and error code 0. Anything else is
                    // forwarded as a failure carrying the server's response.
                    if (response.getRet() != null && response.getRet() == true && response.getErrorCode() == 0) {
                        postArtistSelect(response);
                    } else {
                        postFailure(response);
                    }
                }
            }
        });
    }

    public void loadStarTalk() {
        if (orderId == null || orderId.isEmpty()) {
            postFailure(null);
            return;
        }

        ChatRepository.Companion.getInstance().getStarTalkOrderDetail(orderId, new IOnRequestListener<ResponseGetStarTalkByOrderId>() {
            @Override
            public void onResult(boolean success, @Nullable ResponseGetStarTalkByOrderId response) {
                if (response == null) {
                    postFailure(null);
                } else {
                    if (response.getRet() != null && response.getRet() == true && response.getErrorCode() == 0) {
                        TordaNexVoucherInfo newVoucherInfo = response.getStarTalkInfo();
                        if (newVoucherInfo == null) {
                            postFailure(null);
                        } else {
                            // An empty star list is reported as a failure here and the voucher is
                            // not applied.
                            if (newVoucherInfo.getStarInfoList() == null || newVoucherInfo.getStarInfoList().isEmpty()) {
                                postFailure(null);
                                return;
                            }
                            applyVoucherInfo(newVoucherInfo);
                        }
                    } else {
                        postFailure(response);
                    }
                }
            }
        });
    }

    public void submitStarTalkIds(Context context) {
        if (orderId == null || orderId.isEmpty()) {
            return;
        }

        List<OpenChatUserProfile> oms = selectedProfiles.getValue();
        List<String> idxList = new ArrayList<>();
        if (oms != null && !oms.isEmpty()) {
            for (OpenChatUserProfile om : oms) {
                idxList.add(om.getUseridx());
            }
        }
        // Unlike requestArtistSelect, this request takes the id list itself rather than a JSON
        // string.
        RequestGetStarTalkByOrderId request = new RequestGetStarTalkByOrderId(idxList);
        ChatRepository.Companion.getInstance().postStarTalkByOrderId(orderId, request, new IOnRequestListener<ResponsePostStarTalkByOrderId>() {
            @Override
            public void onResult(boolean success, @Nullable ResponsePostStarTalkByOrderId response) {
                if (response == null) {
                    postFailure(null);
                } else {
                    if (response.getRet() != null && response.getRet() == true && response.getErrorCode() == 0) {
                        // Both reload broadcasts go out only on success, and before the returned
                        // info is posted.
                        AppUtils.sendBroadcast(context, "com.tordanex.bubble.playm.bubble_artist_reload");
                        AppUtils.sendBroadcast(context, "com.tordanex.bubble.playm.chat_list_reload");
                        postStarTalkInfo(response.getStarTalkInfo());
                    } else {
                        postFailure(response);
                    }
                }
            }
        });
    }

    /**
     * Deselecting is always allowed. Adding checks capacity first and mapping type second, so a
     * type-2 star on a full voucher reports code 1.
     */
    public void toggleProfile(@NonNull OpenChatUserProfile profile) {
        List<OpenChatUserProfile> profiles = selectedProfiles.getValue();
        if (profiles == null) {
            profiles = new ArrayList<>();
        }
        if (isSelected(profile)) {
            removeProfile(profile);
        } else {
            // Example: an available count of 3 with 3 selected refuses with code 1; with 2
            // selected, the star is added.
            int availableCount = getAvailableCount();
            if (availableCount <= profiles.size()) {
                // no free slot left on the voucher
                postErrorCode(1);
            } else if (getMappingTypeOf(profile) == 2) {
                // star with mapping type 2 cannot be selected
                postErrorCode(2);
            } else {
                profiles.add(profile);
                selectedProfiles.setValue(profiles);
            }
        }
    }
}
