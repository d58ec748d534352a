package com.easemob;

/** Stand-in for the Easemob chat SDK: a chat event handed to the registered listeners. */
public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck
	}

	private final Event event;

	public EMNotifierEvent(Event event) {
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}
}
