/*
 * Wires the app's objects together as a tree of components. The root keeps the application context
 * module. Each activity-retained component caches shared repositories, helpers and one Player, and
 * ViewModel components build ViewModels from those plus one SavedStateHandle. Activity and
 * fragment components hand out a key set and a ViewModel component builder through
 * getHiltInternalFactoryFactory(), and fragments reuse their activity's. Each parent is passed
 * down by reference, so a child reads its parent's providers lazily, at get() time. Every builder
 * must receive its one required input before build() or build2(), and the inject and callback
 * methods leave their arguments untouched.
 */
package com.soldeno.lysn;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.amazonaws.ivs.player.Player;
import com.soldeno.lysn.authentication.ProtectorVerifyActivity;
import com.soldeno.lysn.authentication.ProtectorVerifyEmailFragment;
import com.soldeno.lysn.authentication.ProtectorVerifyViewModel;
import com.soldeno.lysn.authentication.ProtectorVerifyViewModelKey;
import com.soldeno.lysn.contactsync.FriendListFragment;
import com.soldeno.lysn.friendList.viewmodel.FriendsViewModelImpl;
import com.soldeno.lysn.friendList.viewmodel.FriendsViewModelKeyProvider;
import com.soldeno.lysn.live.broadcaster.BroadcastActivity;
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl;
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelKey;
import com.soldeno.lysn.live.broadcaster.model.BroadcastRepository;
import com.soldeno.lysn.live.broadcaster.model.BroadcastRepositoryImpl;
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionFragment2;
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModelImpl;
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModelKey;
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportActivity;
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModelImpl;
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModelKey;
import com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceFragment;
import com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceViewModelImpl;
import com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceViewModelKey;
import com.soldeno.lysn.live.broadcaster.surface.common.BroadcastManager;
import com.soldeno.lysn.live.on.BubbleLiveOnArtistsRepository;
import com.soldeno.lysn.live.on.BubbleLiveOnArtistsRepositoryImpl;
import com.soldeno.lysn.live.player.PlayActivity;
import com.soldeno.lysn.live.player.PlayViewModelImpl;
import com.soldeno.lysn.live.player.PlayViewModelKey;
import com.soldeno.lysn.live.player.ivs.PlayerFactory;
import com.soldeno.lysn.live.player.ivs.PlayerProvider;
import com.soldeno.lysn.live.player.model.PlayRepository;
import com.soldeno.lysn.live.player.model.PlayRepositoryImpl;
import com.soldeno.lysn.live.player.option.PlayOptionFragment;
import com.soldeno.lysn.live.player.option.PlayOptionViewModelImpl;
import com.soldeno.lysn.live.player.option.PlayOptionViewModelKey;
import com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModelImpl;
import com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModelKey;
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideFragment;
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModelImpl;
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModelKey;
import com.soldeno.lysn.live.player.receive.PlayReceiveActivity;
import com.soldeno.lysn.live.player.receive.PlayReceiveViewModelImpl;
import com.soldeno.lysn.live.player.receive.PlayReceiveViewModelKey;
import com.soldeno.lysn.live.player.surface.PlaySurfaceFragment;
import com.soldeno.lysn.live.player.surface.PlaySurfaceViewModelImpl;
import com.soldeno.lysn.live.player.surface.PlaySurfaceViewModelNameProvider;
import com.soldeno.lysn.live.replay.ReplayActivity;
import com.soldeno.lysn.live.replay.ReplayViewModel;
import com.soldeno.lysn.live.replay.ReplayViewModelNameProvider;
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeFragment;
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModelImpl;
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModelNameProvider;
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemFragment;
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModelImpl;
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModelNameProvider;
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotFragment;
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModelImpl;
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModelNameProvider;
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessFragment;
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModelImpl;
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModelKey;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectFragment;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModelImpl;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModelKey;
import com.soldeno.lysn.live.store.item.wait.StoreWaitFragment;
import com.soldeno.lysn.live.store.item.wait.StoreWaitViewModelImpl;
import com.soldeno.lysn.live.store.item.wait.StoreWaitViewModelKey;
import com.soldeno.lysn.live.store.model.LiveStoreRepository;
import com.soldeno.lysn.live.store.model.LiveStoreRepositoryImpl;
import com.soldeno.lysn.livelike.LikeViewModelHelper;
import com.soldeno.lysn.livelike.LikeViewModelHelperImpl;
import com.soldeno.lysn.live.tool.HitCountSource;
import com.soldeno.lysn.live.tool.HitCountSourceImpl;
import com.soldeno.lysn.live.tool.LikeCountFormatter;
import com.soldeno.lysn.live.tool.LiveTimeStringProvider;
import com.soldeno.lysn.live.tool.LiveTimeStringSource;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

