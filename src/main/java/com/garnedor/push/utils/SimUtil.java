/*
 * Reads SIM and device identifiers from TelephonyManager and sends one SMS body to a
 * comma-separated list of numbers. Progress is reported through a caller's Handler or, when there
 * is none, through toasts. sendSMS resets the counters, posts a first progress message, registers
 * the sent and delivery receivers, and then sends every part. As results arrive, the sent receiver
 * advances the counters that sendMsg reports. A later sendSMS call resets those counters and
 * replaces the receivers of the earlier one. getDeviceTag reads a value held in the default
 * preference store from PublicTool.
 */
package com.garnedor.push.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.garnedor.mp.sdk.core.utils.sandbox.SharedPreferencesHelper;

import java.util.List;

public class SimUtil {

    /**
     * num counts non-blank recipients, msgsize the parts per body, msgnum the successful send
     * results so far, and current the recipients finished. sendSMS sets these and the sent
     * receiver advances them.
     */
    private int num;
    private int msgnum;
    private int msgsize;
    private int current;
    private Context context;
    /**
     * When this is null, results are shown as toasts instead and sendMsg is never reached.
     */
    private Handler handler;
    private String phoneNum;
    private TelephonyManager tm;
    /**
     * Both receivers are kept so a later sendSMS can unregister them before registering new ones.
     */
    private BroadcastReceiver sentReceiver;
    private BroadcastReceiver deliverReceiver;

    public SimUtil(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
        tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    public Boolean simStateIsOk() {
        // Only SIM_STATE_READY counts as ready; absent, locked and unknown states all give false.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        } else {
            return true;
        }

    }

    public void sendSMS(String phones, String smsBody) {
        // The counters are reset even without a Handler, so each send starts from zero.
        num = 0;
        // 发送的现在短信
        current = 0;
        // 总次数
        msgnum = 0;
        // 拆分次数
        msgsize = 0;
        if(handler != null){
            // Empty and blank entries are skipped, so "a,,b" and "a, ,b" give num = 2.
            String[] phoneArray = phones.split(",");
            for (int i = 0; i < phoneArray.length; i++) {
                if (!"".equals(phoneArray[i].trim())) {
                    num++;
                }
            }
            // msgsize is the body length divided by 70, rounded up. A body over 70 chars is sent
            // in the parts divideMessage gives, and msgsize becomes their count below.
            if (smsBody.length() % 70 == 0) {
                msgsize = smsBody.length() / 70;
            } else {
                msgsize = smsBody.length() / 70 + 1;
            }
            // The first progress report goes out before anything is sent, with current still at 0.
            sendMsg(1);
        }
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String SENT_SMS_ACTION = "SENT_SMS_ACTION";
            Intent sentIntent = new Intent(SENT_SMS_ACTION);
            // Request code 0 and a fixed action mean every part for every recipient shares this
            // PendingIntent, so results cannot be told apart by recipient and are counted instead.
            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, PendingIntent.FLAG_IMMUTABLE);
            // register the Broadcast Receivers, in place of an earlier call's, so each result
            // counts once
            if (sentReceiver != null) {
                // Both receivers are unregistered together because they are always registered as a
                // pair below.
                context.unregisterReceiver(sentReceiver);
                context.unregisterReceiver(deliverReceiver);
            }
            ContextCompat.registerReceiver(context, sentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context _context, Intent _intent) {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            if(handler!=null){
                                msgnum++;
                                // Each full batch of msgsize results, which is one recipient's
                                // worth, posts progress and then advances current. For example,
                                // with two recipients and a 3-part body, result 3 posts current 0
                                // and sets it to 1, and result 6 posts current 1 and sets it to 2.
                                if (msgnum % msgsize == 0 && current <= num) {
                                    sendMsg(1);
                                    current++;
                                }
                                // Completion needs the result count to equal num batches and
                                // current to have caught up. In the example above, this is met at
                                // the sixth result, when msgnum is 6, 6/3 equals num 2 and current
                                // is 2.
                                if (msgnum % msgsize == 0 && (msgnum / msgsize) == num
                                        && current == num) {
                                    sendMsg(2);
                                }
                                // Wraps current back to 0 if it ever passes num.
                                if (current > num) {
                                    current = 0;
                                }
                            }else{
                                Toast.makeText(_context, "短信发送成功", Toast.LENGTH_SHORT)
                                        .show();
                            }
                            break;
                        // Failure codes only show a toast, even when there is a Handler, and they
                        // do not advance msgnum.
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Toast.makeText(_context, "普通错误!", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Toast.makeText(_context, "没有提供pdu", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Toast.makeText(_context, "无线广播被明确地关闭!", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                }
            }, new IntentFilter(SENT_SMS_ACTION), ContextCompat.RECEIVER_EXPORTED);
            /*****************************
             * Register for delivery event
             *****************************/
            String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
            // create the deilverIntent parameter
            Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_IMMUTABLE);
            ContextCompat.registerReceiver(context, deliverReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context _context, Intent _intent) {
                    // Delivery reports matter only without a Handler; with one, they are ignored.
                    if(handler == null){
                        Toast.makeText(_context, "对方已接收", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }, new IntentFilter(DELIVERED_SMS_ACTION), ContextCompat.RECEIVER_EXPORTED);
            SmsManager smsManager = SmsManager.getDefault();
            String[] phoneArray = phones.split(",");
            for (int k = 0; k < phoneArray.length; k++) {
                if (!"".equals(phoneArray[k].trim())) {
                    // A body over 70 characters is split and sent part by part to the same number,
                    // and msgsize is overwritten with the actual part count that the sent receiver
                    // divides by.
                    if (smsBody.length() > 70) {
                        List<String> msgs = smsManager.divideMessage(smsBody);
                        msgsize = msgs.size();
                        for (String msg : msgs) {
                            smsManager.sendTextMessage(phoneArray[k].trim(), null, msg, sentPI,
                                    deliverPI);
                        }
                    } else {
                        smsManager.sendTextMessage(phoneArray[k].trim(), null, smsBody, sentPI,
                                deliverPI);
                    }
                }
            }

        } else if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            Toast.makeText(context, "请插入SIM卡", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "SIM卡被锁定或未知的状态", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * what 1 carries num and current for progress, and what 2 carries the completion text. A
     * non-null handler is required.
     */
    private void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        if (what == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("num", num);
            bundle.putInt("current", current);
            msg.setData(bundle);
        } else if (what == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", "短信发送完毕");
            msg.setData(bundle);
        } else if (what == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }

    /**
     * Any exception gives null rather than propagating, and getMobileClient then falls back to the
     * device tag.
     */
    public String getDeviceId() {
        try {
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception gives null, like getDeviceId.
     */
    public String getPhoneImsi() {
        try {
            return tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the two getters above, this one lets exceptions reach the caller.
     */
    public String getPhoneNumQuick() {
        return tm.getLine1Number();
    }

    /**
     * Reads the deviceTag entry through a new default preferences helper on each call.
     */
    public String getDeviceTag() {
        SharedPreferencesHelper preferencesHelper = PublicTool.getDefaultSharedPreferences(context);
        return preferencesHelper.getStringValue("deviceTag");
    }
}
