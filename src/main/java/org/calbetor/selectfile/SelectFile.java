/*
 * Cordova plugin that opens the file picker activity for the selectFile action and reports the
 * picked files to JavaScript as an array of objects with the keys fileName, filePath and fileSize.
 */
package org.calbetor.selectfile;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFile extends CordovaPlugin {
    private JSONArray args;
    /**
     * Kept so that onActivityResult can answer the call that opened the picker.
     */
    private CallbackContext callback;
    private final String SELECT_FILE = "selectFile";
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> sizes = new ArrayList<>();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.args = args;
        this.callback = callbackContext;

        if (SELECT_FILE.equals(action)) {
            // Registers this plugin for the activity result, then forwards the first argument's
            // fields. optString gives an empty string and optInt gives 0 when a key is absent, so
            // a missing maxCount means unlimited and a missing fileType lists everything.
            this.cordova.setActivityResultCallback(this);
            JSONObject json = args.getJSONObject(0);

            String path = json.optString("path");
            int maxcount = json.optInt("maxCount");
            String fileType = json.optString("fileType");
            Intent intent = new Intent(cordova.getActivity(), FileSelectionListActivity.class);
            // 打开文件夹的路径，为空时使用外部存储根目录
            intent.putExtra("path", path);
            // 最多只可选中文件的数量，不大于0时不限数量
            intent.putExtra("maxCount", maxcount);
            // 文件类型 不需要可传空字符串 ("")
            intent.putExtra("fileType", fileType);
            cordova.getActivity().startActivityForResult(intent, 1);
        }
        // Returns true only for selectFile, telling Cordova whether the action was handled.
        return SELECT_FILE.equals(action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 reaches the callback. The three lists are joined
        // by index, one object per entry in names.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1) {
                    names = data.getStringArrayListExtra("fileName");
                    paths = data.getStringArrayListExtra("filePath");
                    sizes = data.getStringArrayListExtra("fileSize");

                    JSONArray jsonArray = new JSONArray();
                    try {
                        for (int i = 0; i < names.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fileName", names.get(i));
                            jsonObject.put("filePath", paths.get(i));
                            jsonObject.put("fileSize", sizes.get(i));
                            jsonArray.put(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callback.success(jsonArray);

                }
                break;
        }
    }
}
