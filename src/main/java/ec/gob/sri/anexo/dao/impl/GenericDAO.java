package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.IGenericDAO;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Implementacion base de las operaciones GenericDAO sobre el EntityManager del contenedor.
 *
 * @param <T>
 *            Clase / tipo de entidad
 * @param <ID>
 *            Id de clase
 */
public abstract class GenericDAO<T, ID extends Serializable> implements IGenericDAO<T, ID> {

	@PersistenceContext
	protected EntityManager em;

	/**
	 * Clase de la entidad, tomada del tipo declarado por la subclase.
	 */
	private final Class<T> claseEntidad;

	@SuppressWarnings("unchecked")
	protected GenericDAO() {
		// Reads the first type argument of the direct superclass, so a subclass must extend
		// GenericDAO with concrete types, for example GenericDAO<AdmPaises, String>. A raw
		// subclass, or a subclass of a subclass, has no ParameterizedType here and fails at
		// construction.
		claseEntidad = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T create(T entidad) {
		em.persist(entidad);
		return entidad;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T findById(ID id) {
		return em.find(claseEntidad, id);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<T> findAll(Class<T> clase) {
		// The entity comes from the argument, not from claseEntidad, so any mapped class can be
		// listed through this DAO.
		return em.createQuery("select o from " + clase.getName() + " o").getResultList();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void delete(T entidad) {
		// remove accepts only a managed instance, so a detached entity is merged first and the
		// managed copy is removed.
		em.remove(em.contains(entidad) ? entidad : em.merge(entidad));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T update(T entidad) {
		return em.merge(entidad);
	}
}
