/*
 * Stateless EJB that reads RigAnexoError records by operative, informant, year and period, or by
 * registration code, and that returns one record's error file as a stream. For the file, it loads
 * the entity by id, opens its blob and wraps the stream together with the operative code and
 * registration code.
 */
package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.IRigAnexoErrorDAO;
import ec.gob.sri.anexo.modelo.RigAnexoError;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaRuntimeException;
import ec.gob.sri.anexo.persistencia.utils.DatosDescargaArchivo;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

/**
 * Implementación de los metodos para navegacion de validaciones de anexo.
 */
@Stateless
@LocalBinding(jndiBinding = "RigAnexoErrorDaoLocal")
public class RigAnexoErrorDAO extends GenericDAO<RigAnexoError, Long> implements IRigAnexoErrorDAO {
	/** Logs **/
	private static final Logger logger = Logger.getLogger(RigAnexoErrorDAO.class);

	@Override
	public List<RigAnexoError> obtenerAnexosErrores(String tipoAnexo, String identificacion, String anio, String periodo) {
		Query consulta;
		// "-1" selects the query over all periods and binds no periodo; any other value, for
		// example "3", is parsed and bound as 3.
		if("-1".equals(periodo)){
			consulta = em.createNamedQuery("RigAnexoError.findPorInformanteTodosPeriodos");
		} else {
			consulta = em.createNamedQuery("RigAnexoError.findPorInformantePeriodo");
			consulta.setParameter("periodo", Integer.parseInt(periodo));
		}
		consulta.setParameter("codigoOperativo",tipoAnexo);
		consulta.setParameter("informante",identificacion);
		// Both anio and any periodo other than "-1" go through Integer.parseInt, so non-numeric
		// text throws NumberFormatException.
		consulta.setParameter("anio", Integer.parseInt(anio));
		return consulta.getResultList();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<RigAnexoError> obtenerAnexosErroresPorSecuencial(
			Long codigoRegistroAnexo) {
		Query consulta = em.createNamedQuery("RigAnexoError.findPorCodigoRegistroAnexo");
		consulta.setParameter("codigoRegistroAnexo", codigoRegistroAnexo);
		return consulta.getResultList();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public DatosDescargaArchivo obtenerArchivoError(Long codigoAnexoError) {
		RigAnexoError anexoError = this.findById(codigoAnexoError);
		// An unknown id yields null instead of an exception.
		if (null != anexoError) {
			InputStream archivo = null;
			try {
				// If the blob cannot be read, the error is rethrown as a runtime exception.
				archivo = anexoError.getArchivoError().getBinaryStream();
			} catch (SQLException e) {
				// The cause is logged only at debug level; the rethrown runtime exception still
				// carries it.
				if(logger.isDebugEnabled()){
					logger.debug("Se produjo un error al obtener el archivo de error.", e);
				}
				throw new PersistenciaRuntimeException("Se produjo un error al obtener el archivo de error.", e);
			}
			// The stream is handed over open, so closing it falls to whoever uses the
			// DatosDescargaArchivo.
			return new DatosDescargaArchivo(archivo, anexoError
					.getPeriodo().getCodigoOperativo(), anexoError
					.getCodigoRegistroAnexo().toString());
		}
		return null;
	}
}
