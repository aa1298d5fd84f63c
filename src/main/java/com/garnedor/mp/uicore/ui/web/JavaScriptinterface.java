/*
 * Bridge object exposing closeActivity, which page JavaScript can call to finish the hosting
 * Activity when one was given.
 */
package com.garnedor.mp.uicore.ui.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JavaScriptinterface {
    Activity context;

    public JavaScriptinterface(Activity context){
        this.context = context;
    }
    @JavascriptInterface
    public void closeActivity() {
        if(context != null) {
            context.finish();
        }
    }
}
