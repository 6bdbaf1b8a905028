/*
 * Keeps the background choice for one chat room, keyed by the "roomIdx" saved-state entry (default
 * "def"). Two item lists are built from setDetailFlag's default and custom ChatRoomBackgroundItem
 * lists. Each item is wrapped in a setRequired entry, flagged when its index matches
 * selectedBackground, so every change of selection or type is followed by loadDefaultItems and
 * loadCustomItems to keep the flags current. The constructor may seed the selection from
 * setSettingText, abk_ restores it from the "bubbleplaym" SharedPreferences, and
 * RemoteActionCompatParcelizer writes the chosen index back there and signals resultEvent.
 */
package com.soldeno.lysn.chatmanage.background;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import o.AdtsExtractorExternalSyntheticLambda0;
import o.Alarm;
import o.AlarmInfo;
import o.SkiaImageRegionDecoder;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.buildUserDataReader;
import o.calculateAverageFrameSize;
import o.createPayloadReader;
import o.fromBundle;
import o.getSubTitle;
import o.getUserIdx;
import o.lambdasetInputSurface1;
import o.readPcrValueFromPcrBytes;
import o.readSetupHeaders;
import o.setArtistMention;
import o.setDetailFlag;
import o.setRequired;
import o.setSettingText;

public final class ChatRoomBackgroundSelectViewModelImpl extends SystemCaptureBinder implements Alarm {
    /**
     * Kept so that saving and restoring re-read "roomIdx" from the handle instead of caching it.
     */
    private final access314 savedStateHandle;
    private final lambdasetInputSurface1<fromBundle> backgroundType;
    private final lambdasetInputSurface1<ChatRoomBackgroundItem> selectedBackground;
    private final lambdasetInputSurface1<List<setRequired>> defaultItems;
    private final lambdasetInputSurface1<List<setRequired>> customItems;
    /**
     * Has no initial value; it is set only at the end of a save that found a selection.
     */
    private final lambdasetInputSurface1<getSubTitle> resultEvent;

    /**
     * Static accessor that lets code outside the class reach the selection holder directly.
     */
    public static final lambdasetInputSurface1 selectedBackgroundOf(ChatRoomBackgroundSelectViewModelImpl viewModel) {
        return viewModel.selectedBackground;
    }

