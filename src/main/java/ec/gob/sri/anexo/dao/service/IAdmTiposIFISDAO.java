package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.AdmTiposInstitucionesFinancieras;

import java.util.List;

import javax.ejb.Local;

/**
 * Interfaz para operaciones en la tabla AdmTiposInstitucionesFinancieras(ADM_TIPOS_INST_FINANCIERAS)
 *
 */
@Local
public interface IAdmTiposIFISDAO extends IGenericDAO<AdmTiposInstitucionesFinancieras, String> {
	/**
	 * @return lista de objetos AdmTiposInstitucionesFinancieras
	 */
	List<AdmTiposInstitucionesFinancieras> buscarTodosTipos();
}
