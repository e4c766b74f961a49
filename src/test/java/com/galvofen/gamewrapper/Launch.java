/*
 * Walks the whole start path once and prints each step. It builds and sets up the main screen,
 * takes the intent that screen started, creates the game screen from it, reads the URL its WebView
 * was last told to load, and fetches that URL from the app's local server.
 */
package com.galvofen.gamewrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The start: does the device's part in Robolectric and prints what the screen holds.
 * Run with {@code mvn -q test -Dtest=Launch}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Activity: " + main.getClass().getName());
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Only create() runs, so the last loaded URL is still the game page and not a lifecycle
        // JavaScript call.
        Activity game = Robolectric.buildActivity(MyWebActivity.class, intent).create().get();
        System.out.println("Activity: " + game.getClass().getName());
        String url = shadowOf((WebView) game.findViewById(R.id.web_view)).getLastLoadedUrl();
        System.out.println("WebView loads: " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        System.out.println("Server: " + connection.getResponseCode() + " " + connection.getResponseMessage()
                + ", " + connection.getContentType());
        // Statuses of 400 and up make getInputStream throw, so the body of such an answer is read
        // from the error stream instead.
        InputStream body = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        System.out.println(new String(body.readAllBytes(), "UTF-8"));
    }
}
