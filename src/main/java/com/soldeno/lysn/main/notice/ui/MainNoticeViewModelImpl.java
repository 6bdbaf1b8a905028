/*
 * Shows a queue of pop-up notices taken from the saved-state entry "noticePopUpList" one at a
 * time, publishing each as an event and keeping a flag that says whether more follow. Closing the
 * current pop-up records its version, records a close-today mark if asked, then moves to the next
 * pop-up or tells the listener the queue is done. Closing all records every version in the list,
 * and selecting a pop-up by version passes its scheme to the listener before finishing. The
 * listener may be null, so every callback is guarded.
 */
package com.soldeno.lysn.main.notice.ui;

import androidx.lifecycle.LiveData;

import com.soldeno.lysn.domains.PopUpInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import o.BaseLive;
import o.LiveEndReasonCompanion;
import o.RequestDeleteComment;
import o.SystemCaptureBinder;
import o.access314;
import o.buildUserDataReader;
import o.getClosedCaptionFormats;
import o.getHiddenCkey;
import o.getPostCount;
import o.lambdasetInputSurface1;
import o.parseCsdBuffer;
import o.readSetupHeaders;

public final class MainNoticeViewModelImpl extends SystemCaptureBinder implements getHiddenCkey {
    private final List<PopUpInfo> popUpList;
    private final getPostCount<LiveEndReasonCompanion> popUpEvent;
    private final lambdasetInputSurface1<Boolean> hasNext;
    private PopUpInfo currentPopUp;
    private BaseLive listener;

    @readSetupHeaders
    public MainNoticeViewModelImpl(access314 stateHandle) {
        super();
        List list = (List) stateHandle.write.get("noticePopUpList");
        // A missing saved-state entry is replaced by buildUserDataReader.write() rather than left
        // null, so later list calls have a list to work on.
        this.popUpList = list == null ? buildUserDataReader.write() : list;
        this.popUpEvent = new getPostCount<>();
        this.hasNext = new lambdasetInputSurface1<>(Boolean.TRUE);
        setCurrentPopUp(parseCsdBuffer.MediaMetadataCompat(popUpList));
        // buildUserDataReader.write(list) yields the last index of the list
        hasNext.MediaBrowserCompatCustomActionResultReceiver(buildUserDataReader.write(popUpList) > 0);
    }

    private final void setCurrentPopUp(PopUpInfo popUpInfo) {
        this.currentPopUp = popUpInfo;
        // A null image URL becomes an empty string, and only a view flag of exactly 1 maps to
        // true.
        popUpEvent.MediaBrowserCompatCustomActionResultReceiver(new LiveEndReasonCompanion(popUpInfo.getVersion(), popUpInfo.getImageUrl() == null ? "" : popUpInfo.getImageUrl(), popUpInfo.getViewFlag() == 1));
    }

    @Override
    public void write(BaseLive listener) {
        this.listener = listener;
    }

    @Override
    public void RemoteActionCompatParcelizer(boolean closeToday) {
        long version = currentPopUp.getVersion();
        List popUpList1;
        popUpList1 = getClosedCaptionFormats.MediaBrowserCompatCustomActionResultReceiver(version);
        RequestDeleteComment.RemoteActionCompatParcelizer(popUpList1);

        if (closeToday) {
            RequestDeleteComment.MediaBrowserCompatCustomActionResultReceiver(version);
        }

        // indexOf matches with equals, so a current pop-up not found in the list gives -1 + 1 = 0
        // and starts again from the first element.
        int indexOfNext = popUpList.indexOf(currentPopUp) + 1;

        // With three pop-ups and the current one at index 1, indexOfNext is 2, so pop-up 2 is
        // shown and hasNext becomes 2 < 2, which is false. The next close gives 3, which fails
        // this check and notifies the listener.
        if (indexOfNext <= buildUserDataReader.write(popUpList)) {
            setCurrentPopUp(popUpList.get(indexOfNext));
            hasNext.MediaBrowserCompatCustomActionResultReceiver(indexOfNext < buildUserDataReader.write(popUpList));
        } else {
            if (listener != null) {
                listener.RemoteActionCompatParcelizer();
            }
        }
    }

    @Override
    public void RemoteActionCompatParcelizer() {
        List<Long> ids;
        ids = new ArrayList<>(popUpList.size());
        for (PopUpInfo info : popUpList) {
            ids.add(info.getVersion());
        }
        RequestDeleteComment.RemoteActionCompatParcelizer(ids);

        if (listener != null) {
            listener.RemoteActionCompatParcelizer();
        }
    }

    @Override
    public void IconCompatParcelizer(long version) {
        List ids;
        ids = getClosedCaptionFormats.MediaBrowserCompatCustomActionResultReceiver(version);
        RequestDeleteComment.RemoteActionCompatParcelizer(ids);
        PopUpInfo selected = null;
        for (PopUpInfo info : popUpList) {
            if (info.getVersion() == version) {
                selected = info;
                break;
            }
        }
        // The version must match some pop-up in the list, otherwise this method throws.
        if (selected == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        String scheme = selected.getAndScheme();
        if (scheme != null) {
            if (listener != null) {
                listener.read(scheme);
            }
        }

        // The listener is told to finish whether or not a scheme was passed on.
        if (listener != null) {
            listener.RemoteActionCompatParcelizer();
        }

    }

    @Override
    public getPostCount<LiveEndReasonCompanion> IconCompatParcelizer() {
        return popUpEvent;
    }

    @Override
    public LiveData write() {
        return hasNext;
    }
}
