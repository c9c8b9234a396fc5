package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.RigMoneda;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IRigMonedaDAO extends IGenericDAO<RigMoneda, Integer> {
	/**
	 * Cached read. buscarTodasMonedas reads the same data without the cache.
	 */
	List<RigMoneda> findMonedasWithCache();

	/**
	 * Obtiene la lista de monedas de forma normal
	 *
	 * @return lista de monedas
	 */
	List<RigMoneda> buscarTodasMonedas();

	List<RigMoneda> buscarMonedasPorDescripcion(String descripcion);
}
