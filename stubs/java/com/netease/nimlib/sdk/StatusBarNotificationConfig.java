// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig (not served): how new-message notifications look.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
}
