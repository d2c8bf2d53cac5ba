/*
 * Keeps fonts, images, frame data and effects in four tables behind one lazily created shared
 * instance, so callers can fetch them by integer id. Each int key is stored as its decimal string,
 * so key 7 is stored and looked up as "7". The put methods replace any earlier entry under the
 * same key, and clearAll empties all four tables at once.
 */
package app.model;

import gfx.BitmapFont;
import gfx.Effect;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ResourceCache
	{	
	private Hashtable records;
	private Hashtable images;
	private Hashtable frames;
	private Hashtable effects;
	private static ResourceCache instance;
	
	private ResourceCache ()
		{		
		records = new Hashtable();
		images = new Hashtable();
		frames = new Hashtable();
		effects = new Hashtable();
		}
	
	public final static ResourceCache getInstance ()
		{
		if (instance == null)
			{
			instance = new ResourceCache();
			}
		
		return instance;
		}
	
	public final void clearAll()
	{
		records.clear();
		images.clear();
		frames.clear();
		effects.clear();
		
		
	}
	
	public final Effect getEffect (int effectKey)
	{
		// Returns null when nothing is stored under the key.
		return (Effect)effects.get (effectKey + "");
	}
	
	public final void putRecord (int resourceKey, BitmapFont resourceRecord)
		{
		// A null font is ignored, so any entry already stored under that key stays in place.
		if (resourceRecord == null)
			{
			return;
			}
		
		if (records.get (resourceKey + "") != null)
			{
			records.remove (resourceKey + "");
			}
		
		records.put (resourceKey + "", resourceRecord);
		}
	
	// Frame data is always stored under key 0, regardless of the given key.
	public final void putFrame (int key, FrameData frameData)
	{
		// Because storage always uses key 0, getFrame finds this data only when called with id 0.
		if (frames.get (0 + "") != null)
		{
			frames.remove (0 + "");
		}
		
		frames.put (0 + "", frameData);		

	}
	
	public final FrameData getFrame (int id)
	{
		return (FrameData)frames.get (id + "");	
	}
	
	public final BitmapFont getRecord (int resourceKey)
		{
			return (BitmapFont)records.get (resourceKey + "");		
		}
	
	public final void putImage (int resourceKey, Image image)
		{
		// A null image is ignored and leaves any existing entry untouched.
		if (image == null)
			{
			return;
			}
		
		if (images.get (resourceKey + "") != null)
			{
			images.remove (resourceKey + "");
			}
		
		images.put (resourceKey + "", image);		
		}
	
	public final Image getImage (int resourceKey)
		{
		return (Image)images.get (resourceKey + "");
		}
	}
