package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;
import ec.gob.sri.anexo.validacion.modelo.SriPeriodosPK;

import java.math.BigDecimal;
import java.util.List;

import javax.ejb.Local;

/**
 * verificarPeriodoExiste treats mes 0 as a request for the annual period. It returns null instead
 * of throwing when there is no valid period or the query fails. Years come back as BigDecimal, not
 * Integer.
 */
@Local
public interface ISriPeriodosDAO extends IGenericDAO<SriPeriodos, SriPeriodosPK> {

	/**
	 * Verifica si existe un periodo para el mes y anio de un codigo operativo
	 *
	 * @param codigoOperativo
	 *            codigoOperativo
	 * @param mes
	 *            mes
	 * @param anio
	 *            anio
	 * @return SriPeriodos
	 */
	SriPeriodos verificarPeriodoExiste(String codigoOperativo, int mes, int anio);

	/**
	 * Consulta la lista de anios para un operativo
	 *
	 * @param operativo
	 *            codigo operativo
	 * @return lista de anios
	 */
	List<BigDecimal> recuperarAniosCodigoOperativo(String operativo);

	/**
	 * Recupera la lista completa de periodos para un operativo especifico
	 *
	 * @param operativo
	 *            identificador operativo
	 * @return lista de periodos divididos por operativos
	 */
	List<SriPeriodos> obtenerPeriodosPorCodigoOperativo(String operativo);

	/**
	 * Obtiene la lista de los periodos que tiene un codigo operativo relacionado en SriPeriodos
	 *
	 * @param operativo
	 *            identificador operativo
	 * @param anio
	 *            anio a recuperar rango
	 * @return lista de periodos divididos por rango anio
	 */
	List<SriPeriodos> obtenerPeriodosPorAnioCodigoOperativo(String operativo, int anio);
}
