/*
 * Mutable holder for one JavaFX ImageView, so the view can be swapped while the holder is shared.
 */
package com.cs.signer.entities.vo;

import javafx.scene.image.ImageView;

public class CustomImage {

	private ImageView image;

	public CustomImage (ImageView img) {

		this.image = img;
	}

	public void setImage(ImageView value) {
		this.image = value;
	}

	public ImageView getImage() {
		return this.image;
	}
}
