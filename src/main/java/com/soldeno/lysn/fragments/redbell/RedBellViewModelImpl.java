/*
 * Backs a red-bell form: it builds selectable options from string resources, tracks the picked
 * option, the writer text, the title and the description, and emits send or close actions. The
 * constructor reads title, description and targetMode from the args map, then buildRedBellItems
 * fills memberList with options chosen by targetMode. Clicks from getItemListener rebuild
 * memberList with the matching items selected and set the notice and sending flags for the
 * resource 2131756841 option. writerValidData recomputes from memberList and writerData, and
 * descriptionValidData from titleData and descriptionData. send() turns the first selected option,
 * or the writer text for the resource 2131756841 option, into a RedBellAction.Send.
 */
package com.soldeno.lysn.fragments.redbell;

import android.content.res.Resources;
import android.util.Base64;

import androidx.lifecycle.LiveData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import common.AppContextProvider;
import common.RedBellAction;
import common.RedBellItem;
import common.RedBellItemListener;
import common.RedBellTarget;
import common.RedBellViewModel;
import o.SystemCaptureBinder;
import o.TsPayloadReaderDvbSubtitleInfo;
import o.access314;
import o.buildUserDataReader;
import o.createPayloadReader;
import o.lambdaonFrame0;
import o.lambdasetInputSurface1;
import o.parseCsdBuffer;
import o.readSetupHeaders;

public final class RedBellViewModelImpl extends SystemCaptureBinder implements RedBellViewModel {
   private static int callCounterState;
   private static int callCounter = 1;
   /**
    * Single-byte key that decodeString XORs into every decoded byte; it is static, so all
    * instances share it.
    */
   private static byte xorKey = (byte) 83;
   /**
    * Its write map is read once, in the constructor, for title, description and targetMode.
    */
   private final access314 args;
   private final lambdasetInputSurface1<Boolean> isLoadingData;
   private final lambdasetInputSurface1<Boolean> showNoticeData;
   private final lambdasetInputSurface1<Boolean> isSendingData;
   /**
    * Package-visible so the anonymous listener can read it directly; every item built by
    * buildRedBellItems starts unselected.
    */
   final lambdasetInputSurface1<List<RedBellItem>> memberList;
   private final lambdasetInputSurface1<String> titleData;
   private final lambdasetInputSurface1<String> descriptionData;
   private final lambdasetInputSurface1<String> writerData;
   private final lambdasetInputSurface1<RedBellAction> actionData;
   private final lambdaonFrame0<Boolean> writerValidData;
   private final lambdaonFrame0<Boolean> descriptionValidData;
   /**
    * The limit shown by getLengthText; it is set to 500 in the constructor and is not enforced
    * here.
    */
   private final int maxLength;
   /**
    * Compared against RedBellTarget numbers to choose which options buildRedBellItems adds.
    */
   private int targetMode;

   /**
    * These static accessors let the anonymous RedBellItemListener reach the private fields through
    * a plain reference to the view model.
    */
   public static final lambdasetInputSurface1 accessMemberList(RedBellViewModelImpl viewModel) {
      return viewModel.memberList;
   }

   public static final lambdasetInputSurface1 accessShowNoticeData(RedBellViewModelImpl viewModel) {
      return viewModel.showNoticeData;
   }

   public static final lambdasetInputSurface1 accessSendingData(RedBellViewModelImpl viewModel) {
      return viewModel.isSendingData;
   }

