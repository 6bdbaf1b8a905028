/*
 * Builds an emoticon picker panel: a horizontal strip of package tabs over a grid of items, plus
 * overlay layouts for a recommendation view and for packages that are unavailable or no longer
 * installed. onCreateView fills allPackages from the installed, bundled and custom sources,
 * registers for the "emoticonUpdated" broadcast and calls refresh. refresh reorders allPackages
 * against a sort list kept in shared preferences, rebuilds the tabs and shows the first or
 * requested package in the grid. Tab clicks go through selectPackage, which picks the grid, the
 * recommendation overlay or the not-installed overlay. Store callbacks, the settings activity
 * result and the broadcast all end in refresh or reloadPackages, and the async paths check
 * isDestroyed first.
 */
package com.soldeno.lysn.tools.emoticon.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.chatmanage.setting.activity.EmoticonSettingActivity;
import com.soldeno.lysn.data.model.api.BaseStoreResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.AvailablePackageInfo;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.domains.RecommendEmoticonInfo;
import com.soldeno.lysn.domains.RecommendEmoticonItemInfo;
import com.soldeno.lysn.fragments.GroupInfo;
import com.soldeno.lysn.moim.repository.StoreRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.store.EmoticonPackageDownloader;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.emoticon.adapter.PackageListAdapter;
import com.soldeno.lysn.tools.emoticon.view.EmoticonThumbnailItemView;
import com.soldeno.lysn.tools.emoticon.view.RecommendEmoticonItemView;
import com.soldeno.lysn.userobject.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hosts the panel; the fields below hold the package lists that reorderPackages rearranges and the
 * two lookup maps passed to every PackageListAdapter the fragment creates.
 */
