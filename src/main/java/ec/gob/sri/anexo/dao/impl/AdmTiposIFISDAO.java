/*
 * Stateless EJB, bound locally as AdmTiposIFISDAO/local, that returns every
 * AdmTiposInstitucionesFinancieras row through one named query.
 */
package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.IAdmTiposIFISDAO;
import ec.gob.sri.anexo.modelo.AdmTiposInstitucionesFinancieras;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "AdmTiposIFISDAO/local")
public class AdmTiposIFISDAO extends GenericDAO<AdmTiposInstitucionesFinancieras, String> implements IAdmTiposIFISDAO {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<AdmTiposInstitucionesFinancieras> buscarTodosTipos() {
		// No parameters or hints are set and nothing is kept between calls, so each call runs the
		// named query anew.
		Query consulta = em
				.createNamedQuery("AdmTiposInstitucionesFinancieras.obtenerTodas");
		return consulta.getResultList();
	}
}
