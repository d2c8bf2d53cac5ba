package com.garlevel.util;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The image /name.png of the jar, loaded on demand.
 */
public final class ImageWrapper {

	private String name;
	private Image image;

	public ImageWrapper(String name, byte b) {
		this.name = name;
	}

	public void load() {
		if (image != null) {
			return;
		}

		try {
			image = Image.createImage("/" + name + ".png");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/** Loads the image on the first call. */
	public Image getImage() {
		load();
		return image;
	}

	public String getName() {
		return name;
	}

	public boolean isLoading() {
		return image == null;
	}
}
