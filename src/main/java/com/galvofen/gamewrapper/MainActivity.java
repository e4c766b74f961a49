/*
 * Launch screen that starts the local asset server, then immediately opens MyWebActivity on the
 * configured game path and closes itself.
 */
package com.galvofen.gamewrapper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ad.GameConfig;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // A start failure is only printed, so the web activity is still opened.
            AppServer.startServer(getApplication());
        } catch (IOException e) {
            e.printStackTrace();
        }
        go(null);
    }

    /**
     * Can serve as a layout click handler; the view is ignored, which is why onCreate passes null.
     * Calling finish() keeps back from returning here, unlike go1 and go2.
     */
    public void go(View v) {
        Intent intent = new Intent(this, MyWebActivity.class);
        intent.putExtra("path", GameConfig.GAME_PATH);
        startActivity(intent);
        finish();
    }
    public void go1(View v) {
        Intent intent = new Intent(this, MyWebActivity.class);
        intent.putExtra("path", "brainbomb/v2020032701");
        startActivity(intent);
    }
    public void go2(View v) {
        Intent intent = new Intent(this, MyWebActivity.class);
        intent.putExtra("path", "doudizhu/v2020042301");
        startActivity(intent);
    }

}
