/*
 * A stateless bean that reads and deletes the temporary validation chain of one annex, keyed by
 * the annex code. The lookup uses a named query and turns a missing row into an error log and a
 * null return. The delete finds the entity by primary key and removes it only if present. It logs
 * any exception at info level instead of throwing, so the caller sees a normal return whether or
 * not the row was removed.
 */
package ec.gob.sri.anexo.validacion.dao.impl;

import ec.gob.sri.anexo.dao.impl.GenericDAO;
import ec.gob.sri.anexo.validacion.dao.service.ITmpCadenaValidacionDAO;
import ec.gob.sri.anexo.validacion.modelo.TmpRigCadenaValidacion;

import javax.ejb.Stateless;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

/**
 * Implementación de ITmpCadenaValidacionDAO.
 * 
 */
@Stateless
@LocalBinding(jndiBinding = "TmpCadenaValidacionDAO/local")
public class TmpCadenaValidacionDAO extends
	GenericDAO<TmpRigCadenaValidacion, Long> implements
	ITmpCadenaValidacionDAO {

    private static final Logger logger = Logger
	    .getLogger(TmpCadenaValidacionDAO.class);

    /*
     * (non-Javadoc)
     * 
     * @see ec.gob.sri.anexo.validacion.dao.service.
     * ITmpCadenaValidacionDAO
     * #getCadenaValidacionPorCodigoAnexo(long)
     */
    public TmpRigCadenaValidacion getCadenaValidacionPorCodigoAnexo(
	    long codigoAnexo) {

	try {
	    Query query = this.em.createNamedQuery("RigCadenaValidacionTemporal.findByCodigoAnexo");
	    query.setParameter("codigo", codigoAnexo);
	    // A non-unique result is not caught and propagates; only the no-result case yields null.
	    return (TmpRigCadenaValidacion) query.getSingleResult();
	} catch (NoResultException nre) {
	    logger.error("[getCadenaValidacionPorCodigoAnexo] No se puede obtener la cadena de validacion error en prepersistencia para anexo:"
		    + codigoAnexo);
	    return null;

	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see ec.gob.sri.anexo.validacion.dao.service.
     * ITmpCadenaValidacionDAO#eliminarCadenaValidacion(long)
     */
    public void eliminarCadenaValidacion(long codigoAnexo) {
	TmpRigCadenaValidacion resp = null;
	try {
	    // The long code is boxed and used as the primary key of TmpRigCadenaValidacion.
	    resp = this.em.find(TmpRigCadenaValidacion.class, codigoAnexo);
	    // An absent row is not an error: nothing is removed and nothing is logged.
	    if (resp != null) {
		em.remove(resp);
	    }
	} catch (Exception e) {
	    logger.info("[eliminarCadenaValidacion] No se puede eliminar la cadena de validacion para anexo:"
		    + codigoAnexo + ", Mensaje:" + e.getMessage());

	}
    }
}
