/*
 * A stateless bean that looks up a validation chain by operative code and annex phase, and
 * optionally by route, through cacheable named queries. The phase is passed as its short code, for
 * example PREVALIDACION as "PREV". The two lookups differ on a missing row: the first lets the JPA
 * exception reach the caller, while the second logs at debug level and returns null.
 */
package ec.gob.sri.anexo.validacion.dao.impl;

import ec.gob.sri.anexo.dao.impl.GenericDAO;
import ec.gob.sri.anexo.validacion.dao.service.ICadenaValidacionDAO;
import ec.gob.sri.anexo.validacion.modelo.RigCadenaValidacion;

import javax.ejb.Stateless;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
public class CadenaValidacionDAO extends
	GenericDAO<RigCadenaValidacion, Long> implements
	ICadenaValidacionDAO {

    private static final Logger logger = Logger.getLogger(CadenaValidacionDAO.class);

    /*
     * (non-Javadoc)
     * 
     * @see ec.gob.sri.anexo.validacion.dao.service.
     * ICadenaValidacionDAO #findCadenaValidacionByCodigoOperativoyFase
     * (java.lang.String,
     * ec.gob.sri.anexo.validacion.dao.service.ICadenaValidacionDAO
     * .FasesAnexo)
     */
    public RigCadenaValidacion findCadenaValidacionByCodigoOperativoyFase(String codigoOperativo, FasesAnexo fase) {
		Query query = this.em.createNamedQuery("RigCadenaValidacion.findCadenaDeValidacionByTipoyFase");
		query.setHint("org.hibernate.cacheable", true);
		query.setParameter("codigo", codigoOperativo);
		query.setParameter("fase", fase.getFase());
			// getSingleResult throws NoResultException when nothing matches and
			// NonUniqueResultException when several rows match; neither is caught here.
			return (RigCadenaValidacion) query.getSingleResult();
    }

	public RigCadenaValidacion findCadenaValidacionByCodigoOperativoyFaseyRuta(String codigoOperativo, FasesAnexo fase, String ruta) {
		try{
			Query query = this.em.createNamedQuery("RigCadenaValidacion.findCadenaValidacionByCodigoOperativoyFaseyRuta");
			query.setHint("org.hibernate.cacheable", true);
			query.setParameter("codigo", codigoOperativo);
			query.setParameter("fase", fase.getFase());
			query.setParameter("ruta", ruta);
			return (RigCadenaValidacion) query.getSingleResult();
		}catch(NoResultException nrEX){
			if (logger.isDebugEnabled()){
				logger.debug("Ruta de validacion no encontrada para la ruta" + ruta);
			}
		}
		return null;
	}

}
