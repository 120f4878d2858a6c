package com.cs.bio.utils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * AWT image helpers for the tray icon and the list icons.
 */
public class ImageUtils {

	/**
	 * Scales the image to width x height on a transparent square canvas.
	 */
	public static BufferedImage resizeTrickForSquare(BufferedImage image, int width, int height) {
		BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = resized.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.drawImage(image, 0, 0, width, height, null);
		graphics.dispose();
		return resized;
	}

	public static ImageIcon convertToImageIcon(BufferedImage image) {
		return new ImageIcon(image);
	}
}
