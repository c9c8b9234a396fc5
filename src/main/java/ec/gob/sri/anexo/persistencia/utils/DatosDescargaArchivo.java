package ec.gob.sri.anexo.persistencia.utils;

import java.io.InputStream;

/**
 * Datos de un archivo a descargar: su contenido, el codigo operativo y el codigo del anexo.
 */
public class DatosDescargaArchivo {

	/**
	 * This class never reads or closes the stream; whoever calls getArchivo owns it.
	 */
	private final InputStream archivo;
	private final String codigoOperativo;
	/**
	 * Text, for example "1312", even though anexo codes are Long elsewhere.
	 */
	private final String codigoAnexo;

	public DatosDescargaArchivo(InputStream archivo, String codigoOperativo, String codigoAnexo) {
		this.archivo = archivo;
		this.codigoOperativo = codigoOperativo;
		this.codigoAnexo = codigoAnexo;
	}

	public InputStream getArchivo() {
		return archivo;
	}

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public String getCodigoAnexo() {
		return codigoAnexo;
	}
}
