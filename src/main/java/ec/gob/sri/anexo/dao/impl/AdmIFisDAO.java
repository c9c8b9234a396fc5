/*
 * Stateless EJB that reads AdmInstitucionesFinancieras through named queries: a lookup by numeric
 * code that returns one institution or null, a full listing, and a search by description text.
 */
package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.IAdmIFISDAO;
import ec.gob.sri.anexo.modelo.AdmInstitucionesFinancieras;

import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.ejb.Stateless;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.LocalBinding;

/**
 * Implementacion del Motor de acceso a datos para Entidades Financieras.
 */
@Stateless
@LocalBinding(jndiBinding = "AdmIFisDAO/local")
public class AdmIFisDAO extends GenericDAO<AdmInstitucionesFinancieras, String> implements IAdmIFISDAO {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AdmInstitucionesFinancieras findByCodigoSuperBancos(int codigoIfi) {
		AdmInstitucionesFinancieras institucion = null;
		try {
			Query query = em.createNamedQuery("AdmInstitucionesFinancieras.findByCodigoSuperBancos");
			query.setParameter("codigo", codigoIfi);

			// getSingleResult throws NoResultException when no row matches and
			// NonUniqueResultException when several do; both, and NoSuchEntityException, end in
			// null, so callers cannot tell absence from ambiguity.
			institucion = (AdmInstitucionesFinancieras) query.getSingleResult();

		} catch (NoResultException e) {
			// No se encontró entidad.
			return null;
		} catch (NonUniqueResultException e) {
			// Demasiadas entidades encontradas.
			return null;
		} catch (NoSuchEntityException noSEnEx) {
			return null;
		}

		return institucion;
	}

	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<AdmInstitucionesFinancieras> buscarTodasInstituciones() {
		Query consulta = em.createNamedQuery("AdmInstitucionesFinancieras.buscarTodas");
		return consulta.getResultList();
	}

	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<AdmInstitucionesFinancieras> buscarInstitucionesPorDescripcion(String descripcion) {
		Query consulta = em.createNamedQuery("AdmInstitucionesFinancieras.buscarPorDescripcion");
		// The text is upper-cased and wrapped in percent signs, so "banco" is sent as "%BANCO%"; a
		// null descripcion throws NullPointerException before any query runs.
		consulta.setParameter("descripcion", "%" + descripcion.toUpperCase() + "%");
		return consulta.getResultList();
	}
}
