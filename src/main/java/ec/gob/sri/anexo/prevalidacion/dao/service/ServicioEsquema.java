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
	 * Returns the current XSD schema of the given operative code.
	 */
	public InputStream obtenerEsquema(String codigoOperativo);

	public InputStream obtenerEsquema(String codigoOperativo, String codigoVersion);
}
