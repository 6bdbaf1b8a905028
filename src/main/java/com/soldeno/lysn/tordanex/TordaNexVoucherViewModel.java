/*
 * Fetches the voucher list from ChatRepository and publishes each response to one of two LiveData
 * streams, success or error, that the fragment observes. A successful response also updates the
 * cached artist-change count and detail URL, read later when a voucher is selected. It is a plain
 * class, so its state lives only as long as whoever creates it.
 */
package com.soldeno.lysn.tordanex;

import androidx.lifecycle.MutableLiveData;

import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseStarTalk;
import com.soldeno.lysn.moim.repository.ChatRepository;

public class TordaNexVoucherViewModel {
    private MutableLiveData<ResponseStarTalk> voucherResult = new MutableLiveData<>();
    private MutableLiveData<ResponseStarTalk> errorResult = new MutableLiveData<>();

    /**
     * Zero and null until the first success; postVoucherResult overwrites both each time.
     */
    private int artistChangeCount = 0;
    private String artistChangeDetailUrl = null;

    public int getArtistChangeCount() { return artistChangeCount; }
    public String getArtistChangeDetailUrl() { return artistChangeDetailUrl; }

    public MutableLiveData<ResponseStarTalk> getErrorResult() {
        return errorResult;
    }

    public MutableLiveData<ResponseStarTalk> getVoucherResult() {
        return voucherResult;
    }

    public void postError(ResponseStarTalk starTalk) {
        // setValue notifies observers synchronously and must be called on the main thread.
        errorResult.setValue(starTalk);
    }

    public void postVoucherResult(ResponseStarTalk starTalk) {
        if (starTalk != null) {
            artistChangeCount = starTalk.getArtistChangeAvailableCnt();
            artistChangeDetailUrl = starTalk.getArtistChangeDetailUrl();
        }
        voucherResult.setValue(starTalk);
    }

    public void requestVouchers() {
        ChatRepository dataSource = ChatRepository.Companion.getInstance();
        dataSource.getStarTalk(new IOnRequestListener<ResponseStarTalk>() {
            @Override
            public void onResult(boolean isSuccessful, ResponseStarTalk response) {
                ResponseStarTalk starTalk = response;
                // A null response becomes a synthetic failure with ret false and error code -1, so
                // observers always get an object.
                if (starTalk == null) {
                    starTalk = new ResponseStarTalk();
                    starTalk.setRet(false);
                    starTalk.setErrorCode(-1);
                }
                starTalk.setSKT(false);
                // Success needs ret exactly true and error code 0; isSuccessful is not consulted.
                // E.g. ret true with code 60010 goes to postError.
                if (starTalk.getRet() != null && starTalk.getRet() && starTalk.getErrorCode() == 0) {
                    postVoucherResult(starTalk);
                } else {
                    postError(starTalk);
                }
            }
        });
    }
}
