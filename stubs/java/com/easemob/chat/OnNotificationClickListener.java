package com.easemob.chat;

/** Stand-in for the Easemob chat SDK: told when a new-message notification is tapped. */
public interface OnNotificationClickListener {
}
