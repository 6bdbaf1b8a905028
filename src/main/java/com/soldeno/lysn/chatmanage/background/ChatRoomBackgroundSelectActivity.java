/*
 * Lets the user pick a background for one chat room, or for the shared default when no roomIndex
 * extra is given. onCreate builds the views and asks ChatRoomBackgroundCache for items.
 * onBackgroundsLoaded then fills the grid, restores the saved choice and previews it through
 * showBackground and applyItem. Grid taps go to GridItemClickListener, which writes selectedIndex
 * and enables OK. OK saves the chosen item's index in shared preferences under
 * "<roomKey>_room_backgroundImage" and removes the room's custom image file before finishing.
 * items and selectedIndex are the state shared by the adapter, the click listener and the OK
 * handler.
 */
package com.soldeno.lysn.chatmanage.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.ChatroomBackgroundTalkLayout;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.WrappingSlidingDrawer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRoomBackgroundSelectActivity extends BaseActivity {
    GridView gridView;
    View bodyView;
    ImageView backgroundImage;
    ChatroomBackgroundTalkLayout talkLayout;
    List<ChatRoomBackgroundItem> items = new ArrayList<>();
    /**
     * Grid position of the highlighted item, or -1 when none is chosen or a custom image is being
     * previewed.
     */
    int selectedIndex = -1;
    /**
     * The room key from the intent. Null means the default settings, which are stored under the
     * key "def".
     */
    String roomIndex = null;
    View.OnClickListener okClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String roomKey = ChatRoomBackgroundSelectActivity.this.roomIndex;
            if (roomKey == null) {
                roomKey = "def";
            }
            // Choosing a grid item replaces any custom image, so the room's image file is deleted
            // before the new choice is saved.
            File backgroungImageFile = new File(ChatRoomManager2.getOrCreate(ChatRoomBackgroundSelectActivity.this).getRoomBackgroundPath(ChatRoomBackgroundSelectActivity.this, roomKey));
            backgroungImageFile.delete();
            ChatRoomBackgroundItem selectedItem = items.get(selectedIndex);
            SharedPreferences.Editor editor = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
            // The item's own index is stored, not its grid position, so it is looked up later
            // through getItemsByIndex. For example, index 7 is saved even if that item sits at
            // position 3.
            editor.putInt(String.format("%s_room_backgroundImage", roomKey), selectedItem.getIndex());
            editor.apply();
            AppPreferences.getInstance().removeChatRoomBackgroundItem(ChatRoomBackgroundSelectActivity.this, roomIndex);
            AppUtils.showToast(ChatRoomBackgroundSelectActivity.this, getString(R.string.dontalk_chatroom_background_changed), Toast.LENGTH_SHORT);
            setResult(Activity.RESULT_OK);
            finish();
        }
    };

    private void loadBackgrounds() {
        // If the cache is already loaded, onBackgroundsLoaded runs right here. Otherwise it runs
        // later on the UI thread.
        ChatRoomBackgroundCache.loadItems(this, () -> onBackgroundsLoaded());
    }

    private void onBackgroundsLoaded() {
        // A synchronous callback skips the task's destroyed check, so the check is repeated here.
        if (isDestroyed()) return;

        items = ChatRoomBackgroundCache.getItemList();
        if (items == null) return;

        BackgroundGridAdapter adapter = new BackgroundGridAdapter(items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this, adapter));

        // 현재 배경 선택 상태 복원
        String roomKey = roomIndex != null ? roomIndex : "def";
        SharedPreferences sharedPrefs = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        // The saved value maps back to a position in two steps. For example, stored 7 leads to
        // itemsByIndex.get(7), and indexOf of that item in items gives, say, 3. A saved index
        // missing from the map leaves selectedIndex at -1.
        String key = String.format("%s_room_backgroundImage", roomKey);
        HashMap<Integer, ChatRoomBackgroundItem> itemsByIndex = ChatRoomBackgroundCache.getItemsByIndex();

        if (sharedPrefs.contains(key)) {
            int backgroundImageIndex = sharedPrefs.getInt(key, 0);
            if (itemsByIndex != null && itemsByIndex.containsKey(backgroundImageIndex)) {
                ChatRoomBackgroundItem backgroundImageItem = itemsByIndex.get(backgroundImageIndex);
                selectedIndex = items.indexOf(backgroundImageItem);
            }
        }

        // Only the default settings fall back to the first item. A specific room keeps -1 so that
        // showBackground can preview the default room's background instead.
        if ("def".equals(roomKey) && selectedIndex < 0) {
            selectedIndex = 0;
        }

        showBackground(roomKey, items, selectedIndex);
    }

    /**
     * Previews what a room without its own choice inherits from the default settings. It resolves
     * the "def" preference the same way and passes -1 when nothing usable is stored.
     */
    private void applyDefaultBackground(List<ChatRoomBackgroundItem> items) {
        if (isDestroyed()) return;

        SharedPreferences sharedPrefs = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        String key = String.format("%s_room_backgroundImage", "def");
        int defIndex = -1;
        HashMap<Integer, ChatRoomBackgroundItem> itemsByIndex = ChatRoomBackgroundCache.getItemsByIndex();
        if (sharedPrefs.contains(key)) {
            int backgroundImageIndex = sharedPrefs.getInt(key, 0);
            if (itemsByIndex != null && itemsByIndex.containsKey(backgroundImageIndex)) {
                ChatRoomBackgroundItem backgroundImageItem = itemsByIndex.get(backgroundImageIndex);
                defIndex = items.indexOf(backgroundImageItem);
            }
        }
        showBackground("def", items, defIndex);
    }

    /**
     * The selectedIndex parameter shadows the field; this.selectedIndex writes the field. There
     * are three cases: a custom image for the key wins, then -1 falls back to a default, and
     * otherwise the chosen grid item is applied.
     */
    void showBackground(String roomKey, List<ChatRoomBackgroundItem> items, int selectedIndex) {
        if (ChatRoomManager2.getOrCreate(this).hasRoomBackground(this, roomKey)) {
            ChatRoomBackgroundItem item = AppPreferences.getInstance().getChatRoomBackgroundItem(ChatRoomBackgroundSelectActivity.this, roomKey);
            // The saved item holds the text colours, and type 2 with the room key as image key
            // makes applyItem load the room's image file.
            if (item == null) item = new ChatRoomBackgroundItem();
            item.setType(2);
            item.setImageKey(roomKey);
            applyItem(item);
            // No grid cell is highlighted while a custom image is previewed.
            this.selectedIndex = -1;
        } else if (selectedIndex == -1) {
            if ("def".equals(roomKey)) {
                applyItem(items.get(0));
            } else {
                // Here the cache is already loaded, so the callback runs at once. The lambda uses
                // the items argument passed in, not the field.
                ChatRoomBackgroundCache.loadItems(this, () -> applyDefaultBackground(items));
            }
        } else {
            applyItem(items.get(selectedIndex));
        }
    }

    /**
     * Previews one item on bodyView, backgroundImage and the sample talk layout. Type 0 is a
     * colour string, 1 is an asset drawable and 2 is the room's image file. Each failure is caught
     * and printed so a bad item cannot crash the screen.
     */
    void applyItem(ChatRoomBackgroundItem item) {
        if (item == null) return;
        // The image view is hidden first, so it is visible only when a type 2 item has an existing
        // file.
        backgroundImage.setVisibility(View.INVISIBLE);
        if (item.getType() == 0) {
            // An early return here or below also skips the text colour step at the end of this
            // method.
            if (item.getColor() == null) return;
            try {
                int color = Color.parseColor(item.getColor());
                bodyView.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getType() == 1) {
            if (item.getResource() == null) return;
            try {
                BitmapDrawable resourceDrawable = ImageUtils.loadAssetDrawable(this, item.getResource());
                if (resourceDrawable != null)
                    bodyView.setBackground(resourceDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (item.getType() == 2) {
            if (item.getImageKey() == null) return;
            try {
                String roomKey = item.getImageKey();
                File roomBackgroundImageFile = new File(ChatRoomManager2.getOrCreate(this).getRoomBackgroundPath(this, roomKey));
                if (roomBackgroundImageFile.exists()) {
                    backgroundImage.setVisibility(View.VISIBLE);
                    Bitmap backgroundImageBitamp = ImageUtils.decodeSampledBitmap(this, roomBackgroundImageFile.getAbsolutePath());
                    if (backgroundImageBitamp != null) {
                        backgroundImage.setImageBitmap(backgroundImageBitamp);
                        // The text colours saved with that custom image are applied right after
                        // the bitmap is shown.
                        ChatRoomBackgroundItem savedItem = AppPreferences.getInstance().getChatRoomBackgroundItem(ChatRoomBackgroundSelectActivity.this, roomKey);
                        if (savedItem != null)
                            talkLayout.setTextColor(savedItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For a type 2 item this applies the item's own colours again, and it runs only when a
        // text colour is set.
        if (item.getTextColor() != null) {
            try {
                talkLayout.setTextColor(item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The grid is null until onCreate has looked it up, so an early configuration change is
        // ignored.
        if (gridView == null)
            return;
        // Landscape shows 5 columns and other orientations show 3, the same choice onCreate makes
        // for the starting orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(5);
        } else {
            gridView.setNumColumns(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dontalk_chatroom_background_color_select);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        roomIndex = intent.getStringExtra("roomIndex");
        TextView tv = (TextView) findViewById(R.id.tv_dontalk_title_bar_text);
        // The default title is replaced by the "title" extra when one is given.
        tv.setText(getString(R.string.bg_color));
        if (title != null)
            tv.setText(title);

        gridView = (GridView) findViewById(R.id.content_dontalk_chatroom_background_color_select);
        bodyView = findViewById(R.id.rl_dontalk_chatroom_background_color_select_body);
        backgroundImage = (ImageView) findViewById(R.id.iv_dontalk_chatroom_background_image);
        LinearLayout talkLayoutFrame = (LinearLayout) findViewById(R.id.ll_dontalk_chatroom_background_color_select_talk_frame);
        // The sample talk layout is built in code and stretched to the frame's width so previews
        // show on it.
        talkLayout = new ChatroomBackgroundTalkLayout(this);
        talkLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        talkLayoutFrame.addView(talkLayout);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(5);
        } else {
            gridView.setNumColumns(3);
        }

        WrappingSlidingDrawer slidingDrawer = (WrappingSlidingDrawer) findViewById(R.id.slidingDrawer_dontalk_chatroom_background_color_select);
        // The drawer holding the grid starts open, so the choices are visible at once.
        slidingDrawer.open();

        View btnBack = findViewById(R.id.view_dontalk_title_bar_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView btnOk = (TextView) findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        btnOk.setEnabled(true);
        btnOk.setText(getString(R.string.ok));
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(okClickListener);
        // selectedIndex is still -1 here because loading starts only below, so OK starts disabled.
        // Only GridItemClickListener enables it, even if a saved choice is restored.
        if (selectedIndex < 0) {
            btnOk.setEnabled(false);
            btnOk.setClickable(false);
        }

        loadBackgrounds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sample talk layout is refreshed each time the screen returns to the foreground.
        if (talkLayout != null)
            talkLayout.refresh();
    }

    //adapter
    public class BackgroundGridAdapter extends BaseAdapter {
        /**
         * The list shown by the grid. onBackgroundsLoaded passes the same list it stores in the
         * activity's items field.
         */
        List<ChatRoomBackgroundItem> data;

        public BackgroundGridAdapter(List<ChatRoomBackgroundItem> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because items have no separate stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatRoomBackgroundItemView view = null;
            // Recycled views are reused only when they are ChatRoomBackgroundItemView, and new
            // ones use the application context.
            if (convertView != null && convertView instanceof ChatRoomBackgroundItemView) {
                view = (ChatRoomBackgroundItemView) convertView;
            }

            if (view == null) {
                Context context = getApplicationContext();
                view = new ChatRoomBackgroundItemView(context);
            }

            // The highlight follows the activity's selectedIndex each time a cell is drawn.
            // GridItemClickListener calls notifyDataSetChanged so that cells redraw after it
            // changes.
            if (selectedIndex == position) {
                view.setSelect(true);
            } else {
                view.setSelect(false);
            }

            view.setBackgroundItem(this.data.get(position));

            int viewHeight;
            // Landscape cells are 45dp tall and others are 60dp, converted to pixels per call.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewHeight = AppUtils.dpToPx(getApplicationContext(), 45.0F);
            } else {
                viewHeight = AppUtils.dpToPx(getApplicationContext(), 60.0F);
            }
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);

            view.setLayoutParams(lp);

            return view;
        }
    }
}
