// Stand-in for the Xiaomi push SDK's MiPushCommandMessage: the result of a command such as
// "register", handed to PushMessageReceiver.onCommandResult.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    private final String command;

    public MiPushCommandMessage(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
