/*
 * Sustituto de com.sun.image.codec.jpeg.JPEGImageDecoder (ver JPEGCodec): decodifica con
 * javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class JPEGImageDecoder {
	private final InputStream src;

	JPEGImageDecoder(InputStream src) {
		this.src = src;
	}

	public BufferedImage decodeAsBufferedImage() throws IOException {
		// Reads any ImageIO format, unlike the JPEG-only JDK decoder.
		BufferedImage imagen = ImageIO.read(src);
		if (imagen == null)
			throw new IOException("No es una imagen JPEG");
		return imagen;
	}
}
