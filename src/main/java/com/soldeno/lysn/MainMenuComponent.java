package com.soldeno.lysn;

import com.soldeno.lysn.authentication.ProtectorVerifyCallback;
import com.soldeno.lysn.live.broadcaster.BroadcastActivityEntryPoint;
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportEntryPoint;
import com.soldeno.lysn.live.player.PlayEntryPoint;
import com.soldeno.lysn.live.player.receive.PlayReceiveInjector;
import com.soldeno.lysn.live.replay.ReplayActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity component: injects the Hilt activities and hands out their ViewModel factory and
 * fragment component builder.
 */
public abstract class MainMenuComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        MainMenuCallback, ReplayActivityEntryPoint, PlayEntryPoint, BroadcastActivityEntryPoint, PlayReceiveInjector,
        BroadcastReportEntryPoint, ProtectorVerifyCallback {
}
