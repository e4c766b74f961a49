/*
 * Robolectric tests drive the app's screens without a device and read the results through shadows.
 * The main screen is run through its lifecycle, the intent it starts is checked, and that intent
 * is fed to the game screen, whose window, WebView and JavaScript interfaces are inspected. Server
 * answers are fetched over real HTTP on port 8010, so each test that does this launches the main
 * screen first. The page's interfaces are called directly, as the page would call them, and their
 * effects are read from toasts, dialogs and the last loaded URL.
 */
package com.galvofen.gamewrapper;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.ad.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Page of the configured game. Game URLs are built as "/game/h5game/" + path + "/index.html",
     * so this matches GameConfig.GAME_PATH "kongfumaster/v2020040302"; the launch and full-screen
     * tests both rely on that.
     */
    private static final String PAGE = "/game/h5game/kongfumaster/v2020040302/index.html";

    /** Starts the app as the launcher does; the server it starts is bound once per test JVM. */
    private static Activity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the main screen's
        // start-up work, including starting the server and the game screen, has already happened
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MyWebActivity gameScreen(Intent intent) {
        // Only create() runs here, not onResume. The WebView's last loaded URL therefore stays the
        // game page rather than the onActivityShow call seen in pauseAndResumeTellThePage.
        return Robolectric.buildActivity(MyWebActivity.class, intent).create().get();
    }

    private static ShadowWebView web(Activity screen) {
        // The cast selects the shadowOf overload that returns a ShadowWebView.
        return shadowOf((WebView) screen.findViewById(R.id.web_view));
    }

    /** Status, content type and body of the app's server's answer. */
    private static String[] get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8010" + path).openConnection();
        int status = connection.getResponseCode();
        // getInputStream throws for statuses of 400 and up, so those bodies come from the error
        // stream. That stream can be null when there is no body, which the "" fallback below
        // covers.
        InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        // Index 0 is the status as text, for example "404"; index 1 is the Content-Type; index 2
        // is the body decoded as UTF-8.
        return new String[] {String.valueOf(status), connection.getContentType(),
                body == null ? "" : new String(body.readAllBytes(), UTF_8)};
    }

    @Test
    public void launchStartsTheServerAndOpensTheConfiguredGame() throws Exception {
        Activity main = launch();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next started activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(GameConfig.GAME_PATH, intent.getStringExtra("path"));
        // After starting the game, the main screen finishes itself.
        assertTrue(main.isFinishing());
        String[] page = get(PAGE);
        assertEquals("200", page[0]);
        assertEquals("text/html", page[1]);
        assertTrue(page[2].contains("<h1>kongfumaster</h1>"));
    }

    @Test
    public void otherGamesOpenTheirOwnPage() {
        Activity main = launch();
        // Drops the intent from the automatic start at launch, so the next intent taken comes from
        // the click.
        shadowOf(main).getNextStartedActivity();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        String[] paths = {"brainbomb/v2020032701", "doudizhu/v2020042301"};
        for (int i = 0; i < paths.length; i++) {
            // Child 0 is skipped: buttons 1 and 2 must open the two games in paths, in that order.
            buttons.getChildAt(i + 1).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(paths[i], intent.getStringExtra("path"));
            assertEquals("http://localhost:8010/game/h5game/" + paths[i] + "/index.html",
                    web(gameScreen(intent)).getLastLoadedUrl());
        }
    }

    @Test
    public void serverAnswersAssetsWithTheirTypeAndElse404() throws Exception {
        launch();
        String dir = "/game/h5game/kongfumaster/v2020040302/";
        // The content type follows the extension: .js gives application/javascript and .css gives
        // text/css.
        assertEquals("application/javascript", get(dir + "bridge.js")[1]);
        assertEquals("text/css", get(dir + "style.css")[1]);
        String[] root = get("/");
        assertEquals("200", root[0]);
        // The root is answered with the literal body "index", not a file.
        assertEquals("index", root[2]);
        // Unknown paths get 404, both outside a game directory and inside one.
        assertEquals("404", get("/favicon.ico")[0]);
        assertEquals("404", get(dir + "missing.js")[0]);
    }

    @Test
    public void getFromAssetsGivesTheTextOrEmpty() throws Exception {
        // The server object is built directly on the application, so no socket is used. Asset
        // paths here have no leading slash.
        AppServer server = new AppServer(RuntimeEnvironment.getApplication());
        String page = "game/h5game/brainbomb/v2020032701/index.html";
        // Reads the same file from disk, relative to the module directory the tests run in, and
        // expects identical text.
        assertEquals(Files.readString(Paths.get("src/main/assets", page)),
                server.getFromAssets(page));
        // A missing asset yields an empty string rather than an exception.
        assertEquals("", server.getFromAssets("game/missing.html"));
    }

    @Test
    public void gameScreenIsFullScreenWithBothInterfaces() {
        MyWebActivity screen = gameScreen(new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("path", GameConfig.GAME_PATH));
        assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Tests the FLAG_FULLSCREEN bit alone, because other window flags may also be set.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(GameConfig.SCREEN_ORIENTATION, screen.getRequestedOrientation());
        WebView webView = screen.findViewById(R.id.web_view);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://localhost:8010" + PAGE, web(screen).getLastLoadedUrl());
        // The interfaces are registered under the names the page script uses: "RewardVideo" and
        // "GameJs".
        assertTrue(web(screen).getJavascriptInterface("RewardVideo") instanceof RewardVideoInterface);
        assertTrue(web(screen).getJavascriptInterface("GameJs") instanceof GameJs);
    }

    @Test
    public void pauseAndResumeTellThePage() {
        ActivityController<MyWebActivity> screen = Robolectric.buildActivity(MyWebActivity.class,
                new Intent().putExtra("path", GameConfig.GAME_PATH)).setup();
        // setup() runs onResume, whose JavaScript call replaces the page as the last loaded URL.
        assertEquals("javascript:window.onActivityShow();", web(screen.get()).getLastLoadedUrl());
        screen.pause();
        assertEquals("javascript:window.onActivityHide();", web(screen.get()).getLastLoadedUrl());
    }

    @Test
    public void backShowsTheExitDialogThatKeepsPlaying() {
        MyWebActivity screen = gameScreen(new Intent().putExtra("path", GameConfig.GAME_PATH));
        // Back shows the exit dialog instead of closing the screen.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("再玩一会", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button's dismiss is posted to the main looper, so the looper must be idled before
        // isShowing becomes false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageToasts() {
        ShadowWebView web = web(gameScreen(new Intent().putExtra("path", GameConfig.GAME_PATH)));
        ((RewardVideoInterface) web.getJavascriptInterface("RewardVideo")).showInteractionAd();
        // The toast text is the method's own name.
        assertEquals("showInteractionAd", ShadowToast.getTextOfLatestToast());
        GameJs gameJs = (GameJs) web.getJavascriptInterface("GameJs");
        // The boolean picks the duration: true gives LENGTH_LONG and false gives LENGTH_SHORT.
        gameJs.showToast("long", true);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        gameJs.showToast("short", false);
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
