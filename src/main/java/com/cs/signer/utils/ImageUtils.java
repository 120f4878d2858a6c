package com.cs.signer.utils;

import java.awt.image.BufferedImage;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

/**
 * The AWT helpers of com.cs.bio.utils.ImageUtils plus the conversion to a JavaFX image.
 */
public class ImageUtils extends com.cs.bio.utils.ImageUtils {

	public static Image convertToJFXImage(BufferedImage image) {
		return SwingFXUtils.toFXImage(image, null);
	}
}
