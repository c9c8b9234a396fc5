/*
 * Stateless EJB that reads operative types: the description of one operative code, the full
 * SriOperativos list, and the SriOperativos that have rows in RigAnexoPersistencia.
 */
package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.IAnexoDao;
import ec.gob.sri.anexo.modelo.SriOperativos;

import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "AnexoDaoLocal")
public class AnexoDao implements IAnexoDao {

	/** Logs **/
	private static final Logger log = Logger.getLogger(AnexoDao.class);
	
	@PersistenceContext
	EntityManager em;
	
	/**
	 * Este Metodo retorna la descripcion de un tipo de anexo.
	 */
	@Override
	public String consultarDescTipoAnexo(String codigoOperativo) {
		String descripcion = null;
		Query query=this.em.createNamedQuery("consultarDescTipoAnexo");
		
		// getSingleResult is not guarded here, so an unknown code raises NoResultException to the
		// caller instead of returning null.
		descripcion=(String) query.setParameter("codigoOperativo", codigoOperativo).getSingleResult();
		return descripcion;
	}

	/**
	 * Este Metodo retorna la lista de Tipos de Anexos disponibles.
	 */
	@Override
	public List<SriOperativos> consultarTiposAnexo() {
		Query query = em.createNamedQuery("SriOperativos.obtenerTodos");
		List<SriOperativos> lista=query.getResultList();
		return lista;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<SriOperativos> listarTiposAnexos(){
		List<SriOperativos> listaTiposAnexos=null;
		 
		// Implicit join with no DISTINCT: the result has one element per matching
		// RigAnexoPersistencia row, so an operative with three such rows appears three times.
		String consulta = " select s from RigAnexoPersistencia r, SriOperativos s where r.codigoOperativo=s.codigoOperativo";
		Query q=em.createQuery(consulta);
		// If either caught exception occurs, it is logged and the method returns null rather than
		// an empty list.
		try {
			listaTiposAnexos= q.getResultList();
		} catch(NoResultException e) {
			log.error("No existen resultados "+e);
		} catch(NoSuchEntityException e){
			log.error(e);
		}
		return listaTiposAnexos;
	}
	
}
