/*
 * Stand-in for NotificationMessage of the JPush Android SDK (cn.jpush.android), which is not served
 * by the registry here and needs JPush's own servers. A plain stand-in written from this app's
 * callers (utils/push/jpush/JPushReceiver): a notification as JPush hands it to the receiver.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras, as a JSON object string. */
    public String notificationExtras;

    public NotificationMessage() {
    }

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
