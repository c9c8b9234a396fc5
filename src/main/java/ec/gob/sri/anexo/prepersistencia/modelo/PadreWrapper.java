package ec.gob.sri.anexo.prepersistencia.modelo;

/**
 * <b> Esta clase es usada para representar la informacion del Tag padre.</b>
 * 
 */
public class PadreWrapper {

	private String etiqueta;
	private long secuencialEtiqueta;
	private String ruta;

	/**
	 * Constructor
	 * 
	 * @param etiqueta
	 * @param numeroEtiqueta
	 * @param ruta
	 */
	public PadreWrapper(String etiqueta, long numeroEtiqueta, String ruta) {
		this.etiqueta = etiqueta;
		this.secuencialEtiqueta = numeroEtiqueta;
		this.ruta = ruta;
	}

	/**
	 * @return the etiqueta
	 */
	public String getEtiqueta() {
		return etiqueta;
	}

	/**
	 * @param tag
	 *            the etiqueta to set
	 */
	public void setEtiqueta(String tag) {
		this.etiqueta = tag;
	}

	/**
	 * @return the secuencialEtiqueta
	 */
	public long getSecuencialEtiqueta() {
		return secuencialEtiqueta;
	}

	/**
	 * @param tagNumber
	 *            the secuencialEtiqueta to set
	 */
	public void setSecuencialEtiqueta(long tagNumber) {
		this.secuencialEtiqueta = tagNumber;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	@Override
	public String toString() {
		return "PadreWrapper [etiqueta=" + etiqueta + ", numeroEtiqueta="
				+ secuencialEtiqueta + " ruta=" + ruta + "]";
	}

}
