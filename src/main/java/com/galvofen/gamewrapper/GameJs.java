/*
 * Exposes showToast to page JavaScript as GameJs; true gives a long toast, false a short one.
 */
package com.galvofen.gamewrapper;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class GameJs {
    private Context context;
    public GameJs(Context context) {
        this.context = context;
    }
    @JavascriptInterface
    public void showToast(String content,boolean isShow){
        Toast.makeText(context,content,isShow?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }
}