    // Reverses the decoded bytes and XORs each one with the key.
    private void decodeString(String encRt, Object[] out) {
        // Android Base64 throws IllegalArgumentException on malformed input, which would propagate
        // out of buildRedBellItems and the constructor.
        byte[] data = Base64.decode(encRt, Base64.DEFAULT);
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Output byte i comes from input byte length-1-i, so the reversal and the XOR happen
            // in one pass; out[0] receives the bytes read as UTF-8.
            result[i] = (byte) (data[data.length - 1 - i] ^ xorKey);
        }
        out[0] = new String(result, StandardCharsets.UTF_8);
    }

   @readSetupHeaders
   public RedBellViewModelImpl(access314 args) {
      super();
      this.args = args;
      this.isLoadingData = new lambdasetInputSurface1(false);
      this.showNoticeData = new lambdasetInputSurface1(false);
      this.isSendingData = new lambdasetInputSurface1(false);
      this.memberList = new lambdasetInputSurface1(buildUserDataReader.write());
      this.titleData = new lambdasetInputSurface1();
      this.descriptionData = new lambdasetInputSurface1();
      this.writerData = new lambdasetInputSurface1("");
      this.actionData = new lambdasetInputSurface1();
      lambdaonFrame0 writerValid = new lambdaonFrame0();
      // The list and the typed writer text both feed hasWriterSelected, so a change to either one
      // recomputes writerValidData.
      writerValid.write(this.memberList, value -> updateWriterSelected(writerValid, this));
      writerValid.write(this.writerData, value -> updateWriterSelectedAgain(writerValid, this));
      this.writerValidData = writerValid;
      lambdaonFrame0 descriptionValid = new lambdaonFrame0();
      // updateWriterValid, like updateDescriptionValid, computes hasTitleAndDescription, so
      // descriptionValidData follows the title and the description together.
      descriptionValid.write(this.titleData, value -> updateWriterValid(descriptionValid, this));
      descriptionValid.write(this.descriptionData, value -> updateDescriptionValid(descriptionValid, this));
      this.descriptionValidData = descriptionValid;
      this.maxLength = 500;
      ((LiveData) this.titleData).RemoteActionCompatParcelizer(args.write.get("title"));
      ((LiveData) this.descriptionData).RemoteActionCompatParcelizer(args.write.get("description"));
      // A missing targetMode key falls back to 0; a value that is not an Integer fails this cast
      // with ClassCastException.
      Integer targetMode = (Integer)args.write.get("targetMode");
      this.targetMode = targetMode != null ? targetMode : 0;
      // Runs last because it reads targetMode, which is only set on the line above.
      this.buildRedBellItems();
   }

   @Override
   public final lambdasetInputSurface1<Boolean> getLoadingData() {
      return this.isLoadingData;
   }

   @Override
   public final LiveData<Boolean> getShowNoticeData() {
      return this.showNoticeData;
   }

   @Override
   public final LiveData<Boolean> getSendingData() {
      return this.isSendingData;
   }

   @Override
   public final LiveData<List<RedBellItem>> getMemberList() {
      return this.memberList;
   }

   @Override
   public final LiveData<String> getTitleData() {
      return this.titleData;
   }

   @Override
   public final LiveData<String> getDescriptionData() {
      return this.descriptionData;
   }

   @Override
   public final lambdasetInputSurface1<String> getWriterData() {
      return this.writerData;
   }

   @Override
   public final LiveData<RedBellAction> getActionData() {
      return this.actionData;
   }

   @Override
   public final LiveData<Boolean> getWriterValidData() {
      return this.writerValidData;
   }

   @Override
   public final LiveData<Boolean> getDescriptionValidData() {
      return this.descriptionValidData;
   }

   private final void buildRedBellItems() {
      int ignored = 2 % 2;
      Resources resources = AppContextProvider.getContext().getResources();
      LiveData memberList = this.memberList;
      List items = (List)(new ArrayList());
      // Every target gets these two options first, in this order.
      items.add(2131757376);
      items.add(2131757375);
      int mode = this.targetMode;
      RedBellTarget messageTarget = RedBellTarget.RED_BELL_TARGET_MESSAGE;
      // Message, chat room, post and comment targets get one extra option here and another in the
      // matching block below, so those two always follow the first pair.
      if (mode == messageTarget.getNumber() || mode == RedBellTarget.RED_BELL_TARGET_CHAT_ROOM.getNumber()
            || mode == RedBellTarget.RED_BELL_TARGET_POST.getNumber()
            || mode == RedBellTarget.RED_BELL_TARGET_COMMENT.getNumber()) {
         items.add(2131756853);
      }

      mode = this.targetMode;
      if (mode == messageTarget.getNumber() || mode == RedBellTarget.RED_BELL_TARGET_CHAT_ROOM.getNumber()
            || mode == RedBellTarget.RED_BELL_TARGET_POST.getNumber()
            || mode == RedBellTarget.RED_BELL_TARGET_COMMENT.getNumber()) {
         int counter = callCounter + 95;
         callCounterState = counter % 128;
         int parity = counter % 2;
         items.add(2131755440);
      }

      // Every target except MOIM gets these three options.
      if (RedBellTarget.RED_BELL_TARGET_MOIM.getNumber() != this.targetMode) {
         items.add(2131756481);
         items.add(2131756480);
         items.add(2131756482);
         int counter = callCounter + 65;
         callCounterState = counter % 128;
         if (counter % 2 != 0) {
            int parity = 4 % 2;
         }
      }

      // The option that isWriterMessage, hasWriterSelected and send compare against is always
      // appended last. Example: a targetMode matching none of the five named targets yields 2 + 3
      // + 1 = 6 items.
      items.add(2131756841);
      // Filled below with one unselected RedBellItem per resource id, in list order.
      Collection memberItems = new ArrayList(createPayloadReader.RemoteActionCompatParcelizer(items, 10));
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         int resId = ((Number)iterator.next()).intValue();
         String text = resources.getString(resId);
         // Strings with this prefix are stored encoded
         if (text.startsWith("%-*\"")) {
            // The four prefix characters are dropped before decoding, and the decoded text is
            // interned.
            String encRt = text.substring(4);
            Object[] out = new Object[1];
            decodeString(encRt, out);
            text = ((String) out[0]).intern();
         }

         memberItems.add(new RedBellItem(text, false));
      }

      // Replaces the whole list in one update, so observers get every built option at once.
      memberList.RemoteActionCompatParcelizer(memberItems);
   }

   @Override
   public final RedBellItemListener getItemListener() {
      RedBellViewModelImpl viewModel = this;
      return new RedBellItemListener() {
         @Override
         public final void onItemClick(RedBellItem msg) {
            // If the current list is null, the rebuild below produces an empty list and stores it.
            List<RedBellItem> currentList = viewModel.memberList.IconCompatParcelizer();
            Iterable items;
            if (currentList != null) {
               items = parseCsdBuffer.RemoteActionCompatParcelizer(currentList);
            } else {
               items = new ArrayList<>();
            }

            LiveData data = RedBellViewModelImpl.accessMemberList(viewModel);
            Collection updatedItems = new ArrayList<>(createPayloadReader.RemoteActionCompatParcelizer(items, 10));

            for (RedBellItem item : (Iterable<RedBellItem>) items) {
               String text = item.text;
               // Selection goes by text equality, so every item whose text equals the clicked text
               // is selected and all others are cleared; clicking the selected item again keeps it
               // selected.
               boolean selected = TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer((Object) item.text,
                     (Object) msg.text);
               updatedItems.add(new RedBellItem(text, selected));
            }

            data.RemoteActionCompatParcelizer(updatedItems);
            // Both flags become true only when the clicked item is the resource 2131756841 option,
            // and false for any other pick.
            RedBellViewModelImpl.accessShowNoticeData(viewModel)
                  .RemoteActionCompatParcelizer(Boolean.valueOf(RedBellViewModelImpl.isWriterMessage(msg)));
            RedBellViewModelImpl.accessSendingData(viewModel)
                  .RemoteActionCompatParcelizer(Boolean.valueOf(RedBellViewModelImpl.isWriterMessage(msg)));
         }
      };
   }

   /**
    * True only when both the title and the description hold at least one character; null counts as
    * empty.
    */
   private final boolean hasTitleAndDescription() {
      CharSequence title = this.titleData.IconCompatParcelizer();
      if (title != null && title.length() != 0) {
         CharSequence description = this.descriptionData.IconCompatParcelizer();
         if (description != null && description.length() != 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * False when nothing is selected and true when the first selected item is not the resource
    * 2131756841 option; otherwise the writer text must be non-empty. Example: that option selected
    * with a writer text of "" gives false.
    */
   private final boolean hasWriterSelected() {
      Iterable currentList = this.memberList.IconCompatParcelizer();
      List selectedItems;
      if (currentList != null) {
         selectedItems = new ArrayList();

         for (Object element : currentList) {
            if (((RedBellItem) element).selected) {
               selectedItems.add(element);
            }
         }
      } else {
         selectedItems = buildUserDataReader.write();
      }

      if (!selectedItems.isEmpty()) {
         if (!TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer((Object) ((RedBellItem) selectedItems.get(0)).text,
               (Object) AppContextProvider.getContext().getResources().getString(2131756841))) {
            return true;
         }

         CharSequence writer = this.writerData.IconCompatParcelizer();
         return writer != null && writer.length() > 0;
      } else {
         return false;
      }
   }

   // Whether the item is the last option, whose text is typed by the user.
   public static boolean isWriterMessage(RedBellItem msg) {
      return TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer((Object) msg.text,
            (Object) AppContextProvider.getContext().getResources().getString(2131756841));
   }

   @Override
   public final String getLengthText(String text) {
      // Counts UTF-16 chars, so "hello" gives "5/500"; a null text throws NullPointerException.
      return text.length() + "/" + this.maxLength;
   }

   @Override
   public final void close() {
      // Emits the shared Close instance on actionData.
      this.actionData.RemoteActionCompatParcelizer(RedBellAction.Close.INSTANCE);
   }

   @Override
   public final void send() {
      // The sending flag is cleared first, even when no action is emitted below.
      this.isSendingData.RemoteActionCompatParcelizer(false);
      Iterable currentList = this.memberList.IconCompatParcelizer();
      if (currentList != null) {
         List selectedMemberList = new ArrayList();

         for (Object element : currentList) {
            if (((RedBellItem) element).selected) {
               selectedMemberList.add(element);
            }
         }

         // When the list is null or nothing is selected, no action is emitted.
         if (!selectedMemberList.isEmpty()) {
            LiveData action = this.actionData;
            RedBellItem first = (RedBellItem) selectedMemberList.get(0);
            RedBellAction.Send sendAction;
            // For the resource 2131756841 option the typed writer text is sent, with null replaced
            // by an empty string; otherwise the selected item's own text is sent.
            if (TsPayloadReaderDvbSubtitleInfo.RemoteActionCompatParcelizer((Object) first.text,
                  (Object) AppContextProvider.getContext().getResources().getString(2131756841))) {
               String writer = this.writerData.IconCompatParcelizer();
               if (writer == null) {
                  writer = "";
               }

               sendAction = new RedBellAction.Send(writer);
            } else {
               sendAction = new RedBellAction.Send(((RedBellItem) selectedMemberList.get(0)).text);
            }

            action.RemoteActionCompatParcelizer(sendAction);
         }
      }
   }

   /**
    * These are the callbacks registered in the constructor: the first two push
    * hasTitleAndDescription into the given frame, and the last two push hasWriterSelected.
    */
   public static final void updateWriterValid(lambdaonFrame0 frame, RedBellViewModelImpl viewModel) {
      frame.RemoteActionCompatParcelizer(Boolean.valueOf(viewModel.hasTitleAndDescription()));
   }

   public static final void updateDescriptionValid(lambdaonFrame0 frame, RedBellViewModelImpl viewModel) {
      frame.RemoteActionCompatParcelizer(Boolean.valueOf(viewModel.hasTitleAndDescription()));
   }

   public static final void updateWriterSelected(lambdaonFrame0 frame, RedBellViewModelImpl viewModel) {
      frame.RemoteActionCompatParcelizer(Boolean.valueOf(viewModel.hasWriterSelected()));
   }

   public static final void updateWriterSelectedAgain(lambdaonFrame0 frame, RedBellViewModelImpl viewModel) {
      frame.RemoteActionCompatParcelizer(Boolean.valueOf(viewModel.hasWriterSelected()));
   }
}
