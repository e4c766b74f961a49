/*
 * Tests the ad waterfall that AdManager runs over its static adList, through the page's
 * RewardVideo interface and through AdManager's own load calls. Each test gets a fresh copy of the
 * list taken before it runs, and @After writes that copy back. This lets useNetworks put TestAd
 * networks, or the real AdMob and Audience Network entries in another order, in front of
 * AdManager. The AdMob and Audience Network SDK classes in this build load at once and play a show
 * through at once, so results can be read right after each call from the shared call log, the
 * banner container or the WebView's last loaded URL.
 */
package com.galvofen.gamewrapper.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ad.GameConfig;
import com.galvofen.gamewrapper.MyApplication;
import com.galvofen.gamewrapper.MyWebActivity;
import com.galvofen.gamewrapper.R;
import com.galvofen.gamewrapper.RewardVideoInterface;
import com.google.android.gms.ads.LoadAdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * JUnit makes a new instance for each test, so this copy holds the networks the application
     * registered at start-up, before this test changed anything.
     */
    private final List<BaseAd> networks = new ArrayList<>(AdManager.adList);
    /**
     * Shared by all TestAd instances, so the order of entries shows the order in which AdManager
     * asked the networks.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Never created; the tests that use it only pass it to AdManager's loads.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @After
    public void restoreNetworks() {
        // The list is cleared and refilled rather than replaced, so AdManager keeps the same list
        // object.
        AdManager.adList.clear();
        AdManager.adList.addAll(networks);
    }

    /** A network of the tests' own: it records each call and loads when {@code loads} says so. */
    class TestAd extends BaseAd {
        final String name;
        final boolean loads;

        TestAd(String name, boolean loads) {
            this.name = name;
            this.loads = loads;
        }

        /**
         * The callback runs before load returns. A failing network therefore hands the load to the
         * next one within the same AdManager call, which fixes the order checked in
         * failedLoadsFallThroughThenRestartAfterFiveSeconds.
         */
        private void load(String what, AdType type, AdLoadCallback callback) {
            calls.add(name + " " + what);
            if (loads) {
                callback.onAdLoadSuccess(type);
            } else {
                callback.onAdLoadFail(type);
            }
        }

        @Override protected void init() {}
        @Override protected void loadSplashAd(Activity a, AdLoadCallback c) { load("splash", AdType.Splash, c); }
        @Override protected void loadBanner(Activity a, AdLoadCallback c) { load("banner", AdType.Banner, c); }
        @Override protected void loadRewardAd(Activity a, AdLoadCallback c) { load("reward", AdType.RewardVideo, c); }
        /**
         * Returning false means there is nothing to show. The "has none" case in
         * rewardedVideoSkippedOrFailedTellsThePage relies on this for showRewardAd.
         */
        @Override protected boolean showBanner(ViewGroup container) { return false; }
        @Override protected boolean showRewardAd(Activity a, RewardAdCallback c) { return false; }

        @Override
        protected boolean showSplashAd(Activity a) {
            // Logged so the splash test can see that only the network whose load succeeded is
            // asked to show.
            calls.add(name + " shows splash");
            return true;
        }
    }

    private void useNetworks(BaseAd... ads) {
        // The order of the arguments becomes the order in which networks are tried.
        AdManager.adList.clear();
        AdManager.adList.addAll(Arrays.asList(ads));
    }

    private static MyWebActivity gameScreen() {
        return Robolectric.buildActivity(MyWebActivity.class,
                new Intent().putExtra("path", GameConfig.GAME_PATH)).create().get();
    }

    private static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web_view));
    }

    @Test
    public void appStartInitialisesEveryNetwork() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Exactly two networks are registered at start, AdMob first and Audience Network second.
        assertEquals(2, AdManager.adList.size());
        assertTrue(AdManager.adList.get(0) instanceof AdMobAd);
        assertTrue(AdManager.adList.get(1) instanceof FacebookAd);
        for (BaseAd ad : AdManager.adList) {
            // Each network holds the application context, not an activity.
            assertSame(RuntimeEnvironment.getApplication(), ad.context);
        }
    }

    @Test
    public void pageShowsAndHidesTheBanner() {
        MyWebActivity screen = gameScreen();
        RewardVideoInterface page = (RewardVideoInterface) web(screen).getJavascriptInterface("RewardVideo");
        ViewGroup container = screen.findViewById(R.id.banner_container);
        page.showBanner();
        assertEquals(1, container.getChildCount());
        // The banner added is AdMob's own AdView, because AdMob is first and its load reports
        // success.
        assertSame(((AdMobAd) AdManager.adList.get(0)).adView, container.getChildAt(0));
        page.hideBanner();
        assertEquals(0, container.getChildCount());
        // AdMob's banner fails (as when a refresh finds none): the load falls to Audience Network,
        // whose banner is then shown, and shown again without a second copy
        ((AdMobAd) networks.get(0)).adView.getAdListener().onAdFailedToLoad(new LoadAdError());
        page.showBanner();
        page.showBanner();
        assertEquals(1, container.getChildCount());
        // networks holds the same objects as the original list, so its entry 1 is the Audience
        // Network instance that AdManager used.
        assertSame(((FacebookAd) networks.get(1)).adView, container.getChildAt(0));
    }

    @Test
    public void rewardedVideoRewardsThePageAndLoadsTheNext() {
        MyWebActivity screen = gameScreen();
        AdMobAd adMob = (AdMobAd) AdManager.adList.get(0);
        // Keeps the ad object from before the show, so the check below can see that a new one
        // replaced it.
        Object shown = adMob.rewardedAd;
        ((RewardVideoInterface) web(screen).getJavascriptInterface("RewardVideo")).startRewardVideo();
        // AdMob's show runs opened, reward earned and closed at once, so the page hears success.
        assertEquals("javascript:window.onAdShowSuccess();", web(screen).getLastLoadedUrl());
        assertNotSame(shown, adMob.rewardedAd);
    }

    @Test
    public void audienceNetworkPlaysTheVideoToItsRewardWhenAdMobHasNone() {
        MyWebActivity screen = gameScreen();
        RewardVideoInterface page = (RewardVideoInterface) web(screen).getJavascriptInterface("RewardVideo");
        BaseAd adMob = networks.get(0), audienceNetwork = networks.get(1);
        // The failing TestAd comes first, so a load made after a show goes on to Audience Network.
        useNetworks(new TestAd("no fill", false), audienceNetwork, adMob);
        page.startRewardVideo(); // AdMob plays its video; the next load reaches Audience Network
        useNetworks(adMob, audienceNetwork);
        // Placed between two shows that expect the same callback, so the assertion below cannot
        // pass on the earlier show's URL.
        screen.eveJs("reset");
        page.startRewardVideo(); // AdMob's video is used up
        assertEquals("javascript:window.onAdShowSuccess();", web(screen).getLastLoadedUrl());

        useNetworks(new TestAd("no fill", false), audienceNetwork);
        // The first network fails, so this load ends at Audience Network, whose video the next
        // show plays.
        AdManager.loadRewardAd(screen);
        screen.eveJs("reset");
        page.startRewardVideo(); // the next load reaches Audience Network while its video plays
        assertEquals("javascript:window.onAdShowSuccess();", web(screen).getLastLoadedUrl());
    }

    @Test
    public void rewardedVideoSkippedOrFailedTellsThePage() {
        MyWebActivity screen = gameScreen();
        RewardVideoInterface page = (RewardVideoInterface) web(screen).getJavascriptInterface("RewardVideo");
        // This network starts the video and closes it without a reward, which the page hears as a
        // skip.
        useNetworks(new TestAd("closes unrewarded", true) {
            @Override
            protected boolean showRewardAd(Activity a, RewardAdCallback callback) {
                callback.onRewardStart();
                callback.onRewardClose();
                return true;
            }
        });
        page.startRewardVideo();
        assertEquals("javascript:window.onAdShowSkip();", web(screen).getLastLoadedUrl());

        useNetworks(new TestAd("fails to show", true) {
            @Override
            protected boolean showRewardAd(Activity a, RewardAdCallback callback) {
                // Showing reports an error, which the page hears as a failed show.
                callback.onError();
                return true;
            }
        });
        page.startRewardVideo();
        assertEquals("javascript:window.onAdShowFailed();", web(screen).getLastLoadedUrl());

        // Loads but has no video to show, because showRewardAd keeps its default of false.
        useNetworks(new TestAd("has none", true));
        screen.eveJs("reset"); // so that the failure below is heard anew
        page.startRewardVideo();
        assertEquals("javascript:window.onAdShowFailed();", web(screen).getLastLoadedUrl());
    }

    @Test
    public void failedLoadsFallThroughThenRestartAfterFiveSeconds() {
        useNetworks(new TestAd("first", false), new TestAd("second", false));
        AdManager.loadBanner(activity);
        AdManager.loadRewardAd(activity);
        // Each load tries every network in list order before the next load starts: the banner goes
        // through both networks, then the reward does.
        assertEquals(Arrays.asList("first banner", "second banner", "first reward", "second reward"), calls);
        calls.clear();
        // At 4900 ms no retry has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, calls.size());
        // At 5000 ms both failed loads start again. Only the set of calls and their count are
        // checked, because the order of the two retries is not fixed here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.containsAll(Arrays.asList("first banner", "second banner", "first reward", "second reward")));
        assertEquals(4, calls.size());
    }

    @Test
    public void splashFallsThroughToTheNetworkThatLoadsIt() {
        useNetworks(new TestAd("first", false), new TestAd("second", true));
        AdManager.loadSplashAd(activity);
        // The first network fails, so the second loads the splash and is the only one asked to
        // show it.
        assertEquals(Arrays.asList("first splash", "second splash", "second shows splash"), calls);

        calls.clear();
        useNetworks(new TestAd("first", false), new TestAd("second", false));
        AdManager.loadSplashAd(activity);
        // When every splash load fails, no retry is made even after ten seconds, unlike banner and
        // reward loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("first splash", "second splash"), calls);
    }
}
