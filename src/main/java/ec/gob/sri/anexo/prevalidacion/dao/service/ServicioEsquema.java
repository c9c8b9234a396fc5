package ec.gob.sri.anexo.prevalidacion.dao.service;

import java.io.InputStream;

import javax.ejb.Local;

/**
 * Interfaz encargada dotener los archivos XSD de las validaciones del anexo
 * 
 */

@Local
public interface ServicioEsquema {
	/**
	 * Returns the XSD schema found at the given path.
	 */
	public InputStream obtenerEsquema(String ruta);

	public InputStream obtenerEsquema(String codigoComprobante, String version);
}
