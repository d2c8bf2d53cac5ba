/*
 * Callback that a Menu, given it through setListener, calls with Events.
 */
package model;

public interface EventListener
	{
	public void onEvent (Event event);
	}
