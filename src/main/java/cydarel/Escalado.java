/*
 * Reads an image file, stretches it to 50x50 pixels and writes the result as a JPEG to a second
 * path, all inside the constructor; main runs this once on fixed paths.
 */
package cydarel;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Escalado 
{
	public Escalado(String rutaorigen, String rutadestino) 
	{
		// Any IOException or InterruptedException is caught and dropped, so a failed read or write
		// produces no message.
		try 
		{
			BufferedImage bsrc = ImageIO.read(new File(rutaorigen));
			// ImageIO.read devuelve null si no reconoce el formato: es un error de lectura más
			if (bsrc == null) throw new IOException("Formato de imagen no reconocido: " + rutaorigen);
             BufferedImage bdest = new BufferedImage(50,50, BufferedImage.TYPE_INT_RGB);
             
             Graphics2D g = bdest.createGraphics();
             // Separate x and y factors fill the whole 50x50 target without keeping the aspect
             // ratio: a 200x100 source gets factors 0.25 and 0.5.
             AffineTransform at =  AffineTransform.getScaleInstance((double)50/bsrc.getWidth(),(double)50/bsrc.getHeight());
             g.drawRenderedImage(bsrc,at);
             
             ImageIO.write(bdest,"JPG",new File(rutadestino));
             
   		PixelGrabber pixeles = new PixelGrabber(bdest, 0, 0, bdest.getWidth(),
				bdest.getHeight(), true);

			pixeles.grabPixels();

            ImageIO.write(bdest,"JPG",new File(rutadestino));
             
		} catch (IOException e) 
		{
		} catch (InterruptedException eidest) 
		{
		}		
	}

	public static void main(String args[]) 
	{
		new Escalado("C:/Archivos de Programa/Yaincoa/Iconos/componentes conexas aisladas.jpeg","C:/Archivos de Programa/Yaincoa/Iconos/componentes conexas aisladas2.jpeg");
	}
}
