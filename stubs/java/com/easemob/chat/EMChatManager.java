package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK: an in-memory chat service. Accounts, the logged-in user, and
 * each user's conversations live in this process; a sent message lands in the sender's and the
 * receiver's conversation. Nobody replies on its own.
 */
public class EMChatManager {

	public static final int ERROR_INVALID_USER = -1;
	public static final int ERROR_NOT_LOGGED_IN = -2;

	private static final EMChatManager instance = new EMChatManager();

	private final EMChatOptions options = new EMChatOptions();
	/** user name to password */
	private final Map<String, String> accounts = new HashMap<String, String>();
	/** owner to (peer to conversation) */
	private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	/** Makes an account; fails when the user name is taken. */
	public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
		if (accounts.containsKey(username)) {
			throw new EaseMobException("user already exists: " + username);
		}
		accounts.put(username, password);
	}

	public void login(String username, String password, EMCallBack callback) {
		List<EMConnectionListener> listeners;
		synchronized (this) {
			String stored = accounts.get(username);
			if (stored == null || !stored.equals(password)) {
				listeners = null;
			} else {
				currentUser = username;
				listeners = new ArrayList<EMConnectionListener>(connectionListeners);
			}
		}
		if (listeners == null) {
			callback.onError(ERROR_INVALID_USER, "invalid user name or password");
			return;
		}
		for (EMConnectionListener listener : listeners) {
			listener.onConnected();
		}
		callback.onSuccess();
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** The logged-in user, or null. */
	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public synchronized void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	/** Conversations live in memory, so there is nothing to load. */
	public void loadAllConversations() {
	}

	public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, Arrays.asList(events));
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	/** The logged-in user's conversation with the given user, made when there is none yet. */
	public synchronized EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	/** Unread messages over all the logged-in user's conversations. */
	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		if (currentUser != null && conversations.containsKey(currentUser)) {
			for (EMConversation conversation : conversations.get(currentUser).values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	/** Puts the message into the sender's conversation and an unread copy into the receiver's. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		List<EMEventListener> listeners = new ArrayList<EMEventListener>();
		synchronized (this) {
			if (currentUser == null || !currentUser.equals(message.getFrom())) {
				listeners = null;
			} else {
				conversation(message.getFrom(), message.getTo()).addMessage(message);
				conversation(message.getTo(), message.getFrom()).addMessage(new EMMessage(message.getFrom(),
						message.getTo(), message.getBody(), message.getMsgTime(), EMMessage.Direct.RECEIVE));
				if (message.getTo().equals(currentUser)) {
					for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
						if (entry.getValue().contains(EMNotifierEvent.Event.EventNewMessage)) {
							listeners.add(entry.getKey());
						}
					}
				}
			}
		}
		if (listeners == null) {
			callback.onError(ERROR_NOT_LOGGED_IN, "not logged in as " + message.getFrom());
			return;
		}
		callback.onSuccess();
		for (EMEventListener listener : listeners) {
			listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage));
		}
	}

	private EMConversation conversation(String owner, String peer) {
		Map<String, EMConversation> own = conversations.get(owner);
		if (own == null) {
			own = new LinkedHashMap<String, EMConversation>();
			conversations.put(owner, own);
		}
		EMConversation conversation = own.get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			own.put(peer, conversation);
		}
		return conversation;
	}
}
