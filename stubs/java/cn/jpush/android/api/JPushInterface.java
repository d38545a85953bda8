/*
 * Stand-in for JPushInterface of the JPush Android SDK (cn.jpush.android / cn.jiguang), which is
 * not served by the registry here and needs JPush's own servers. A plain stand-in written from this
 * app's callers: it lets the code run and does nothing remote.
 *
 * The registration ID is a fixed non-empty local value (so the app goes on to set its alias); the
 * alias, the tags and the badge number are kept in memory only, and the standIn* getters let tests
 * read them. No result callbacks are sent to JPushMessageReceiver subclasses, and no notifications
 * are ever shown, so clearing them has nothing to do.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    /** The registration ID every call returns. */
    public static final String STAND_IN_REGISTRATION_ID = "local-jpush-registration-id";

    private static volatile boolean initialized;
    private static volatile boolean debugMode;
    private static volatile String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static volatile int badgeNumber;
    private static volatile String lastOpenedMessageId;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        return STAND_IN_REGISTRATION_ID;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) {
                tags.addAll(newTags);
            }
        }
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) {
            tags.clear();
        }
    }

    public static void clearAllNotifications(Context context) {
        // The stand-in never shows a notification.
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void reportNotificationOpened(Context context, String messageId, byte whichPushSdk) {
        lastOpenedMessageId = messageId;
    }

    /** Stand-in only: the alias last set, or null after deleteAlias (or before any setAlias). */
    public static String standInAlias() {
        return alias;
    }

    /** Stand-in only: the tags last set. */
    public static Set<String> standInTags() {
        synchronized (tags) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
    }

    /** Stand-in only: the badge number last set. */
    public static int standInBadgeNumber() {
        return badgeNumber;
    }

    /** Stand-in only: the message ID last reported as opened. */
    public static String standInLastOpenedMessageId() {
        return lastOpenedMessageId;
    }

    /** Stand-in only: whether init was called. */
    public static boolean standInInitialized() {
        return initialized;
    }
}
