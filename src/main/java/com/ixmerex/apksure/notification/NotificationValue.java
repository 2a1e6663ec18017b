package com.ixmerex.apksure.notification;

/** The key of one notification: values that are equal share a notification. */
public class NotificationValue {
}
