/*
 * Handles JPush broadcasts by switching on the intent action. Most actions are only logged. A
 * received notification whose alert text exactly matches the other-device sign-in message forces a
 * logout. On API levels above KITKAT this happens through a non-cancelable overlay dialog whose OK
 * button stops push and opens LoginActivity in a cleared task. Older versions show a toast and do
 * the same at once. Opening any notification also goes to LoginActivity in a cleared task.
 */
package com.eltebex.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.eltebex.xieyicustomer.LoginActivity;
import com.eltebex.xieyicustomer.MainActivity;

public class MyReceive extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except connection change reads its extras from this bundle.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            //接收Id
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            // isEmpty guards against a null alert before equals, and only an exact text match
            // triggers the forced logout.
            if (!TextUtils.isEmpty(message) && message.equals("当前账号已在其他设备登录")) {
            	// The comparison is strictly greater than, so KITKAT itself takes the toast
            	// branch.
            	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            		AlertDialog.Builder builder = new AlertDialog.Builder(context);
            		builder.setMessage("当前账号已在其他设备登录");
            		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							JPushInterface.stopPush(context);
							Intent loginIntent = new Intent();
							// NEW_TASK is required because the receiver's context is not an
							// Activity. CLEAR_TASK removes the existing activities, so Back cannot
							// return to logged-in screens.
							loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							loginIntent.setClass(context, LoginActivity.class);
							context.startActivity(loginIntent);
						}
					});
            		AlertDialog dialog = builder.create();
            		// Not cancelable, so pressing OK is the only way to dismiss the dialog, and it
            		// always leads to the login screen.
            		dialog.setCancelable(false);
            		// A receiver has no activity window, so the dialog is shown as an overlay
            		// window. Android O and later require TYPE_APPLICATION_OVERLAY instead of
            		// TYPE_SYSTEM_ALERT, and both need the draw-over-other-apps permission.
            		dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            		dialog.show();
            		
            		
				} else {
					Toast.makeText(context, "当前账号已在其他设备登录", Toast.LENGTH_SHORT).show();
					// Push is stopped before navigating, matching the dialog path, so no further
					// notifications arrive for the signed-out account.
					JPushInterface.stopPush(context);
					Intent loginIntent = new Intent();
					loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					loginIntent.setClass(context, LoginActivity.class);
					context.startActivity(loginIntent);
				}
				
            	
			}
            // This is logged for every received notification, whether or not it triggered the
            // logout.
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// Whatever notification is opened, the user lands on LoginActivity with the task
			// cleared.
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setClass(context, LoginActivity.class);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Sends a "Refresh" broadcast only while MainActivity.isForeground is true; otherwise it does
     * nothing.
     */
    private void processCustomMessage(Context context) {
        if (MainActivity.isForeground) {
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", "Refresh");
            context.sendBroadcast(msgIntent);
        }
    }
}
