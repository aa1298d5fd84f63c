/*
 * Exposes push registration to a Cordova web layer. execute stores the incoming callback context
 * in the static cbCtx, then routes to registerPush or unregisterPush; any other action returns
 * false. Registration waits one second, initializes ManagerPush, and only after that succeeds
 * requests registration, sending the device token back through cbCtx. Every failure goes through
 * error(), which keeps the JavaScript callback open.
 */
package com.landevio.plugin_jxdpush.push;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.push.callback.InitializationCallBack;
import com.garnedor.push.callback.RegisteredPushCallBack;
import com.garnedor.push.callback.UnRegisteredPushCallBack;
import com.garnedor.push.manager.ManagerPush;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class PushPlugin extends CordovaPlugin {
  public final static String ACTION_REGISTERPUSH = "registerPush";
  public final static String ACTION_UNREGISTERPUSH = "unregisterPush";
  /**
   * Static and shared by every instance, so each execute call replaces it and any pending
   * asynchronous result reports to the most recent context.
   */
  public static CallbackContext cbCtx;

  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
      throws JSONException {
    // Assigned before dispatch because the success callbacks and error() all read cbCtx rather
    // than the callbackContext parameter.
    cbCtx = callbackContext;
    if (action.equals(ACTION_REGISTERPUSH)) {
      registerPush(cordova.getActivity());
    } else if (action.equals(ACTION_UNREGISTERPUSH)) {
      unregisterPush(new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
          cbCtx.success();
        }

        @Override
        public void onError(Exception exception) {
          error(exception != null ? exception.getMessage() : "取消注册失败");
        }

        @Override
        public void onStart() {

        }
      });
    } else {
      // Returning false tells Cordova the action is not handled by this plugin.
      return false;
    }
    return true;
  }

  void error(String errorMsg) {
    PluginResult res = new PluginResult(PluginResult.Status.ERROR, errorMsg);
    // Keeping the callback means the JavaScript side can still receive a later result on this same
    // context after an error.
    res.setKeepCallback(true);
    cbCtx.sendPluginResult(res);
  }

  public void registerPush(final AppCompatActivity activity) {
    try {
      // Blocks the calling thread for one second before initialization; an interrupt is only
      // printed and initialization still runs.
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    ManagerPush.getInstance().initialize(activity, new InitializationCallBack<Boolean>() {
      @Override
      public void onSuccess(Boolean initialized) {
        // Registration starts inside the initialization success callback, so it never runs when
        // initialization reports an error.
        ManagerPush.getInstance().registerPush(new RegisteredPushCallBack<String>() {
          @Override
          public void onSuccess(final String deviceToken) {

            // 注册成功，返回推送token
            cbCtx.success(deviceToken);

          }

          @Override
          public void onError(Exception e) {
            // A null exception falls back to the fixed failure message.
            error(e != null ? e.getMessage() : "注册失败");
          }

        });
      }

      @Override
      public void onError(Exception e) {
        if (e != null) {
          e.printStackTrace();
        }
        error(e != null ? e.getMessage() : "注册失败");
      }
    });
  }

  // 取消注册
  public void unregisterPush(final ResultCallback<Boolean> resultCallback) {
    // cancelPush runs twice. The outer result cancelled is what gets reported, and the inner one
    // is ignored.
    ManagerPush.getInstance().cancelPush(new UnRegisteredPushCallBack<Boolean>() {
      @Override
      public void onSuccess(Boolean cancelled) {
        ManagerPush.getInstance().cancelPush(new UnRegisteredPushCallBack<Boolean>() {
          @Override
          public void onSuccess(final Boolean cancelledAgain) {
            resultCallback.onSuccess(cancelled);
          }

          @Override
          public void onError(Exception e) {
            resultCallback.onError(e);
          }
        });

      }

      // An outer failure is logged and passed on to resultCallback.
      @Override
      public void onError(Exception e) {
        e.printStackTrace();
        Log.e("pushsdk", "初始化SDK:出错了" + e.getMessage());
        resultCallback.onError(e);
      }
    });
  }
}
