/*
 * Implements one Consumer whose behaviour is picked by an integer id fixed at construction, paired
 * with one captured object, f$0. Each case casts f$0 and the accepted argument to the types it
 * expects and performs one action: merging a plugin's registry, forwarding to static helpers on
 * module interfaces, MraidInteractor and presenters, setting one builder field, or wiring and
 * tearing down views and dialogs. The id and the captured object must be created as a matching
 * pair, or accept fails with ClassCastException. Case 28 builds a second instance with id 29,
 * which has no case of its own and is served by default.
 */
package com.smaato.sdk.core.openmeasurement;

import android.app.Dialog;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.BrowserPresenter;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$1;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$1;
import com.smaato.sdk.richmedia.widget.ExpandManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import io.grpc.okhttp.AsyncSink$3;

import java.lang.ref.WeakReference;

public final /* synthetic */ class DiOMLayer$$ExternalSyntheticLambda0 implements Consumer {
    /**
     * Selects the branch accept runs: values 0 to 28 have their own cases, and any other value,
     * including the 29 used by case 28, falls to default.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The single captured value; its runtime type must match what the chosen case casts it to,
     * otherwise accept throws ClassCastException.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DiOMLayer$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Dispatch depends only on the id; the argument is cast per case, so passing the wrong
        // argument type also throws ClassCastException.
        switch (this.$r8$classId) {
            // The captured registry absorbs every registration from the plugin passed in, the same
            // merge DiOMLayer.registerPlugins performs.
            case 0:
                ((DiRegistry) this.f$0).addFrom(((ViewabilityPlugin) obj).diRegistry());
                return;
            case 1:
                BannerModuleInterface.$r8$lambda$AqtZfa0jbIlRUVPfcjx82_5yr2I((BannerModuleInterface) this.f$0, (DiRegistry) obj);
                return;
            case 2:
                SmaatoSdkBrowserActivity.$r8$lambda$cVtpvvt2zsuBU4yNZbGm5lQLVdk((SmaatoSdkBrowserActivity) this.f$0, (BrowserPresenter) obj);
                return;
            case 3:
                CoreModuleInterface.$r8$lambda$bRsayqVeiRZ2GGAPly6bmC9ManY((CoreModuleInterface) this.f$0, (DiRegistry) obj);
                return;
            case 4:
                SmaatoSdkViewModel.$r8$lambda$5j9F4d6aXdXLCUP2ddHkbM74e1k((SmaatoSdkViewModel) this.f$0, (String) obj);
                return;
            // Roles are reversed here: the argument is the listener and the captured value is the
            // error, so one instance can report the same failure to each listener it is applied
            // to.
            case 5:
                ((EventListener) obj).onAdFailedToLoad((InterstitialRequestError) this.f$0);
                return;
            case 6:
                InterstitialModuleInterface.$r8$lambda$JuGl_HuPl2hsQ4LXEt0Mt9BzOCc((InterstitialModuleInterface) this.f$0, (DiRegistry) obj);
                return;
            case 7:
                NativeModuleInterface.$r8$lambda$6wHqiIee95XFh9kcr4GQMrDDpdY((NativeModuleInterface) this.f$0, (DiRegistry) obj);
                return;
            // The view model's renderer reference is cleared before the renderer's view is
            // destroyed, so the view model no longer reaches a renderer whose view is gone.
            case 8:
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) obj;
                NativeAdViewModel$1 viewModelCallback = (NativeAdViewModel$1) this.f$0;
                viewModelCallback.this$0.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                return;
            case 9:
                RewardedAdsModuleInterface.$r8$lambda$XP3qWpOzvgodo71aVJbEzkUmdMk((RewardedAdsModuleInterface) this.f$0, (DiRegistry) obj);
                return;
            // Runs the given action and then schedules the RepeatableActionScheduler reached
            // through the captured object again, so the action repeats; if the action throws, no
            // rescheduling happens.
            case 10:
                Runnable runnable = (Runnable) obj;
                AsyncSink$3 scheduledAction = (AsyncSink$3) this.f$0;
                // getClass throws NullPointerException on a null captured object, so a missing
                // scheduler holder fails before the action runs.
                scheduledAction.getClass();
                runnable.run();
                ((RepeatableActionScheduler) scheduledAction.this$0).schedule();
                return;
            // Cases 11 to 17 hand one captured MRAID value together with the callback to a
            // MraidInteractor static helper.
            case 11:
                MraidInteractor.$r8$lambda$1mrXTFACfKdJjVLdLYc8_DSw92s((MraidAppOrientation) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 12:
                MraidInteractor.$r8$lambda$iWZKAghbGNozgOrz8cyWt_7eh_0((PlacementType) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 13:
                MraidInteractor.$r8$lambda$foWLNGqF9BJW3FVZauK_PqwzPFw((MraidAudioVolumeLevel) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 14:
                MraidInteractor.$r8$lambda$aFjkrXwe5myv4hKjcrZOBVI_e_c((MraidExposureProperties) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 15:
                MraidInteractor.$r8$lambda$NutTbERDAYJfDGxM5TeRgK6jixY((MraidOrientationProperties) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 16:
                MraidInteractor.$r8$lambda$WHJHLvnLc3hlrQs1FO5iNPvP99I((MraidLocationProperties) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 17:
                MraidInteractor.$r8$lambda$k4J_vX_IKUW6FEcKJSyjrNvZMw4((MraidStateMachineFactory.State) this.f$0, (MraidInteractor.Callback) obj);
                return;
            case 18:
                MraidPresenterImpl.$r8$lambda$P3nA6aLWp_CR_KtQH3NkSpZBYTw((Whatever) this.f$0, (Consumer) obj);
                return;
            // Restores the original orientation through the presenter's orientation manager, using
            // the content view's context.
            case 19:
                RichMediaAdContentView richMediaAdContentView = (RichMediaAdContentView) obj;
                MraidPresenterImpl$1 presenterCallback = (MraidPresenterImpl$1) this.f$0;
                MraidPresenterImpl mraidPresenterImpl = presenterCallback.this$0;
                mraidPresenterImpl.orientationManager.restoreOriginalOrientation(richMediaAdContentView.getContext());
                return;
            // The dialog is dismissed first and the field then nulled, so the manager stops
            // holding a dialog that is already closed.
            case 20:
                Dialog dialog = (Dialog) obj;
                ExpandManager expandManager = (ExpandManager) this.f$0;
                expandManager.getClass();
                dialog.dismiss();
                expandManager.dialog = null;
                return;
            // Unboxes the argument; a null Boolean would throw NullPointerException here.
            case 21:
                ((RichMediaAdContentView.Callback) this.f$0).onUseCustomClose(((Boolean) obj)
                        .booleanValue());
                return;
            // Cases 22 to 26 each copy the argument into one field of the captured builder.
            case 22:
                ((CompanionAds.Builder) this.f$0).setRequired((CompanionAds.Required) obj);
                return;
            case 23:
                ((Extension.Builder) this.f$0).setType((String) obj);
                return;
            case 24:
                ((IconClicks.Builder) this.f$0).setIconClickThrough((String) obj);
                return;
            case 25:
                ((VastTree.Builder) this.f$0).setVersion((String) obj);
                return;
            case 26:
                ((ViewableImpression.Builder) this.f$0).setId((String) obj);
                return;
            case 27:
                VastVideoPlayerPresenter.$r8$lambda$q_J_TPgv_mKZgC_lJU8DywTPblU((VastVideoPlayerPresenter) this.f$0, (VastVideoAdPlayerView) obj);
                return;
            // Attaches a view to the captured presenter: the presenter keeps only a weak reference
            // so it does not keep the view alive, the view gets the presenter, and the mute icon
            // is synced with the current volume.
            case 28:
                VideoPlayerView videoPlayerView = (VideoPlayerView) obj;
                VideoPlayerPresenter videoPlayerPresenter = (VideoPlayerPresenter) this.f$0;
                videoPlayerPresenter.getClass();
                videoPlayerPresenter.videoPlayerViewRef = new WeakReference<>(videoPlayerView);
                videoPlayerView.setVideoPlayerPresenter(videoPlayerPresenter);
                // The muted icon shows only when volume equals exactly 0.0f; for example 0.0f
                // gives true and 0.5f gives false.
                videoPlayerView.changeMuteIcon(videoPlayerPresenter.videoPlayer.getCurrentVolume() == 0.0f);
                // Settings are applied only when non-null; id 29 has no case, so the new instance
                // runs the default branch against this view.
                Objects.onNotNull(videoPlayerPresenter.videoSettings, new DiOMLayer$$ExternalSyntheticLambda0(videoPlayerView, 29));
                return;
            // Sets the captured view's skip button size from the closeButtonSize of the accepted
            // settings.
            default:
                ((VideoPlayerView) this.f$0).setSkipButtonSize(((VideoSettings) obj).closeButtonSize);
                return;
        }
    }
}
