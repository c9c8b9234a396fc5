package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.AdmUbicacionesGeograficas;

import java.util.List;

/**
 * Interfaz para operaciones en la tabla AdmUbicacionesGeograficas(ADM_UBICACIONES_GEOGRAFICAS)
 *
 */
public interface IAdmUbicacionesGeograficasDAO extends IGenericDAO<AdmUbicacionesGeograficas, String> {
	/**
	 * Obtiene todas las ubicaciones desde la cache
	 *
	 * @return lista de objetos AdmUbicacionesGeograficas
	 */
	List<AdmUbicacionesGeograficas> buscarTodasUbicacionesConCache();
}
