// Stand-in for the Xiaomi push SDK's PushMessageReceiver. A push arrives when the host (or a test)
// hands the receiver an Intent whose extra "message" is a MiPushMessage, or whose extra "command"
// is a MiPushCommandMessage (as MiPushClient.registerPush does with ACTION).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_COMMAND = "command";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushMessage) onReceiveMessage(context, (MiPushMessage) message);
        Serializable command = intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) onCommandResult(context, (MiPushCommandMessage) command);
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
