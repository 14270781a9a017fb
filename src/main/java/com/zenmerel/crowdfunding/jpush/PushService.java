/*
 * Receives the push SDK's broadcasts and acts on each by its action string. A registration saves
 * the device's registration ID through SPUtils under "jPushID". An opened notification has its
 * JSON extra parsed and opens WebActivity at the URL it carries. A received notification is only
 * logged.
 */
package com.zenmerel.crowdfunding.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmerel.crowdfunding.ui.WebActivity;
import com.zenmerel.crowdfunding.utils.LogUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.json.JSONObject;

/**
 * 极光推送广播接收
 */
public class PushService extends BroadcastReceiver {
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification manager is looked up only the first time this instance handles a
        // broadcast.
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        // Each branch calls equals on the fixed action string, so a null action matches no branch
        // and nothing happens.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.d("JPush用户注册成功");
            String registerID = bundle
                    .getString("cn.jpush.android.REGISTRATION_ID");
            // The ID is stored under "jPushID" so other code can read it back through SPUtils.
            SPUtils.getInstance().put("jPushID",registerID);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED"
                .equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            LogUtils.d("接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            // Of all the handled actions, only an opened notification starts a screen.
            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent
                .getAction())) {
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent
                .getAction())) {
            intent.getBooleanExtra(
                    "cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }

    private void showInspectorRecordNotification(Context context,
                                                 Bundle bundle) {

    }


    // 打开自定义的Activity  用户点击通知中心消息
    private void openNotification(Context context, Bundle bundle) {
        // The extra is expected to be a JSON object with "url" and "id". optString returns "" for
        // an absent key, so a payload without "url" still opens WebActivity, with an empty URL.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String linkUrl="";
        String id="";
        JSONObject object = null;
        try {
            object = new JSONObject(extra);
            linkUrl=object.optString("url");
            id=object.optString("id");
        } catch (Exception e) {
            // A missing or malformed extra makes the parse throw. The warning is logged and the
            // method returns before any activity is started.
            LogUtils.w("通知json错误",e);
            return;
        }

        Intent webIntent = new Intent(context, WebActivity.class);
        webIntent.putExtra("webtype", 5);
        webIntent.putExtra("weburl", linkUrl);
        // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP removes
        // any activities above an existing WebActivity in that task.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(webIntent);

        // The id from the payload is only logged, never passed to the activity.
        LogUtils.d("tuisong",linkUrl+"  "+id);
    }
}
