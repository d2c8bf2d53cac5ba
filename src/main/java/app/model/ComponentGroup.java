package app.model;

public abstract class ComponentGroup extends Component
	{
		
	public ComponentGroup (int id)
		{
		super (id);
		}
	
	// Deactivates the first child with the given id, searching nested groups as well.
	// Returns the group that held the child, or null if none was found.
	public final ComponentGroup hideById (int id)
	{		
		for (int componentCounter = 0; componentCounter < getChildCount (); componentCounter++)
		{
			// A matching child is hidden itself, so its own descendants are never searched; each
			// child is checked before the search goes into it, in index order.
			if (getChild (componentCounter).getId() == id)
			{
				setChildActive (componentCounter, false);
				return this;
			}
			
			ComponentGroup componentGroupChild = null;
			
			if (getChild (componentCounter) instanceof ComponentGroup
					&& (componentGroupChild = ((ComponentGroup)getChild (componentCounter)).hideById (id)) != null)
			{
				// Returns the nested group that holds the child, not this one.
				return componentGroupChild;
			}
		}		
			
		return null;		
	}

	public abstract int getChildCount ();
	public abstract Component getChild (int index);
	public abstract int getSelected ();
	public abstract int getLastIndex ();	
	public abstract int indexOf (Component component);
	public abstract void setChildActive (int index, boolean active);
	public abstract void update();
	
	}