    @readSetupHeaders
    public ChatRoomBackgroundSelectViewModelImpl(access314 savedStateHandle) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(savedStateHandle, "");
        this.savedStateHandle = savedStateHandle;
        // The initial state is the COLOR type and setDetailFlag.read() as the selection. Both
        // lists start from buildUserDataReader.write() until the try block replaces them.
        this.backgroundType = new lambdasetInputSurface1<>(fromBundle.COLOR);
        this.selectedBackground = new lambdasetInputSurface1<>(setDetailFlag.read());
        this.defaultItems = new lambdasetInputSurface1<>(buildUserDataReader.write());
        this.customItems = new lambdasetInputSurface1<>(buildUserDataReader.write());
        this.resultEvent = new lambdasetInputSurface1<>();
        // Any Throwable from here on is caught and passed to calculateAverageFrameSize.read
        // wrapped in MediaBrowserCompatCustomActionResultReceiver, so construction never fails. If
        // the throw comes before loadDefaultItems, the lists keep their initial values.
        try {
            calculateAverageFrameSize.IconCompatParcelizer monitor = calculateAverageFrameSize.read;
            final Context ctx = getUserIdx.RemoteActionCompatParcelizer();
            TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("roomIdx", "");
            String roomIdx = (String) savedStateHandle.write.get("roomIdx");
            if (roomIdx == null) roomIdx = "def";
            setArtistMention.write(ctx);
            // The selection is replaced only when setArtistMention.IconCompatParcelizer accepts
            // this room. The item is then forced to type 2, and its image key is set to the room
            // id.
            if (setArtistMention.IconCompatParcelizer(ctx, roomIdx)) {
                ChatRoomBackgroundItem item = setSettingText.write().RemoteActionCompatParcelizer(ctx, roomIdx);
                // A null lookup falls back to the same item used as the initial selection.
                if (item == null) item = setDetailFlag.read();
                item.setType(2);
                item.setImageKey(roomIdx);
                this.selectedBackground.RemoteActionCompatParcelizer(item);
            }
            // The lists are rebuilt after the selection may have changed, so their flags match it.
            loadDefaultItems();
            loadCustomItems();
            calculateAverageFrameSize.read(AdtsExtractorExternalSyntheticLambda0.read);
        } catch (Throwable th) {
            calculateAverageFrameSize.IconCompatParcelizer monitor2 = calculateAverageFrameSize.read;
            TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(th, "");
            calculateAverageFrameSize.read(new calculateAverageFrameSize.MediaBrowserCompatCustomActionResultReceiver(th));
        }
    }

    @Override
    public final LiveData<fromBundle> MediaMetadataCompat() {
        return this.backgroundType;
    }

    @Override
    public final LiveData<ChatRoomBackgroundItem> MediaBrowserCompatSearchResultReceiver() {
        return this.selectedBackground;
    }

    @Override
    public final LiveData<List<setRequired>> IconCompatParcelizer() {
        return this.defaultItems;
    }

    @Override
    public final LiveData<List<setRequired>> read() {
        return this.customItems;
    }

    @Override
    public final LiveData<getSubTitle> write() {
        return this.resultEvent;
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        access314 access = this.savedStateHandle;
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("roomIdx", "");
        String roomIdx = (String) access.write.get("roomIdx");
        if (roomIdx == null) roomIdx = "def";
        Context ctx = getUserIdx.RemoteActionCompatParcelizer();
        setArtistMention.write(ctx);
        // The file at this room's path is deleted whether or not a selection exists. If the file
        // is missing, delete returns false and that result is ignored.
        String path = setArtistMention.MediaBrowserCompatCustomActionResultReceiver(ctx, roomIdx);
        new File(path).delete();
        ChatRoomBackgroundItem selected = this.selectedBackground.IconCompatParcelizer();
        // With no selection, nothing is stored and resultEvent is not signalled.
        if (selected != null) {
            SharedPreferences prefs = ctx.getSharedPreferences("bubbleplaym", 0);
            TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(prefs, "");
            SharedPreferences.Editor editor = prefs.edit();
            readPcrValueFromPcrBytes bytes = readPcrValueFromPcrBytes.RemoteActionCompatParcelizer;
            final String str = "%s_room_backgroundImage";
            Object[] objArr = {roomIdx};
            // For example, room "12" gives "12_room_backgroundImage", and the fallback room gives
            // "def_room_backgroundImage".
            String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
            TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(format, "");
            // Only the index is stored; abk_ resolves it back through the setDetailFlag.write map.
            editor.putInt(format, selected.getIndex());
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
            setSettingText.write().MediaDescriptionCompat(ctx, roomIdx);
            SkiaImageRegionDecoder.MediaBrowserCompatCustomActionResultReceiver(ctx, ctx.getString(2131755669), 0);
            // Signalled last, after the preferences and setSettingText have been updated.
            this.resultEvent.RemoteActionCompatParcelizer(new getSubTitle.IconCompatParcelizer());
        }
    }

    @Override
    public final void read(fromBundle type) {
        TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(type, "");
        this.backgroundType.RemoteActionCompatParcelizer(type);
        loadDefaultItems();
        loadCustomItems();
    }

    @Override
    public final AlarmInfo MediaBrowserCompatCustomActionResultReceiver() {
        // A new listener is returned on each call. Picking an item makes its
        // MediaBrowserCompatCustomActionResultReceiver field the selection, and rebuilding both
        // lists moves the flag to it.
        return new AlarmInfo() {
            @Override // o.AlarmInfo
            public final void IconCompatParcelizer(setRequired item) {
                TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(item, "");
                ChatRoomBackgroundSelectViewModelImpl.this.selectedBackground.RemoteActionCompatParcelizer(item.MediaBrowserCompatCustomActionResultReceiver);
                ChatRoomBackgroundSelectViewModelImpl.this.loadDefaultItems();
                ChatRoomBackgroundSelectViewModelImpl.this.loadCustomItems();
            }
        };
    }

    @Override
    public final void abk_(final Activity activity) {
        // The restore logic runs only when setDetailFlag.abh_ invokes this Runnable.
        setDetailFlag.abh_(activity, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer(ChatRoomBackgroundSelectViewModelImpl.this, "");
                ChatRoomBackgroundSelectViewModelImpl viewModel = ChatRoomBackgroundSelectViewModelImpl.this;
                access314 access = viewModel.savedStateHandle;
                TsPayloadReaderDvbSubtitleInfo.IconCompatParcelizer("roomIdx", "");
                String roomIdx = (String) access.write.get("roomIdx");
                if (roomIdx == null) roomIdx = "def";
                Activity currentActivity = activity;
                // If the activity or its preferences are null, neither the type nor the selection
                // changes.
                if (currentActivity != null) {
                    SharedPreferences prefs = currentActivity.getSharedPreferences("bubbleplaym", 0);
                    if (prefs != null) {
                        readPcrValueFromPcrBytes bytes = readPcrValueFromPcrBytes.RemoteActionCompatParcelizer;
                        final String str = "%s_room_backgroundImage";
                        Object[] objArr = {roomIdx};
                        String backgroundKey = String.format(str, Arrays.copyOf(objArr, objArr.length));
                        TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(backgroundKey, "");
                        AbstractMap<Integer, ChatRoomBackgroundItem> map = setDetailFlag.write;
                        ChatRoomBackgroundItem backgroundItem = null;

                        // The type is pushed even when no saved index exists, which resets it to
                        // COLOR. For example, saved index 5 whose map item has PATTERN's type
                        // gives PATTERN and selects that item. An index not in the map gives COLOR
                        // and leaves the selection as it was.
                        fromBundle backgroundType = fromBundle.COLOR;

                        if (prefs.contains(backgroundKey)) {
                            int backgroundIndex = prefs.getInt(backgroundKey, 0);
                            // A null map or an unknown index is treated like having no saved
                            // index.
                            if (map != null && map.containsKey(Integer.valueOf(backgroundIndex))) {
                                backgroundItem = map.get(Integer.valueOf(backgroundIndex));
                                if (backgroundItem != null && backgroundItem.getType() == fromBundle.PATTERN.getType()) {
                                    backgroundType = fromBundle.PATTERN;
                                }
                                if (backgroundItem != null) {
                                    viewModel.selectedBackground.RemoteActionCompatParcelizer(backgroundItem);
                                }
                            }
                        }
                        viewModel.backgroundType.RemoteActionCompatParcelizer(backgroundType);
                        viewModel.loadDefaultItems();
                        viewModel.loadCustomItems();
                    }
                }
            }
        });
    }

    /**
     * Each default item becomes a setRequired flagged true when its index equals the selection's
     * index. A null selection leaves every flag false, and the result replaces the whole list.
     */
    private final void loadDefaultItems() {
        lambdasetInputSurface1<List<setRequired>> target = this.defaultItems;
        List<ChatRoomBackgroundItem> list = setDetailFlag.IconCompatParcelizer;
        TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(list, "");
        Iterable iterable = list;
        // createPayloadReader sizes the ArrayList from the source list, with 10 as the second
        // argument.
        Collection destination = new ArrayList(createPayloadReader.RemoteActionCompatParcelizer(iterable, 10));
        Iterator iter = iterable.iterator();
        while (iter.hasNext()) {
            ChatRoomBackgroundItem entry = (ChatRoomBackgroundItem) iter.next();
            TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(entry, "");
            ChatRoomBackgroundItem chatRoomBackgroundItem = this.selectedBackground.IconCompatParcelizer();
            destination.add(new setRequired(entry, chatRoomBackgroundItem != null && chatRoomBackgroundItem.getIndex() == entry.getIndex()));
        }
        target.RemoteActionCompatParcelizer((List) destination);
    }

    /**
     * Mirrors loadDefaultItems over the custom list. Matching is by index alone, so a default and
     * a custom item sharing an index are both flagged.
     */
    private final void loadCustomItems() {
        lambdasetInputSurface1<List<setRequired>> target = this.customItems;
        List<ChatRoomBackgroundItem> list = setDetailFlag.MediaBrowserCompatCustomActionResultReceiver;
        TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(list, "");
        Iterable iterable = list;
        Collection destination = new ArrayList(createPayloadReader.RemoteActionCompatParcelizer(iterable, 10));
        Iterator iter = iterable.iterator();
        while (iter.hasNext()) {
            ChatRoomBackgroundItem entry = (ChatRoomBackgroundItem) iter.next();
            TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer(entry, "");
            ChatRoomBackgroundItem chatRoomBackgroundItem = this.selectedBackground.IconCompatParcelizer();
            destination.add(new setRequired(entry, chatRoomBackgroundItem != null && chatRoomBackgroundItem.getIndex() == entry.getIndex()));
        }
        target.RemoteActionCompatParcelizer((List) destination);
    }

    /**
     * Static helper that rebuilds both lists against the current selection from outside the class.
     */
    public static final void refreshItems(ChatRoomBackgroundSelectViewModelImpl viewModel) {
        viewModel.loadDefaultItems();
        viewModel.loadCustomItems();
    }
}
