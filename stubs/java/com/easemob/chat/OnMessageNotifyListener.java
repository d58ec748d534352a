package com.easemob.chat;

/** Stand-in for the Easemob chat SDK: gives the text of a new-message notification. */
public interface OnMessageNotifyListener {
}