public class EmoticonPanelFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Packages from EmoticonManager.getDefaultPackages; loaded once in loadPackages and reused
     * unchanged by reloadPackages.
     */
    private List<PackageInfo> bundledPackages;
    private List<PackageInfo> customPackages;
    /**
     * Tab order for the strip, one entry per tab view; reorderPackages replaces it on every
     * refresh and appends the setting and optional recommended pseudo packages at the end.
     */
    private List<PackageInfo> allPackages;
    /**
     * Installed packages; reorderPackages checks recent items against this list, and
     * removePackages deletes from it so pruning sees the reduced set.
     */
    private List<PackageInfo> downloadedPackages;
    /**
     * Stays null until a recommendation fetch succeeds; selectPackage treats null as "request it
     * now".
     */
    RecommendEmoticonInfo recommendInfo;
    LinearLayout recommendLayout;
    LinearLayout notInstalledLayout;
    LinearLayout packageTabLayout;
    TextView emptyRecentText;
    Gson gson = new Gson();
    /**
     * Parallel to allPackages after populatePackageTabs; the tab click handler walks it to
     * unselect every tab before selecting the clicked one.
     */
    List<EmoticonThumbnailItemView> tabViews = null;
    /**
     * Keyed by the raw item name; getItemIcon uses it for item type "101" and it is handed to
     * adapters as emoticon resources.
     */
    private HashMap<String, Integer> itemIndexByName;
    /**
     * Keyed by "/name/"; getItemIcon uses it for item types "100" and "0" and it is handed to
     * adapters as sticker resources.
     */
    private HashMap<String, Integer> itemIndexByPath;
    /**
     * Set in onDestroy and cleared in onCreate; store callbacks, the broadcast receiver and the
     * delete confirmation return early when it is true so they do not touch a finished fragment.
     */
    boolean isDestroyed = false;

    /**
     * Passed unchanged into each PackageListAdapter built by showPackageItems; this fragment never
     * calls it itself.
     */
    public interface OnEmoticonActionListener {
        void onItemSelected(String itemCode, int resId);

        void onItemInstall(PackageItemInfo packageItemInfo);

        void onItemDelete(PackageItemInfo packageItemInfo);
    }
    private EmoticonPanelFragment.OnEmoticonActionListener listener;

    /**
     * Fits as many item columns as the screen width allows and centres the grid with equal side
     * padding; it reads the item width from the current adapter, so callers run it right after
     * showPackageItems.
     */
    private void updateGridLayout() {
        Context context = getContext();

        // Without a context (fragment detached) the grid keeps its previous layout manager and
        // padding.
        if(null == context) {
            return;
        }

        int screenWidth = AppUtils.getScreenWidth(context);
        int totalItemWidth = getGridAdapter().getItemWidth() + (PackageListAdapter.emoticonHorizontalMargin *  2);
        int gridCount = screenWidth / totalItemWidth;
        // Example: screen 1080 px, item width 120 and margin 10 give a cell of 140, so 1080 / 140
        // = 7 columns using 980 px, and the spare 100 px become 50 px of padding on each side.
        int calculatedCenterMargin = (screenWidth - (totalItemWidth * gridCount)) / 2;

        this.recyclerView.setLayoutManager(new GridLayoutManager(context, gridCount));
        this.recyclerView.setPadding(calculatedCenterMargin, 0, calculatedCenterMargin, AppUtils.dpToPx(context, 10));
    }

    /**
     * Routes a tab selection to one of three views: the recommendation overlay, the not-installed
     * overlay for item types "-1" and "-2", or the item grid for everything else. It does nothing
     * until a grid adapter exists.
     */
    private void selectPackage(final PackageInfo pack) {
        if(null == this.recyclerView.getAdapter()) {
            return;
        }

        // Recorded before branching so reloadPackages can restore the same package id after a
        // reload.
        selectedPackage = pack;

        if("emoticon_recommended".equals(pack.getPackageName())) {
            // Repeated taps on the recommended tab would otherwise re-inflate the view or send
            // another request.
            if(this.recommendLayout.getVisibility() == View.VISIBLE) {
                return;
            }

            this.recommendLayout.setVisibility(View.VISIBLE);
            this.notInstalledLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.emptyRecentText.setVisibility(View.GONE);

            // The first visit fetches from the store; later visits rebuild from the cached info
            // only when the layout was emptied.
            if(this.recommendInfo == null) {
                requestRecommend();
            }
            else {
                if(this.recommendLayout.getChildCount() == 0) {
                    showRecommendView();
                }
            }
        }
        else if("-1".equals(pack.getItemType()) || "-2".equals(pack.getItemType())) {
            this.notInstalledLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.emptyRecentText.setVisibility(View.GONE);

            if("-1".equals(pack.getItemType())) {
                showUnavailablePackage(pack.getPackageId());
            }
            else if("-2".equals(pack.getItemType())) {
                showNotInstalledPackage(pack.getPackageId());
            }
        }
        else {
            // Recent items are reread on each selection, so items used since the last refresh
            // appear immediately.
            if ("emoticon_recent".equals(pack.getPackageName())) {
                pack.setItemList(EmoticonManager.getRecentItems(getActivity()));
            }

            showPackageItems(pack);
            updateGridLayout();

            // The empty-state text is used only for the recent pseudo package; every other package
            // hides it here.
            if("emoticon_recent".equals(pack.getPackageName()) && (pack.getItemList() == null || pack.getItemList().size() == 0)) {
                this.emptyRecentText.setText(getActivity().getString(R.string.emoticon_not_exist_recent));
                this.emptyRecentText.setVisibility(View.VISIBLE);
            }
            else {
                this.emptyRecentText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds allPackages in the saved order. Packages that match no saved group go first, then
     * saved groups in order; saved groups with types 0, 2 or 4 are added only when present, while
     * other missing groups become "-2" placeholders. Afterwards the recent pseudo package is put
     * first if absent, recent items of uninstalled packages are pruned, and the setting and
     * recommended tabs are moved to the end.
     */
    private void reorderPackages() {

        List<GroupInfo> sortInfo;

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("groupNameSortList", null);

        sortInfo = null;
        if(json != null) {
            try {
                // A TypeToken is needed because the list's element type is erased at runtime and
                // Gson would otherwise not build GroupInfo objects.
                Type type = new TypeToken<List<GroupInfo>>(){}.getType();
                sortInfo = gson.fromJson(json, type);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(sortInfo == null || sortInfo.size() == 0) {
            // Rebuilding saves the current order; it returns null without an activity, and then no
            // reordering happens.
            sortInfo = saveGroupNameSortList();
        }

        if(sortInfo != null) {
            List<PackageInfo> packageInfoList = new ArrayList<>();

            // Example: saved order [B, A] with allPackages [A, B, C] leaves C unmatched, so the
            // final list is [C, B, A].
            for(PackageInfo pack : allPackages) {
                boolean check = false;
                for(GroupInfo group : sortInfo) {
                    // match by package id, or by group name when no id is stored
                    if(group.getPackageId() != null) {
                        check = group.getPackageId().equals(pack.getPackageId());
                    }
                    else {
                        check = group.getGroupName().equals(pack.getPackageName());
                    }
                    if(check) {
                        break;
                    }
                }

                if(!check) {
                    packageInfoList.add(pack);
                }
            }

            ArrayList<PackageInfo> tempAllPackages = new ArrayList<>();

            for(GroupInfo group : sortInfo) {
                boolean add = false;
                // Per saveGroupNameSortList these group types come from item types "100", "101"
                // and "102"; they are re-added only if still present and never turned into
                // placeholders.
                if(group.getGroupType() == 0 || group.getGroupType() == 2 || group.getGroupType() == 4) {
                    for (PackageInfo pack : allPackages) {
                        if (group.getPackageId() != null) {
                            if (group.getPackageId().equals(pack.getPackageId())) {
                                tempAllPackages.add(pack);
                                add = true;
                                break;
                            }
                        }
                        else if (group.getGroupName().equals(pack.getPackageName())) {
                            tempAllPackages.add(pack);
                            add = true;
                            break;
                        }
                    }
                }
                else {
                    for (PackageInfo pack : allPackages) {
                        if (group.getPackageId() != null) {
                            if (group.getPackageId().equals(pack.getPackageId())) {
                                tempAllPackages.add(pack);
                                add = true;
                                break;
                            }
                        }
                        else if (group.getGroupName().equals(pack.getPackageName())) {
                            tempAllPackages.add(pack);
                            add = true;
                            break;
                        }
                    }

                    // Loaded for every such group, but the result is used only when the group
                    // matched nothing in allPackages.
                    PackageInfo tempPack = EmoticonManager.getInstance().loadPackage(getActivity(), group.getPackageId());

                    // a sorted package that is no longer present is shown as not installed
                    if (!add) {
                        if(tempPack == null) {
                            // With no local copy a stub holding just id and name is shown, and the
                            // store fetch runs asynchronously; onPackageFetched saves the result
                            // so the next reorder finds it locally and does not fetch again.
                            tempPack = new PackageInfo();
                            tempPack.setPackageId(group.getPackageId());
                            tempPack.setPackageName(group.getGroupName());
                            StoreRepository.Companion.getInstance().getPackageInfo(group.getPackageId(), (isSuccess, response) -> onPackageFetched(isSuccess, response));
                        }
                        // Marking the entry "-2" makes selectPackage open showNotInstalledPackage
                        // for it.
                        tempPack.setItemType("-2");
                        tempAllPackages.add(tempPack);
                    }
                }
            }

            allPackages = tempAllPackages;
            // Unmatched packages, which includes newly installed ones, are placed ahead of the
            // saved order.
            allPackages.addAll(0, packageInfoList);

            // Resaved so new packages and placeholders are in the stored order on the next
            // refresh.
            saveGroupNameSortList();
        }

        // The recent pseudo package is rebuilt only when it is not already first.
        if(allPackages.size() == 0 || allPackages.get(0) == null || allPackages.get(0).getPackageName() == null || !allPackages.get(0).getPackageName().equals("emoticon_recent")) {
            List<PackageItemInfo> recent = EmoticonManager.getRecentItems(getActivity());

            List<String> notExistPackageId = new ArrayList<>();

            // Items without a package id and items of types "100", "101" and "102" are kept; any
            // other item whose package is not in downloadedPackages marks that package for removal
            // from the recent list.
            for (PackageItemInfo item : recent) {

                if(item.getPackageId() == null) {
                    continue;
                }

                if(item.getItemType().equals("102") || item.getItemType().equals("100") || item.getItemType().equals("101")) {
                    continue;
                }

                boolean exist = false;
                for (final PackageInfo downloadedPack : downloadedPackages) {
                    if (item.getPackageId().equals(downloadedPack.getPackageId())) {
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    notExistPackageId.add(item.getPackageId());
                }
            }

            boolean isRemove = false;
            for(String packageId : notExistPackageId) {
                EmoticonManager.removeRecentItemsOfPackage(getActivity(), packageId);
                isRemove = true;
            }

            // The recent list is reread only when something was removed from it.
            if(isRemove) {
                recent = EmoticonManager.getRecentItems(getActivity());
            }

            PackageInfo tempPack = new PackageInfo();
            tempPack.setItemType("101");
            tempPack.setPackageName("emoticon_recent");
            tempPack.setItemList(recent);

            allPackages.add(0, tempPack);
        }

        // Matches are collected first and removed afterwards because removing while iterating
        // allPackages would throw ConcurrentModificationException.
        ArrayList<PackageInfo> removePackageInfoList = new ArrayList<>();

        for (PackageInfo pack : allPackages) {
            if ("emoticon_recommended".equals(pack.getPackageName()) || "emoticon_setting".equals(pack.getPackageName())) {
                removePackageInfoList.add(pack);
            }
        }

        for (PackageInfo pack : removePackageInfoList) {
            allPackages.remove(pack);
        }

        // Setting, then recommended when AppUtils.recommendEmoticonEnabled is set, always end up
        // as the last tabs, wherever the saved order had put them.
        PackageInfo setting = new PackageInfo();
        setting.setItemType("101");
        setting.setPackageName("emoticon_setting");
        setting.setItemList(null);

        allPackages.add(setting);

        if(AppUtils.recommendEmoticonEnabled) {
            PackageInfo recommend = new PackageInfo();
            recommend.setItemType("101");
            recommend.setPackageName("emoticon_recommended");
            recommend.setItemList(null);

            allPackages.add(recommend);
        }
    }

    /**
     * Store callback for a placeholder fetch: saves the fetched package locally and refreshes so
     * the placeholder is rebuilt from the saved copy. Failures and empty responses leave the stub
     * as it is.
     */
    private void onPackageFetched(boolean isSuccess, BaseStoreResponse response) {
        if(isDestroyed) {
            return;
        }

        if(!isSuccess || response == null || response.getContents() == null) {
            return;
        }

        PackageInfo pack = (PackageInfo)response.getContents();
        EmoticonManager.getInstance().savePackage(getActivity(), pack);
        refresh();
    }

    /**
     * Last package chosen through selectPackage; refreshWithSelection uses a local of the same
     * name and does not update this field.
     */
    PackageInfo selectedPackage;

    /**
     * Store callback for the recommendation list: a usable response is cached and rendered; any
     * failure shows the retry fallback.
     */
    private void onRecommendFetched(boolean isSuccess, BaseStoreResponse response) {
        if (isDestroyed) {
            return;
        }

        if (isSuccess && response != null && response.getContents() != null) {
            recommendInfo = (RecommendEmoticonInfo) response.getContents();
            showRecommendView();
        } else {
            showRecommendFallback();
        }
    }

    /**
     * Writes the current allPackages order to shared preferences as GroupInfo JSON and returns it.
     * Item types map to group types "1"→3, "0"→1, "2"→5, "100"→0, "101"→2, "102"→4, "-1"→-1,
     * "-2"→-2; any other type keeps GroupInfo's default.
     */
    private List<GroupInfo> saveGroupNameSortList() {
        if(getActivity() == null) {
            return null;
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);

        List<GroupInfo> sortInfo = new ArrayList<>();
        Set<String> checkSet = new HashSet<>();

        for(PackageInfo pack : allPackages) {

            // skip packages whose id was already stored
            if (checkSet.contains(pack.getPackageId())) {
                continue;
            }

            GroupInfo info = new GroupInfo();
            info.setGroupName(pack.getPackageName());
            info.setPackageId(pack.getPackageId());

            if ("1".equals(pack.getItemType())) {
                info.setGroupType(3);
            } else if ("0".equals(pack.getItemType())) {
                info.setGroupType(1);
            } else if ("2".equals(pack.getItemType())) {
                info.setGroupType(5);
            } else if ("100".equals(pack.getItemType())) {
                info.setGroupType(0);
            } else if ("101".equals(pack.getItemType())) {
                info.setGroupType(2);
            } else if ("102".equals(pack.getItemType())) {
                info.setGroupType(4);
            } else if("-1".equals(pack.getItemType())) {
                info.setGroupType(-1);
            } else if("-2".equals(pack.getItemType())) {
                info.setGroupType(-2);
            }

            sortInfo.add(info);
            checkSet.add(info.getPackageId());
        }

        String json = gson.toJson(sortInfo);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("groupNameSortList", json);
        // apply writes asynchronously, but the returned list lets reorderPackages continue without
        // rereading preferences.
        editor.apply();

        return sortInfo;
    }

    /**
     * Reads every package source and the two lookup maps; installed packages come first, then
     * bundled, then custom. Called once from onCreateView, before the first refresh, which returns
     * early while allPackages is null.
     */
    private void loadPackages() {
        allPackages = new ArrayList<>();
        bundledPackages = EmoticonManager.getDefaultPackages(getActivity());
        customPackages = EmoticonManager.getDefaultItemPackages(getActivity());
        downloadedPackages = EmoticonManager.getInstance().getInstalledPackages(getActivity());
        itemIndexByName = EmoticonManager.getSticonResourceIds(getActivity());
        itemIndexByPath = EmoticonManager.getDefaultResourceIds(getActivity());

        if (downloadedPackages != null) {
            allPackages.addAll(downloadedPackages);
        }
        if (bundledPackages != null) {
            allPackages.addAll(bundledPackages);
        }
        if (customPackages != null) {
            allPackages.addAll(customPackages);
        }
    }

    /**
     * Recreates one thumbnail tab per allPackages entry, each tagged with its PackageInfo. The tab
     * whose id equals selectedPackageId is highlighted, or the first tab when the id is null; an
     * id that matches nothing highlights no tab.
     */
    private void populatePackageTabs(String selectedPackageId) {
        packageTabLayout.removeAllViews();

        if(this.tabViews != null) {
            this.tabViews.clear();
        }
        else {
            this.tabViews = new ArrayList<>();
        }

        for(int i = 0; i < allPackages.size(); i++) {
            final PackageInfo packageInfo = allPackages.get(i);
            final EmoticonThumbnailItemView itemView = new EmoticonThumbnailItemView(getActivity());
            itemView.setTag(packageInfo);

            if (selectedPackageId != null && selectedPackageId.equals(packageInfo.getPackageId())) {
                itemView.bind(packageInfo, true);
            } else if (selectedPackageId == null && i == 0) {
                itemView.bind(packageInfo, true);
            } else {
                itemView.bind(packageInfo, false);
            }

            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            packageTabLayout.addView(itemView, tabParams);

            this.tabViews.add(itemView);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clicks rejected by AppUtils.tryLockBusy are dropped.
                    if (AppUtils.tryLockBusy() == false)
                        return;

                    // The settings tab only opens the settings activity; the current selection and
                    // visible view stay as they were.
                    if ("emoticon_setting".equals(packageInfo.getPackageName())) {
                        openEmoticonSettings();
                        return;
                    }

                    // Overlays are hidden first so the grid branch of selectPackage starts with
                    // only the grid visible; the other branches show their own layout again.
                    recommendLayout.setVisibility(View.GONE);
                    notInstalledLayout.setVisibility(View.GONE);
                    if(recyclerView.getVisibility() != View.VISIBLE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // reset the selection state of all tabs
                    if(tabViews != null) {
                        for (EmoticonThumbnailItemView view : tabViews) {
                            view.setTag(R.string.sticon_drawble_tag, null);
                            if(view.getTag() == null || !(view.getTag() instanceof PackageInfo)) {
                                continue;
                            }
                            PackageInfo selectedPackage = (PackageInfo)view.getTag();

                            if(selectedPackage == null) {
                                break;
                            }

                            view.bind(selectedPackage, false);
                        }
                    }

                    // The clicked tab is highlighted after the loop has unselected all tabs,
                    // including itself.
                    EmoticonThumbnailItemView itemView = (EmoticonThumbnailItemView)v;
                    itemView.bind(packageInfo, true);

                    selectPackage(packageInfo);
                }
            });
        }
    }

    /**
     * Inflates the recommendation view from recommendInfo, which must already be set. Each
     * recommended emoticon opens the web view in mode 10 with its id, the same detail screen as
     * openPackageDetail.
     */
    void showRecommendView() {
        if(getActivity() == null) {
            return;
        }
        this.recommendLayout.removeAllViews();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dontalk_chatroom_recommend_emoticon, null);
        this.recommendLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout layout = (LinearLayout)view.findViewById(R.id.ll_dontalk_chatroom_recommend_emoticon_layout);

        if(this.recommendInfo.getEmoticonList() != null) {
            for (final RecommendEmoticonItemInfo item : this.recommendInfo.getEmoticonList()) {
                RecommendEmoticonItemView itemView = new RecommendEmoticonItemView(getActivity());
                itemView.setRecommendEmoticonInfo(item);
                layout.addView(itemView);

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), DontalkWebViewActivity.class);
                        i.putExtra("dontalk_webview_mode", 10);
                        i.putExtra("packageID", item.getEmoticonID());
                        startActivity(i);
                    }
                });
            }
        }

        View moreBtn = view.findViewById(R.id.ll_dontalk_chatroom_recommend_emoticon_more);
        moreBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A more-URL opens in an external app; if no activity can handle it, startActivity
                // throws and a toast is shown. Without a URL the web view opens in mode 1.
                if(recommendInfo != null && recommendInfo.getMoreURL() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(recommendInfo.getMoreURL()));

                    try {
                        startActivity(intent);
                    }
                    catch (Exception e) {

                        if (getActivity() != null) {
                            AppUtils.showToast(getActivity(), getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                        }
                    }
                }
                else {
                    Intent i = new Intent(getActivity(), DontalkWebViewActivity.class);
                    i.putExtra("dontalk_webview_mode", 1);
                    startActivity(i);
                }
            }
        });

        TextView titleName = (TextView)view.findViewById(R.id.tv_dontalk_chatroom_recommend_emoticon_title);
        TextView message = (TextView)view.findViewById(R.id.tv_dontalk_chatroom_recommend_emoticon_message);

        titleName.setText(this.recommendInfo.getTitleName());
        message.setText(this.recommendInfo.getTitleDescription());
    }

    /**
     * Empties the recommendation layout and adds an error fragment into it whose retry button
     * requests again, guarded by the same busy lock as tab clicks.
     */
    void showRecommendFallback() {
        this.recommendLayout.removeAllViews();
        RecommendErrorFragment fragment = new RecommendErrorFragment();
        fragment.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.tryLockBusy() == false)
                    return;

                requestRecommend();
            }
        });

        if(getFragmentManager() != null) {
            FragmentManager fm = getFragmentManager();
            fm.beginTransaction().add(R.id.ll_dontalk_chatting_room_recommend_sticon_layout, fragment).commit();
        }
    }


    /**
     * Temporary progress view; showRecommendView or showRecommendFallback empties the layout and
     * replaces it.
     */
    void showLoading() {
        this.recommendLayout.removeAllViews();
        CustomProgressBar view = new CustomProgressBar(getActivity());
        this.recommendLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds a new adapter for each shown package, carrying both lookup maps and the current
     * listener.
     */
    public void showPackageItems(PackageInfo packageInfo) {
        PackageListAdapter adapter = new PackageListAdapter(getActivity(), packageInfo, this.listener);
        adapter.setStickerResources(itemIndexByPath);
        adapter.setEmoticonResources(itemIndexByName);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Offline the fallback appears at once and nothing is sent; otherwise a spinner shows until
     * onRecommendFetched runs.
     */
    void requestRecommend() {
        if(AppUtils.isNetworkAvailable(getActivity()) == false) {
            showRecommendFallback();
            return;
        }

        showLoading();

        StoreRepository.Companion.getInstance().getPackageEmoticonList((isSuccess, response) -> onRecommendFetched(isSuccess, response));
    }

    /**
     * Resolves an item's drawable through the lookup maps and the current grid adapter. Types
     * "100" and "0" look up the trimmed name wrapped in slashes, so " smile " becomes "/smile/";
     * type "101" looks up the raw name; other types, missing keys or a missing adapter return
     * null.
     */
    public Drawable getItemIcon(PackageItemInfo packageItemInfo) {
        Drawable iconDrawable = null;
        if (packageItemInfo != null) {
            int itemIndex = -1;

            if ("100".equals(packageItemInfo.getItemType()) || "0".equals(packageItemInfo.getItemType())) {
                String path = String.format("/%s/", packageItemInfo.getItemName().trim());
                if (itemIndexByPath != null && itemIndexByPath.containsKey(path)) {
                    itemIndex = itemIndexByPath.get(path);
                }
            } else if ("101".equals(packageItemInfo.getItemType())) {
                if (itemIndexByName != null && itemIndexByName.containsKey(packageItemInfo.getItemName())) {
                    itemIndex = itemIndexByName.get(packageItemInfo.getItemName());
                }
            }

            if(itemIndex != -1 && recyclerView != null && recyclerView.getAdapter() != null) {
                iconDrawable = ((PackageListAdapter)recyclerView.getAdapter()).getDrawable2(itemIndex);
            }
        }
        return iconDrawable;
    }

    public List<PackageInfo> getDownloadedPackages() {
        return this.bundledPackages;
    }

    public HashMap<String, Integer> getItemIndexByPath() {
        return itemIndexByPath;
    }

    /**
     * Returns null before onCreateView has bound the grid; the cast relies on showPackageItems
     * being the only code that sets an adapter.
     */
    public PackageListAdapter getGridAdapter() {
        if(this.recyclerView != null) {
            return (PackageListAdapter) this.recyclerView.getAdapter();
        }
        return null;
    }

    /**
     * Refreshes and selects the first package, which after reordering is normally the recent
     * pseudo package.
     */
    public void refresh() {
        refreshWithSelection(null);
    }

    /**
     * Resets the panel to grid mode, reorders packages, rebuilds tabs, then shows the package with
     * the given id or the first one. An id that matches nothing shows the empty-state text over
     * the grid's previous adapter.
     */
    public void refreshWithSelection(String selectedPackageId) {
        if(getActivity() == null) {
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.recommendLayout.setVisibility(View.GONE);
        this.notInstalledLayout.setVisibility(View.GONE);

        // allPackages is null only before loadPackages has run.
        if (allPackages == null) return;

        reorderPackages();
        populatePackageTabs(selectedPackageId);

        PackageInfo selectedPackage = null;
        if (selectedPackageId != null) {
            for (PackageInfo packageInfo : allPackages) {
                if (selectedPackageId.equals(packageInfo.getPackageId())) {
                    selectedPackage = packageInfo;
                    break;
                }
            }
        } else if (allPackages.size() > 0 && allPackages.get(0) != null) {
            selectedPackage = allPackages.get(0);
        }

        if (selectedPackage != null) {
            // Unlike selectPackage, this shows the empty-state text for any selected package that
            // has no items.
            if (selectedPackage.getItemList() == null || selectedPackage.getItemList().size() == 0) {
                this.emptyRecentText.setText(getActivity().getString(R.string.emoticon_not_exist_recent));
                this.emptyRecentText.setVisibility(View.VISIBLE);
            } else {
                this.emptyRecentText.setVisibility(View.GONE);
            }
            showPackageItems(selectedPackage);
            updateGridLayout();
        } else {
            this.emptyRecentText.setText(getString(R.string.emoticon_not_exist_recent));
            this.emptyRecentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of EmoticonSettingActivity: 1 = refresh, 2 = packages removed
        if (requestCode == 4009) {
            if(resultCode == 1)
            {
                refresh();
            }
            else if(resultCode == 2)
            {
                if(data == null) {
                    return;
                }

                ArrayList<String> removedPackageIds =  data.getStringArrayListExtra("deleted");
                if(removedPackageIds != null && removedPackageIds.size() > 0)
                {
                    this.removePackages(removedPackageIds);
                    refresh();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the same instance can be recreated after onDestroy set the flag.
        isDestroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chatting_room_emoticon_sticon, container, false);
        // Setting a click listener, even a null one, makes the root clickable, so taps on empty
        // areas are consumed by the panel instead of reaching views behind it.
        rootView.setOnClickListener(null);

        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_dontalk_chatting_room_recommend_sticon_layout);
        this.notInstalledLayout = (LinearLayout) rootView.findViewById(R.id.ll_dontalk_chatting_room_not_installed_sticon_layout);
        this.packageTabLayout = (LinearLayout) rootView.findViewById(R.id.ll_dontalk_chatting_room_charactors);
        this.emptyRecentText = (TextView)rootView.findViewById(R.id.tv_dontalk_chatting_room_not_exist_recent);

        // Must precede refresh, which returns early while allPackages is null.
        loadPackages();

        IntentFilter filter = new IntentFilter();
        filter.addAction("emoticonUpdated");

        if(getActivity() != null) {
            // Paired with unregisterReceiver in onDestroyView.
            getActivity().registerReceiver(this.emoticonUpdateReceiver, filter);
        }

        refresh();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws when the receiver was never registered, as when there was no
        // activity in onCreateView; the exception is swallowed here.
        try {
            if(getActivity() != null) {
                getActivity().unregisterReceiver(this.emoticonUpdateReceiver);
            }
        }catch(Exception e) {
        }
    }

    /**
     * Opens the web view in mode 10 for the given package, the same mode used by recommendation
     * items.
     */
    public void openPackageDetail(String packageId) {
        Intent i = new Intent(getActivity(), DontalkWebViewActivity.class);
        i.putExtra("dontalk_webview_mode", 10);
        i.putExtra("packageID", packageId);
        startActivity(i);
    }

    /**
     * Removes the first entry with each id from downloadedPackages and allPackages; the break
     * after each removal avoids iterating a list that has just changed.
     */
    public void removePackages(ArrayList<String> packageIds) {
        if(packageIds != null && packageIds.size() > 0) {

            for (String packageId : packageIds) {
                for (PackageInfo packageInfo : this.downloadedPackages) {
                    if (packageId.equals(packageInfo.getPackageId())) {
                        downloadedPackages.remove(packageInfo);
                        break;
                    }
                }

                for (PackageInfo packageInfo : this.allPackages) {
                    if (packageId.equals(packageInfo.getPackageId())) {
                        allPackages.remove(packageInfo);
                        break;
                    }
                }
            }

            // Dropping the leading recent entry makes reorderPackages rebuild it, pruning items of
            // the packages just removed.
            if(allPackages.size() > 0 && allPackages.get(0).getPackageName().equals("emoticon_recent")) {
                allPackages.remove(0);
            }

            refresh();
        }
    }

    /**
     * Rereads installed packages and rebuilds allPackages in loadPackages order while reusing the
     * bundled and custom lists, then refreshes with the previous package id so the same tab stays
     * selected when it still exists.
     */
    public void reloadPackages() {
        String selectedId = null;
        if (selectedPackage != null) {
            selectedId = selectedPackage.getPackageId();
        }
        downloadedPackages = EmoticonManager.getInstance().getInstalledPackages(getActivity());
        allPackages.clear();
        allPackages.addAll(downloadedPackages);
        if (bundledPackages != null)  allPackages.addAll(bundledPackages);
        if (customPackages != null)   allPackages.addAll(customPackages);

        refreshWithSelection(selectedId);
    }

    public void openEmoticonSettings() {
        Intent i = new Intent(getActivity(), EmoticonSettingActivity.class);
        // Results come back to onActivityResult under the same request code.
        startActivityForResult(i, 4009);
    }

    /**
     * Shows a download dialog for the package; completion reloads the package lists, and onReady
     * dismisses the dialog and shows an "already installed" alert.
     */
    void showDownloader(String packageId) {
        EmoticonPackageDownloader downloader = new EmoticonPackageDownloader(getActivity(), packageId, new EmoticonPackageDownloader.DownloadListener() {

            @Override
            public void onError(String packageId) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(String packageId) {
                reloadPackages();
            }

            @Override
            public void onReady(EmoticonPackageDownloader downloader) {
                if(downloader != null) {
                    downloader.dismiss();
                }

                if(getActivity() != null) {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                    alertDialog.setAlertContent(getActivity().getString(R.string.dontalk_emoticon_download_already_installed), null, null);
                    alertDialog.show();
                }
            }
        });
        // Artist mode follows the current value of the user LiveData.
        if (((UserInfo)UserRepository.Companion.getInstance().getUserInfoLive().getValue()).isArtist()) downloader.setArtistMode(true);
        if (getActivity() != null) {
            downloader.show(getActivity().getSupportFragmentManager(), "downloader");
        }
    }

    /**
     * Each adapter receives the listener when it is built, so adapters created before this call
     * keep the listener they were given.
     */
    public void setListener(EmoticonPanelFragment.OnEmoticonActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the not-installed layout with a detail/delete fragment for a package that has a local
     * copy, such as one saved by onPackageFetched; with no local copy the layout stays empty.
     */
    void showNotInstalledPackage(final String packageId) {
        if(isDestroyed || getActivity() == null) {
            return;
        }
        this.notInstalledLayout.removeAllViews();

        PackageInfo packageInfo = EmoticonManager.getInstance().loadPackage(getActivity(), packageId);
        if(packageInfo == null) {
            return;
        }
        NotInstalledPackageFragment fragment = new NotInstalledPackageFragment();
        fragment.setPackageInfo(packageInfo);

        fragment.setDetailClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPackageDetail(packageId);
            }
        });

        fragment.setDeleteClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                alertDialog.setConfirmContent(getString(R.string.dontalk_emoticon_delete_message), null, null, getString(R.string.menu_delete), new DialogClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(isDestroyed || getActivity() == null) {
                            return;
                        }

                        if(alertDialog != null) {
                            alertDialog.dismiss();
                        }

                        // Deletion clears the package, its recent items and the download status of
                        // its available-package record, then removePackages drops it from both
                        // lists and refreshes.
                        EmoticonManager.getInstance().deletePackage(getActivity(), packageId, true);
                        EmoticonManager.removeRecentItemsOfPackage(getActivity(), packageId);
                        AvailablePackageInfo availablePackageInfo = EmoticonManager.getInstance().findAvailablePackage(getActivity(), packageId);
                        if(availablePackageInfo != null) {
                            availablePackageInfo.setDownloadStatus(0);
                        }

                        saveGroupNameSortList();

                        ArrayList<String> packageIdList = new ArrayList<>();
                        packageIdList.add(packageId);
                        removePackages(packageIdList);
                    }
                });
                alertDialog.show();
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.ll_dontalk_chatting_room_not_installed_sticon_layout, fragment).commit();
    }

    /**
     * Fills the not-installed layout with a fragment offering reinstall through the downloader and
     * a detail link; without an available-package record the layout stays empty.
     */
    void showUnavailablePackage(final String packageId) {
        this.notInstalledLayout.removeAllViews();

        AvailablePackageInfo packageInfo = EmoticonManager.getInstance().findAvailablePackage(getActivity(), packageId);
        if(packageInfo == null) {
            return;
        }

        NotInstalledPackageFragment fragment = new NotInstalledPackageFragment();
        fragment.setAvailablePackageInfo(packageInfo);
        fragment.setReinstallClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDownloader(packageId);
            }
        });

        fragment.setDetailClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPackageDetail(packageId);
            }
        });

        if(getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.ll_dontalk_chatting_room_not_installed_sticon_layout, fragment).commit();
        }

        // artists get the downloader opened right away
        if(((UserInfo)UserRepository.Companion.getInstance().getUserInfoLive().getValue()).isArtist()) {
            showDownloader(packageId);
        }
    }

    /**
     * Reloads packages on "emoticonUpdated"; exceptions are printed and dropped so a failed reload
     * does not end the receiver call with an exception.
     */
    private BroadcastReceiver emoticonUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isDestroyed) {
                return;
            }

            String action = intent.getAction();
            if (action == null)
                return;

            switch (action) {
                case "emoticonUpdated":
                    try {
                        reloadPackages();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };
}
