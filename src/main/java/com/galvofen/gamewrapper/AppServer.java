/*
 * Serves the app's bundled assets over HTTP on localhost port 8010, so the game WebView can load
 * its pages from an http address. startServer builds one instance and starts it. serve then maps
 * each request path straight to an asset path, picks a content type from the extension the path
 * contains, and streams the asset back. It answers 404 when the asset cannot be opened. The host
 * and port must match the URL that MyWebActivity loads.
 */
package com.galvofen.gamewrapper;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppServer extends NanoHTTPD {

    /**
     * Common mime type for dynamic content: binary
     */
    public static final String MIME_DEFAULT_BINARY = "application/octet-stream";

    /**
     * Default Mime type
     */
    public static final String EN_CONTENT_TYPE_DEFAUL = "application/x-www-form-urlencoded";

    /**
     * Mult data Mime type
     */
    public static final String EN_CONTENT_TYPE_MULT_DATA = "multipart/form-data";

    private static final String TAG = "AppServer";

    public static final String MIME_PLAINTEXT = "text/plain";
    public static final String MIME_HTML = "text/html";
    public static final String MIME_XML = "text/xml";
    public static final String MIME_CSS = "text/css";
    public static final String MIME_JS = "application/javascript";
    public static final String MIME_PNG = "image/png";
    public static final String MIME_MP3 = "audio/mpeg";
    public static final String MIME_MP4 = "video/mp4";


    private String mFilePath = null;

    private String sessionId = "";
    private Application application;

    // 启动服务
    public static void startServer(Application application) throws IOException {
        // Uses NanoHTTPD's default socket read timeout, and false runs the listener on a
        // non-daemon thread; a bind failure propagates as IOException to the caller.
        new AppServer(application).start(SOCKET_READ_TIMEOUT, false);
        Log.e(TAG, "\n" +
                "Running! Point your browsers to http://localhost:8010/ \n");
    }

    public AppServer(Application application) {
        super("localhost", 8010);
        this.application = application;
    }

    @Override
    public Response serve(IHTTPSession session) {

        String uri = session.getUri();

        if (uri.equals("/favicon.ico")) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "", "");
        }

        //去掉前面的"/"
        if (uri.startsWith("/")) {
            // Asset paths are relative, so the leading slash is dropped:
            // "/game/h5game/x/index.html" opens asset "game/h5game/x/index.html".
            uri = uri.substring(1, uri.length());
        }

        if (TextUtils.isEmpty(uri)) {
            return newFixedLengthResponse("index");
        }

        // 获取Assets中的文件
        String type;
        // The type is chosen by substring match in this order; anything else, including the
        // index.html example above, is sent as text/html.
        if (uri.contains(".js")) {
            type = MIME_JS;
        } else if (uri.contains(".css")) {
            type = MIME_CSS;
        } else if (uri.contains(".png")) {
            type = MIME_PNG;
        } else {
            type = MIME_HTML;
        }
        try {

            InputStream inputStream = application.getResources().getAssets().open(uri);

            // The response length is taken from available() on the freshly opened asset stream.
            return newFixedLengthResponse(Response.Status.OK, type, inputStream, inputStream.available());
        } catch (IOException e) {
            Log.e(TAG, "serve: " + e.getMessage());
            e.printStackTrace();
        }

        return newFixedLengthResponse(Response.Status.NOT_FOUND, "", "");

    }

    // 获取Assets文件夹中的 json，js 等文件 （只适用于获取小文件，因为多次拼接字符串）
    public String getFromAssets(String fileName) {
        // Reads the asset line by line and appends a newline after every line, including the last;
        // it returns an empty string if opening or reading throws.
        try (InputStreamReader inputReader = new InputStreamReader(application.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line + "\n";
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
