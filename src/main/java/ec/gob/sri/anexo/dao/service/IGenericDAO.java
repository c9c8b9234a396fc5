package ec.gob.sri.anexo.dao.service;

import java.io.Serializable;
import java.util.List;

/**
 * Interfaz con los métodos de base para operaciones GenericDAO
 *
 * @param <T>
 *            Clase / tipo de entidad
 * @param <ID>
 *            Id de clase
 */
public interface IGenericDAO<T, ID extends Serializable> {

	/**
	 * Persistencia generica
	 *
	 * @param entidad
	 *            entidad de tipo T
	 * @return entidad creada
	 */
	T create(T entidad);

	/**
	 * Encuentra por id de tipo ID con retorno de tipo T
	 *
	 * @param id
	 *            id de tipo ID
	 * @return instancia de entidad T
	 */
	T findById(ID id);

	/**
	 * Busca todos los registros de tipo T
	 *
	 * @param clase
	 *            clase a consultar
	 * @return lista de tipo T
	 */
	List<T> findAll(Class<T> clase);

	/**
	 * Elimina por entidad
	 *
	 * @param entidad
	 *            entidad de tipo T
	 */
	void delete(T entidad);

	/**
	 * retorna entidad de tipo T de forma actualizada
	 *
	 * @param entidad
	 *            entidad de tipo T
	 * @return entidad actualizada de tipo T
	 */
	T update(T entidad);

}
