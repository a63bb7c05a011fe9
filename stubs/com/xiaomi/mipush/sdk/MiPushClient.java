// Plain stand-in for the Xiaomi MiPush SDK (not served by any registry; a push service that is not
// rebuilt here). Written from the app's calls. Registering and setting an alias always succeed: the
// alias is kept in the app's own preferences, and the command result goes to the app's
// PushMessageReceiver by a broadcast to this package (action com.xiaomi.mipush.RECEIVE_MESSAGE).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    private static final String PREFERENCES = "mipush_stand_in";
    private static final String ALIASES = "aliases";

    public static void registerPush(Context context, String appId, String appKey) {
        sendCommandResult(context, COMMAND_REGISTER, Collections.<String>emptyList());
    }

    /** Adds the alias; the category is not used. */
    public static void setAlias(Context context, String alias, String category) {
        Set<String> aliases = new HashSet<>(getAllAlias(context));
        aliases.add(alias);
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putStringSet(ALIASES, aliases).apply();
        sendCommandResult(context, COMMAND_SET_ALIAS, Arrays.asList(alias));
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getStringSet(ALIASES, Collections.<String>emptySet()));
    }

    private static void sendCommandResult(Context context, String command, List<String> arguments) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, new MiPushCommandMessage(command, arguments));
        context.sendBroadcast(intent);
    }
}
