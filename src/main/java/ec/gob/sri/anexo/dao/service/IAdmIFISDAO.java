package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.AdmInstitucionesFinancieras;

import java.util.List;

import javax.ejb.Local;

/**
 * Interfaz para operaciones en la tabla AdmInstitucionesFinancieras (ADM_INSTITUCIONES_FINANCIERAS)
 *
 */
@Local
public interface IAdmIFISDAO extends IGenericDAO<AdmInstitucionesFinancieras, String> {
	/**
	 * @param codigoSuperBancos
	 *            codigo de la institucion en la Super de Bancos
	 * @return objeto de tipo AdmInstitucionesFinancieras para el codigo de la super de Bancos
	 */
	AdmInstitucionesFinancieras findByCodigoSuperBancos(int codigoSuperBancos);

	/**
	 * @return lista de objetos AdmInstitucionesFinancieras
	 */
	List<AdmInstitucionesFinancieras> buscarTodasInstituciones();

	/**
	 * @param descripcion
	 *            busqueda de institucion con esta descripcion
	 * @return lista de objetos AdmInstitucionesFinancieras
	 */
	List<AdmInstitucionesFinancieras> buscarInstitucionesPorDescripcion(String descripcion);
}
