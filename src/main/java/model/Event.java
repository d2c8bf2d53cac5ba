/*
 * A fixed pair of an event id and the component it came from, which a menu hands to its listener.
 */
package model;

import app.model.Component;

public final class Event
	{
	private final int eventId;
	private final Component source;

	public Event (int eventId, Component source)
		{
		this.eventId = eventId;
		this.source = source;
		}

	public final int getEventId ()
		{
		return eventId;
		}

	public final Component getSource ()
		{
		return source;
		}
	}
