package ec.gob.sri.anexo.validacion.dao.service;

import ec.gob.sri.anexo.dao.service.IGenericDAO;
import ec.gob.sri.anexo.validacion.modelo.AdmPaises;

import java.util.List;

/**
 * Interfaz para definir un contrato de persistencia de Paises con Ehcache
 * 
 */
public interface IAdmPaisesDAO extends IGenericDAO<AdmPaises, String> {;

    /**
     * Descripcion: Obtiene los paises de la base de datos
     * haciendo uso de cache.
     * 
     * @return paises existentes en la base de datos.
     */
    public List<AdmPaises> findUsingCache();
    
    /**
	 * <b>Descripcion:</b> Retorna la lista total de todos los paises.
	 * @return Lista de todos los paises.
	 */
    public List<AdmPaises> buscarTodosPaises(); 
    
    /**
	 * Descripcion: Retorna la lista total de los paises que su descripcion este acorde al filtro de la consulta.
	 * @param descripcion La descripcion del pais a buscar.
	 * @return La lista de los paises.
	 */
	public List<AdmPaises> buscarPaisesPorDescripcion(String descripcion);
	
}
