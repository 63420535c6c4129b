/*
 * Sustituto de com.sun.image.codec.jpeg.JPEGCodec, que dejó el JDK en Java 7 y no sirve ningún
 * registro. Sólo tiene el miembro que usa el programa; la decodificación la hace javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.InputStream;

public class JPEGCodec {
	public static JPEGImageDecoder createJPEGDecoder(InputStream src) {
		return new JPEGImageDecoder(src);
	}
}
