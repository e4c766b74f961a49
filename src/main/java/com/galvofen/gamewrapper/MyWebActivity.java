/*
 * Hosts the HTML5 game in a full-screen WebView. onCreate fixes the window and orientation and
 * enables JavaScript and storage. It registers two bridge objects, which the page reaches as
 * RewardVideo and GameJs, then loads the game from the local asset server using the "path" extra.
 * Native events travel back to the page through eveJs, which runs a javascript: URL that calls a
 * window function. These events are ad results and the hide and show notices sent on pause and
 * resume.
 */
package com.galvofen.gamewrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ad.GameConfig;

public class MyWebActivity extends Activity {
    private WebView mWebView;
    AlertDialog exitDialog;
    FrameLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不显示系统的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int currentOrientation = getRequestedOrientation();
        //  game  Vertical or horizontal screening
        if (currentOrientation != GameConfig.SCREEN_ORIENTATION) {
            setRequestedOrientation(GameConfig.SCREEN_ORIENTATION);
        }
        setContentView(R.layout.activity_my_web);

        String path = getIntent().getStringExtra("path");
        mWebView = findViewById(R.id.web_view);
        mBannerContainer = findViewById(R.id.banner_container);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);  //Enable JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//Support JS new window
        webSettings.setDomStorageEnabled(true); // Enable DOM storage APIs if they are supported.
        webSettings.setAppCachePath(getApplicationContext() // Set the application cache path.
                .getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true); // Enable the file API.
        webSettings.setAppCacheEnabled(true); // Enable the Application Cache API.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        // Each ad result becomes a call to the matching window function in the page; the start
        // event is not forwarded.
        mWebView.addJavascriptInterface(new RewardVideoInterface(this,mBannerContainer,new RewardVideoInterface.AdCallback() {
            @Override
            public void onAdShowSuccess() {
                eveJs("window.onAdShowSuccess();");
            }

            @Override
            public void onAdShowFailed() {
                eveJs("window.onAdShowFailed();");
            }

            @Override
            public void onAdShowSkip() {
                eveJs("window.onAdShowSkip();");
            }

            @Override
            public void onAdStart() {

            }
        }), "RewardVideo");
        mWebView.addJavascriptInterface(new GameJs(this), "GameJs");
        mWebView.loadUrl("http://localhost:8010/game/h5game/" + path + "/index.html");

    }

    @Override
    protected void onPause() {
        super.onPause();
        eveJs("window.onActivityHide();");

    }

    @Override
    protected void onResume() {
        super.onResume();
        eveJs("window.onActivityShow();");
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the page; it asks for confirmation, and confirming ends the whole
        // process with System.exit, which also stops the local server.
        exitDialog = new AlertDialog.Builder(this)
                .setTitle("退出游戏")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .setNegativeButton("再玩一会", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitDialog != null && exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }
                    }
                }).create();
        exitDialog.show();
    }

    public void eveJs(String msg) {
        // Posting to the UI thread lets this be called from any thread, including JavaScript
        // bridge threads; WebView may only be touched on the UI thread.
        runOnUiThread(() -> mWebView.loadUrl("javascript:" + msg));
    }
}
