/*
 * Sustituto de una cámara web para el Java Media Framework: ninguna máquina de pruebas tiene
 * cámara. JMF encuentra esta clase por el protocolo del localizador "camara:" y la usa como
 * fuente de vídeo en vivo. Cada imagen es la escena del archivo que indica la propiedad del
 * sistema camara.escena (por defecto stubs/escena.png), escalada a 320x240 y leída de nuevo
 * cuando el archivo cambia.
 */
package media.protocol.camara;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.Buffer;
import javax.media.Format;
import javax.media.Time;
import javax.media.format.RGBFormat;
import javax.media.protocol.BufferTransferHandler;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PushBufferDataSource;
import javax.media.protocol.PushBufferStream;

public class DataSource extends PushBufferDataSource implements PushBufferStream, Runnable {
	static final int ANCHO = 320;
	static final int ALTO = 240;
	static final float IMAGENES_POR_SEGUNDO = 15f;

	private final RGBFormat formato = new RGBFormat(new Dimension(ANCHO, ALTO), ANCHO * ALTO, Format.intArray,
			IMAGENES_POR_SEGUNDO, 32, 0xFF0000, 0xFF00, 0xFF);
	private BufferTransferHandler manejador;
	private volatile boolean enMarcha;
	private Thread hilo;
	private long secuencia;
	private File escena;
	private long modificada = -1;
	private int[] pixeles = new int[ANCHO * ALTO];

	/** Formato con que se registra el dispositivo: el tipo de datos queda sin especificar */
	static RGBFormat formatoRegistro() {
		return new RGBFormat(new Dimension(ANCHO, ALTO), Format.NOT_SPECIFIED, null, IMAGENES_POR_SEGUNDO, 32,
				0xFF0000, 0xFF00, 0xFF);
	}

	public String getContentType() {
		return ContentDescriptor.RAW;
	}

	public void connect() throws IOException {
		escena = new File(System.getProperty("camara.escena", "stubs/escena.png"));
		leerEscena();
	}

	public void disconnect() {
		enMarcha = false;
	}

	public synchronized void start() throws IOException {
		enMarcha = true;
		if (hilo == null || !hilo.isAlive()) {
			hilo = new Thread(this, "Camara sustituta");
			hilo.setDaemon(true);
			hilo.start();
		}
	}

	public void stop() throws IOException {
		enMarcha = false;
	}

	public Object getControl(String tipo) {
		return null;
	}

	public Object[] getControls() {
		return new Object[0];
	}

	public Time getDuration() {
		return DURATION_UNBOUNDED;
	}

	public PushBufferStream[] getStreams() {
		return new PushBufferStream[] { this };
	}

	public Format getFormat() {
		return formato;
	}

	public void setTransferHandler(BufferTransferHandler manejador) {
		this.manejador = manejador;
	}

	public ContentDescriptor getContentDescriptor() {
		return new ContentDescriptor(ContentDescriptor.RAW);
	}

	public long getContentLength() {
		return LENGTH_UNKNOWN;
	}

	public boolean endOfStream() {
		return false;
	}

	/**
	 * Every frame is the same scene. It is read again only when the file's modification time
	 * changes.
	 */
	public void read(Buffer buffer) throws IOException {
		leerEscena();
		int[] datos = buffer.getData() instanceof int[] ? (int[]) buffer.getData() : null;
		if (datos == null || datos.length < pixeles.length)
			datos = new int[pixeles.length];
		synchronized (this) {
			System.arraycopy(pixeles, 0, datos, 0, pixeles.length);
		}
		buffer.setData(datos);
		buffer.setFormat(formato);
		buffer.setOffset(0);
		buffer.setLength(pixeles.length);
		buffer.setSequenceNumber(secuencia++);
		buffer.setTimeStamp(System.nanoTime());
		buffer.setFlags(Buffer.FLAG_NO_SYNC | Buffer.FLAG_KEY_FRAME);
	}

	/** Empuja una imagen al reproductor cada 1/15 de segundo mientras esté en marcha */
	public void run() {
		while (enMarcha) {
			BufferTransferHandler h = manejador;
			if (h != null)
				h.transferData(this);
			try {
				Thread.sleep((long) (1000 / IMAGENES_POR_SEGUNDO));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Lee la escena si el archivo ha cambiado desde la última lectura */
	private void leerEscena() throws IOException {
		long fecha = escena.lastModified();
		if (fecha == modificada)
			return;
		BufferedImage origen;
		try {
			origen = ImageIO.read(escena);
		} catch (IOException e) {
			origen = null;
		}
		if (origen == null) {
			// un archivo a medio escribir deja la imagen anterior hasta la próxima lectura
			if (modificada != -1)
				return;
			throw new IOException("No se puede leer la escena " + escena);
		}
		BufferedImage imagen = new BufferedImage(ANCHO, ALTO, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagen.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(origen, 0, 0, ANCHO, ALTO, null);
		g.dispose();
		synchronized (this) {
			imagen.getRGB(0, 0, ANCHO, ALTO, pixeles, 0, ANCHO);
			modificada = fecha;
		}
	}
}
