/*
 * Common base of menu entries, passing the entry id to Component.
 */
package widgets;

import app.model.Component;

public abstract class MenuItem extends Component
	{
	public MenuItem (int id)
		{
		super (id);
		}
	}