/**
 * Root of the graph; its only state is the module that yields the application Context and
 * Application for every provider below.
 */
public final class DaggerAppComponent extends MyAppComponent {
  /**
   * Read by the child SwitchingProviders through appComponent whenever a Player, BroadcastManager
   * or ViewModel needs the Context or Application; build2() has already checked that it is set.
   */
  private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

  /**
   * Handed to each retained builder, so children hold a reference to this root rather than copies
   * of its state.
   */
  private final DaggerAppComponent selfComponent = this;

  /**
   * Callers must chain applicationContextModule(...) before build2(); each call returns a fresh,
   * empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reachable only through Builder.build2(), which has already rejected a missing module.
   */
  private DaggerAppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  /**
   * Does nothing with the application; no members are injected at this level.
   */
  @Override
  public void onApplicationCreated(MyApplication application) {
  }

  /**
   * Each call gives a new builder, and each build() on it makes a separate retained component, so
   * the DoubleCheck-cached objects there are shared within one retained component, not across
   * them.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(selfComponent);
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; a later call replaces the earlier
     * module.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws at once on null, so the failure points at this call instead of at
     * build2().
     */
    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public MyAppComponent build2() {
      // Throws if applicationContextModule(...) was never called, so no component exists without a
      // source for Context and Application.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new DaggerAppComponent(applicationContextModule);
    }
  }

  /**
   * Builds retained components for the root it was given and keeps no other state, so repeated
   * build() calls are independent.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final DaggerAppComponent appComponent;

    private ActivityRetainedComponentBuilderImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HiltViewComponent build() {
      // A new PlayerFactory per retained component; case 7 of the SwitchingProvider below passes
      // it to PlayerProvider.createPlayer.
      return new ActivityRetainedComponentImpl(appComponent, new PlayerFactory());
    }
  }

  /**
   * Holds providers that outlive a single ViewModel; most are DoubleCheck-wrapped, so the first
   * get() creates the object and every later get() on that field returns the same one.
   */
  private static final class ActivityRetainedComponentImpl extends HiltViewComponent {
    /**
     * Assigned in the constructor and read only when case 7 first builds the Player.
     */
    private final PlayerFactory moduleInstance;

    private final DaggerAppComponent appComponent;

    /**
     * Passed to every SwitchingProvider so get() can reach sibling providers and moduleInstance.
     */
    private final ActivityRetainedComponentImpl selfRetainedComponent = this;

    /**
     * Raw type; getActivityRetainedLifecycle() casts its result back.
     */
    private javax.inject.Provider activityRetainedLifecycle;

    /**
     * Each ...Impl provider builds a new object on every get(); the matching interface-typed field
     * wraps it in DoubleCheck, and the providers in this file read only the wrapped field.
     */
    private javax.inject.Provider<LikeViewModelHelperImpl> likeViewModelHelperImpl;

    private javax.inject.Provider<LikeViewModelHelper> likeViewModelHelper;

    private javax.inject.Provider<HitCountSourceImpl> hitCountSourceImpl;

    private javax.inject.Provider<HitCountSource> hitCountSource;

    private javax.inject.Provider<BroadcastRepositoryImpl> broadcastRepositoryImpl;

    private javax.inject.Provider<BroadcastRepository> broadcastRepository;

    private javax.inject.Provider<LiveTimeStringProvider> liveTimeStringProvider;

    private javax.inject.Provider<LiveTimeStringSource> liveTimeStringSource;

    private javax.inject.Provider<LiveStoreRepositoryImpl> liveStoreRepositoryImpl;

    private javax.inject.Provider<LiveStoreRepository> liveStoreRepository;

    private javax.inject.Provider<BubbleLiveOnArtistsRepositoryImpl> bubbleLiveOnArtistsRepositoryImpl;

    private javax.inject.Provider<BubbleLiveOnArtistsRepository> bubbleLiveOnArtistsRepository;

    /**
     * One Player per retained component, reused by PlaySurfaceViewModelImpl and by every
     * repository the play factory creates.
     */
    private javax.inject.Provider<Player> player;

    private javax.inject.Provider<PlayRepositoryImpl.Factory> playRepositoryImplFactory;

    private javax.inject.Provider<PlayRepository.Factory> playRepositoryFactory;

    private ActivityRetainedComponentImpl(DaggerAppComponent appComponent,
        PlayerFactory moduleInstance) {
      this.appComponent = appComponent;
      this.moduleInstance = moduleInstance;
      // Providers read the component's fields only when get() runs, so initialize() only has to
      // finish before the component is handed out.
      initialize(moduleInstance);

    }

    private void initialize(final PlayerFactory moduleInstance) {
      // The lifecycle object is made once, on the first getActivityRetainedLifecycle() call, and
      // cached from then on.
      this.activityRetainedLifecycle = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, selfRetainedComponent, 0));
      this.likeViewModelHelperImpl = new SwitchingProvider<>(appComponent, selfRetainedComponent, 2);
      // DoubleCheck.provider captures the field's current value, so each ...Impl provider must be
      // assigned before the line that wraps it, or null would be passed to DoubleCheck; references
      // between pairs are read only at get() time, so the pairs themselves can come in any order.
      this.likeViewModelHelper = dagger.internal.DoubleCheck.provider((javax.inject.Provider) likeViewModelHelperImpl);
      this.hitCountSourceImpl = new SwitchingProvider<>(appComponent, selfRetainedComponent, 3);
      this.hitCountSource = dagger.internal.DoubleCheck.provider((javax.inject.Provider) hitCountSourceImpl);
      // An id out of numeric order is harmless: the id only selects the switch case, and case 1
      // reads likeViewModelHelper and hitCountSource through this component when get() runs.
      this.broadcastRepositoryImpl = new SwitchingProvider<>(appComponent, selfRetainedComponent, 1);
      this.broadcastRepository = dagger.internal.DoubleCheck.provider((javax.inject.Provider) broadcastRepositoryImpl);
      this.liveTimeStringProvider = new SwitchingProvider<>(appComponent, selfRetainedComponent, 4);
      this.liveTimeStringSource = dagger.internal.DoubleCheck.provider((javax.inject.Provider) liveTimeStringProvider);
      this.liveStoreRepositoryImpl = new SwitchingProvider<>(appComponent, selfRetainedComponent, 5);
      this.liveStoreRepository = dagger.internal.DoubleCheck.provider((javax.inject.Provider) liveStoreRepositoryImpl);
      this.bubbleLiveOnArtistsRepositoryImpl = new SwitchingProvider<>(appComponent, selfRetainedComponent, 6);
      this.bubbleLiveOnArtistsRepository = dagger.internal.DoubleCheck.provider((javax.inject.Provider) bubbleLiveOnArtistsRepositoryImpl);
      // Id 7: the first get() creates the Player from moduleInstance and the application Context,
      // and later calls reuse it.
      this.player = dagger.internal.DoubleCheck.provider(new SwitchingProvider<Player>(appComponent, selfRetainedComponent, 7));
      // SingleCheck caches the factory but, unlike DoubleCheck, may run case 8 more than once when
      // first calls race.
      this.playRepositoryImplFactory = dagger.internal.SingleCheck.provider(new SwitchingProvider<PlayRepositoryImpl.Factory>(appComponent, selfRetainedComponent, 8));
      // The DoubleCheck over the SingleCheck gives callers of playRepositoryFactory one cached
      // factory instance.
      this.playRepositoryFactory = dagger.internal.DoubleCheck.provider((javax.inject.Provider) playRepositoryImplFactory);
    }

    /**
     * Every activity gets its own builder bound to this retained component, so activities built
     * from it share its cached objects.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponent, selfRetainedComponent);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the field is a raw Provider; DoubleCheck returns the same
      // instance each time.
      return (dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycle.get();
    }

    /**
     * One class serves ids 0 to 8: the id given in initialize() decides what get() builds, and
     * retainedComponent gives access to sibling providers.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponentImpl retainedComponent;

      private final int id;

      SwitchingProvider(DaggerAppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
          int id) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Not cached by itself: each get() runs the case again, so caching comes only from the
        // DoubleCheck or SingleCheck wrapper set in initialize().
        switch (id) {
          case 0:
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // com.soldeno.lysn.live.broadcaster.model.BroadcastRepository
          // Takes the cached helper and hit count source, so this repository and the
          // PlayRepositoryImpl instances from the same retained component share them.
          return (T) new BroadcastRepositoryImpl(retainedComponent.likeViewModelHelper.get(), retainedComponent.hitCountSource.get());

          case 2: // com.soldeno.lysn.livelike.LikeViewModelHelper
          return (T) new LikeViewModelHelperImpl();

          case 3: // com.soldeno.lysn.live.tool.HitCountSource
          return (T) new HitCountSourceImpl();

          case 4: // com.soldeno.lysn.live.tool.LiveTimeStringSource
          return (T) new LiveTimeStringProvider();

          case 5: // com.soldeno.lysn.live.store.model.LiveStoreRepository
          return (T) new LiveStoreRepositoryImpl();

          case 6: // com.soldeno.lysn.live.on.BubbleLiveOnArtistsRepository
          return (T) new BubbleLiveOnArtistsRepositoryImpl();

          case 7: // com.amazonaws.ivs.player.Player
          // PlayerProvider.createPlayer receives this component's PlayerFactory and the
          // application Context from the root's module.
          return (T) PlayerProvider.createPlayer(retainedComponent.moduleInstance, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

          case 8: // com.soldeno.lysn.live.player.model.PlayRepositoryImpl.Factory
          // The factory holds no state of its own; each create(liveId) builds a new
          // PlayRepositoryImpl. For example, creating repositories for two live ids yields two
          // objects that still share one helper, one hit count source and one Player.
          return (T) new PlayRepositoryImpl.Factory() {
            @Override
            public PlayRepositoryImpl create(String liveId) {
              return new PlayRepositoryImpl(liveId, retainedComponent.likeViewModelHelper.get(), retainedComponent.hitCountSource.get(), retainedComponent.player.get());}};

          // Reached only for an id with no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandle for one ViewModel component. ActivityComponentImpl.getHiltInternalFactoryFactory() creates a
   * new builder on every call.
   */
  private static final class ViewModelComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final DaggerAppComponent appComponent;

    /**
     * Supplies the retained-scope providers that the ViewModels built later depend on.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Stays null until savedStateHandle(...) is called; build() rejects the null.
     */
    private SavedStateHandle lifecycleOwner;

    private ViewModelComponentBuilderImpl(DaggerAppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle lifecycleOwner) {
      this.lifecycleOwner = dagger.internal.Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      // No binding here reads the ViewModel lifecycle.
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Throws if savedStateHandle(...) was not called, so every ViewModel component has a handle.
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
      // The builder is not reset, so calling build() again creates another component with the same
      // handle.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner);
    }
  }

  /**
   * One per SavedStateHandle; its providers are never cached, so each get() constructs a new
   * ViewModel, and retained-scope dependencies come from activityRetainedComponent.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    /**
     * Passed as-is to every ViewModel constructor below that takes a SavedStateHandle.
     */
    private final SavedStateHandle lifecycleOwner;

    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl selfViewModelComponent = this;

    /**
     * Each provider field below is read only through getHiltViewModelMap().
     */
    private javax.inject.Provider<AlreadyHaveViewModelImpl> alreadyHaveViewModel;

    private javax.inject.Provider<BroadcastOptionViewModelImpl> broadcastOptionViewModel;

    private javax.inject.Provider<BroadcastReportViewModelImpl> broadcastReportViewModel;

    private javax.inject.Provider<BroadcastSurfaceViewModelImpl> broadcastSurfaceViewModel;

    private javax.inject.Provider<BroadcastViewModelImpl> broadcastViewModel;

    private javax.inject.Provider<BuyLiveItemSuccessViewModelImpl> buyLiveItemSuccessViewModel;

    private javax.inject.Provider<BuyOrNotViewModelImpl> buyOrNotViewModel;

    private javax.inject.Provider<CoinChargeViewModelImpl> coinChargeViewModel;

    private javax.inject.Provider<FriendsViewModelImpl> friendsViewModel;

    private javax.inject.Provider<LiveItemSelectViewModelImpl> liveItemSelectViewModel;

    private javax.inject.Provider<ManagerOptionViewModelImpl> managerOptionViewModel;

    private javax.inject.Provider<NicknameDecideViewModelImpl> nicknameDecideViewModel;

    private javax.inject.Provider<PlayOptionViewModelImpl> playOptionViewModel;

    private javax.inject.Provider<PlayReceiveViewModelImpl> playReceiveViewModel;

    private javax.inject.Provider<PlaySurfaceViewModelImpl> playSurfaceViewModel;

    private javax.inject.Provider<PlayViewModelImpl> playViewModel;

    private javax.inject.Provider<ProtectorVerifyViewModel> protectorVerifyViewModel;

    private javax.inject.Provider<ReplayViewModel> replayViewModel;

    private javax.inject.Provider<StoreWaitViewModelImpl> storeWaitViewModel;

    private ViewModelComponentImpl(DaggerAppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle lifecycleOwnerParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.lifecycleOwner = lifecycleOwnerParam;
      initialize(lifecycleOwnerParam);

    }

    /**
     * Assigns ids 0 to 18 in the order of the switch cases in SwitchingProvider below; a field's
     * id must match the case that builds its type.
     */
    private void initialize(final SavedStateHandle lifecycleOwnerParam) {
      this.alreadyHaveViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 0);
      this.broadcastOptionViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 1);
      this.broadcastReportViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 2);
      this.broadcastSurfaceViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 3);
      this.broadcastViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 4);
      this.buyLiveItemSuccessViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 5);
      this.buyOrNotViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 6);
      this.coinChargeViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 7);
      this.friendsViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 8);
      this.liveItemSelectViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 9);
      this.managerOptionViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 10);
      this.nicknameDecideViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 11);
      this.playOptionViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 12);
      this.playReceiveViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 13);
      this.playSurfaceViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 14);
      this.playViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 15);
      this.protectorVerifyViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 16);
      this.replayViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 17);
      this.storeWaitViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, selfViewModelComponent, 18);
    }

    /**
     * Keys are the fully qualified names of the classes each provider builds, and the raw casts
     * let differently typed providers share one map. Guava's builder throws on a duplicate key at
     * build(), and the map is rebuilt on every call.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19).put("com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModelImpl", (javax.inject.Provider) alreadyHaveViewModel).put("com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModelImpl", (javax.inject.Provider) broadcastOptionViewModel).put("com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModelImpl", (javax.inject.Provider) broadcastReportViewModel).put("com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceViewModelImpl", (javax.inject.Provider) broadcastSurfaceViewModel).put("com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl", (javax.inject.Provider) broadcastViewModel).put("com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModelImpl", (javax.inject.Provider) buyLiveItemSuccessViewModel).put("com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModelImpl", (javax.inject.Provider) buyOrNotViewModel).put("com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModelImpl", (javax.inject.Provider) coinChargeViewModel).put("com.soldeno.lysn.friendList.viewmodel.FriendsViewModelImpl", (javax.inject.Provider) friendsViewModel).put("com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModelImpl", (javax.inject.Provider) liveItemSelectViewModel).put("com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModelImpl", (javax.inject.Provider) managerOptionViewModel).put("com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModelImpl", (javax.inject.Provider) nicknameDecideViewModel).put("com.soldeno.lysn.live.player.option.PlayOptionViewModelImpl", (javax.inject.Provider) playOptionViewModel).put("com.soldeno.lysn.live.player.receive.PlayReceiveViewModelImpl", (javax.inject.Provider) playReceiveViewModel).put("com.soldeno.lysn.live.player.surface.PlaySurfaceViewModelImpl", (javax.inject.Provider) playSurfaceViewModel).put("com.soldeno.lysn.live.player.PlayViewModelImpl", (javax.inject.Provider) playViewModel).put("com.soldeno.lysn.authentication.ProtectorVerifyViewModel", (javax.inject.Provider) protectorVerifyViewModel).put("com.soldeno.lysn.live.replay.ReplayViewModel", (javax.inject.Provider) replayViewModel).put("com.soldeno.lysn.live.store.item.wait.StoreWaitViewModelImpl", (javax.inject.Provider) storeWaitViewModel).build();
    }

    /**
     * Creates a new BroadcastManager from the application Context on each call, so each
     * BroadcastSurfaceViewModelImpl gets its own instance.
     */
    private BroadcastManager broadcastSurfaceHelper() {
      return new BroadcastManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
    }

    /**
     * Same dispatch as the retained-scope provider, here for ids 0 to 18, with viewModelComponent
     * giving access to the SavedStateHandle and broadcastSurfaceHelper().
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(DaggerAppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case that needs the Application takes it from the root's module on every call.
        switch (id) {
          case 0: // com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModelImpl
          return (T) new AlreadyHaveViewModelImpl(viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 1: // com.soldeno.lysn.live.broadcaster.option.BroadcastOptionViewModelImpl
          return (T) new BroadcastOptionViewModelImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.lifecycleOwner);

          case 2: // com.soldeno.lysn.live.broadcaster.report.BroadcastReportViewModelImpl
          // broadcastRepository is retained-scoped, so this ViewModel and a BroadcastViewModelImpl
          // from the same retained component see the same repository.
          return (T) new BroadcastReportViewModelImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), activityRetainedComponent.broadcastRepository.get(), viewModelComponent.lifecycleOwner);

          case 3: // com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceViewModelImpl
          return (T) new BroadcastSurfaceViewModelImpl(viewModelComponent.broadcastSurfaceHelper());

          case 4: // com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
          // A new LikeCountFormatter per ViewModel; the other dependencies come from the retained
          // component's cached providers.
          return (T) new BroadcastViewModelImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), activityRetainedComponent.broadcastRepository.get(), activityRetainedComponent.liveTimeStringSource.get(), activityRetainedComponent.hitCountSource.get(), new LikeCountFormatter());

          case 5: // com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModelImpl
          return (T) new BuyLiveItemSuccessViewModelImpl(viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 6: // com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModelImpl
          // liveStoreRepository is cached per retained component and shared by this case and cases
          // 7, 9 and 18.
          return (T) new BuyOrNotViewModelImpl(activityRetainedComponent.liveStoreRepository.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.lifecycleOwner);

          case 7: // com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModelImpl
          return (T) new CoinChargeViewModelImpl(activityRetainedComponent.liveStoreRepository.get(), viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 8: // com.soldeno.lysn.friendList.viewmodel.FriendsViewModelImpl
          // Needs only the cached artists repository; no handle or Application is passed.
          return (T) new FriendsViewModelImpl(activityRetainedComponent.bubbleLiveOnArtistsRepository.get());

          case 9: // com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModelImpl
          return (T) new LiveItemSelectViewModelImpl(activityRetainedComponent.liveStoreRepository.get(), viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 10: // com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModelImpl
          return (T) new ManagerOptionViewModelImpl(viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 11: // com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModelImpl
          return (T) new NicknameDecideViewModelImpl(viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 12: // com.soldeno.lysn.live.player.option.PlayOptionViewModelImpl
          // No dependencies, so no handle or Application is passed.
          return (T) new PlayOptionViewModelImpl();

          case 13: // com.soldeno.lysn.live.player.receive.PlayReceiveViewModelImpl
          return (T) new PlayReceiveViewModelImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          case 14: // com.soldeno.lysn.live.player.surface.PlaySurfaceViewModelImpl
          // The cached Player, the same one handed to repositories from playRepositoryFactory.
          return (T) new PlaySurfaceViewModelImpl(activityRetainedComponent.player.get());

          case 15: // com.soldeno.lysn.live.player.PlayViewModelImpl
          // Receives the cached factory rather than a repository; each create(liveId) on it
          // returns a new PlayRepositoryImpl.
          return (T) new PlayViewModelImpl(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.lifecycleOwner, activityRetainedComponent.playRepositoryFactory.get(), activityRetainedComponent.liveTimeStringSource.get(), activityRetainedComponent.hitCountSource.get(), new LikeCountFormatter());

          case 16: // com.soldeno.lysn.authentication.ProtectorVerifyViewModel
          return (T) new ProtectorVerifyViewModel(viewModelComponent.lifecycleOwner);

          case 17: // com.soldeno.lysn.live.replay.ReplayViewModel
          return (T) new ReplayViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), viewModelComponent.lifecycleOwner);

          case 18: // com.soldeno.lysn.live.store.item.wait.StoreWaitViewModelImpl
          return (T) new StoreWaitViewModelImpl(activityRetainedComponent.liveStoreRepository.get(), viewModelComponent.lifecycleOwner, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule));

          // Reached only for an id that initialize() did not assign.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects one Activity and builds an activity component attached to the given retained
   * component.
   */
  private static final class ActivityComponentBuilderImpl implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Stays null until activity(...) is called.
     */
    private Activity activity;

    private ActivityComponentBuilderImpl(DaggerAppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Rejects null at once.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainMenuComponent build() {
      // Throws if activity(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Exposes ViewModel lookup for one activity and is the parent of its fragment components.
   */
  private static final class ActivityComponentImpl extends MainMenuComponent {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl selfActivityComponent = this;

    private ActivityComponentImpl(DaggerAppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Like the other activity hooks here, it leaves the activity untouched; no fields are
     * injected.
     */
    @Override
    public void injectActivity(ReplayActivity activity) {
    }

    @Override
    public void onMainMenuCreated(MainMenuActivity mainMenu) {
    }

    @Override
    public void injectPlayActivity(PlayActivity activity) {
    }

    @Override
    public void injectBroadcastActivity(BroadcastActivity activity) {
    }

    @Override
    public void inject(PlayReceiveActivity playReceiveActivity) {
    }

    @Override
    public void injectBroadcastReportActivity(BroadcastReportActivity activity) {
    }

    @Override
    public void attachActivity(ProtectorVerifyActivity activity) {
    }

    /**
     * Pairs the full key set with a fresh ViewModelComponentBuilderImpl on every call; each
     * ViewModel component built from it reads cached objects from this activity's retained
     * component.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(requiredPermissions(), new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent));
    }

    /**
     * Each call returns a new builder holding this activity component.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments get this activity component as their parent, so their ViewModel lookups go
      // through the same getHiltInternalFactoryFactory().
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, selfActivityComponent);
    }

    /**
     * Gathers 19 strings from the key providers into a new set on each call; ImmutableSet.of keeps
     * only one of any duplicates, so two providers returning the same string would leave 18
     * entries.
     */
    public Set<String> requiredPermissions() {
      return ImmutableSet.<String>of(AlreadyHaveViewModelNameProvider.resolveClassName(), BroadcastOptionViewModelKey.getKey(), BroadcastReportViewModelKey.getKey(), BroadcastSurfaceViewModelKey.getKey(), BroadcastViewModelKey.getKey(), BuyLiveItemSuccessViewModelKey.provide(), BuyOrNotViewModelNameProvider.resolveClassName(), CoinChargeViewModelNameProvider.resolveClassName(), FriendsViewModelKeyProvider.getKey(), LiveItemSelectViewModelKey.provide(), ManagerOptionViewModelKey.getViewModelKey(), NicknameDecideViewModelKey.getViewModelKey(), PlayOptionViewModelKey.getViewModelKey(), PlayReceiveViewModelKey.getViewModelKey(), PlaySurfaceViewModelNameProvider.resolveClassName(), PlayViewModelKey.getKey(), ProtectorVerifyViewModelKey.getViewModelKey(), ReplayViewModelNameProvider.resolveClassName(), StoreWaitViewModelKey.provide());
    }
  }

  /**
   * Collects one Fragment and builds a fragment component under the given activity component.
   */
  private static final class FragmentComponentBuilderImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Stays null until fragment(...) is called.
     */
    private Fragment fragment;

    private FragmentComponentBuilderImpl(DaggerAppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Rejects null at once.
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public LiveStoreComponent build() {
      // Throws if fragment(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Fragment-level component; it holds its parents so ViewModel lookup can go through the activity
   * component.
   */
  private static final class FragmentComponentImpl extends LiveStoreComponent {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl selfFragment = this;

    private FragmentComponentImpl(DaggerAppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so a fragment sees the same key set as its activity, though each call still
      // creates a new ViewModel component builder.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Like every hook below, it leaves the fragment untouched; no fields are injected.
     */
    @Override
    public void inject(BuyLiveItemSuccessFragment buyLiveItemSuccessFragment) {
    }

    @Override
    public void inject(com.soldeno.lysn.live.player.option.manager.ManagerOptionFragment managerOptionFragment) {
    }

    @Override
    public void injectFragment(CoinChargeFragment coinChargeFragment) {
    }

    @Override
    public void injectFragment(PlaySurfaceFragment playSurfaceFragment) {
    }

    @Override
    public void injectFragment(BuyOrNotFragment buyOrNotFragment) {
    }

    @Override
    public void inject(StoreWaitFragment storeWaitFragment) {
    }

    @Override
    public void onFriendListReady(FriendListFragment fragment) {
    }

    @Override
    public void onVerifyResult(ProtectorVerifyEmailFragment fragment) {
    }

    @Override
    public void inject(PlayOptionFragment playOptionFragment) {
    }

    @Override
    public void inject(NicknameDecideFragment nicknameDecideFragment) {
    }

    @Override
    public void inject(LiveItemSelectFragment liveItemSelectFragment) {
    }

    @Override
    public void injectFragment(AlreadyHaveItemFragment alreadyHaveItemFragment) {
    }

    @Override
    public void injectBroadcastSurfaceFragment(BroadcastSurfaceFragment broadcastSurfaceFragment) {
    }

    @Override
    public void injectBroadcastOptionDialog(BroadcastOptionFragment2 broadcastOptionFragment) {
    }
  }
}
