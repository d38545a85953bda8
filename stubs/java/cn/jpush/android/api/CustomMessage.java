/*
 * Stand-in for CustomMessage of the JPush Android SDK (cn.jpush.android), which is not served by the
 * registry here and needs JPush's own servers. A plain stand-in written from this app's callers
 * (utils/push/jpush/JPushReceiver, which only logs it): a custom (in-app) message.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    public CustomMessage() {
    }

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
