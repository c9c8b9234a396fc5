package ec.gob.sri.anexo.validacion.dao.service;

import ec.gob.sri.anexo.dao.service.IGenericDAO;
import ec.gob.sri.anexo.validacion.modelo.TmpRigCadenaValidacion;

import javax.ejb.Local;

/**
 * Interfaz que define el contrato de persistencia de la cadena validacino
 * temporal.
 * 
 */
@Local
public interface ITmpCadenaValidacionDAO extends
	IGenericDAO<TmpRigCadenaValidacion, Long> {

    /**
     * <b>Descripcion:</b>Obtiene la cadena de validacion temporal
     * para un codigo de anexo.
     * 
     * @param codigoAnexo
     *            El codigo de anexo sobre el que se quiere obtener la cadena de
     *            validacion temporal.
     * @return La cadena de validacion temporal.
     */
    public TmpRigCadenaValidacion getCadenaValidacionPorCodigoAnexo(
	    long codigoAnexo);

    /**
     * <b>Descripcion: Elimina la cadena de anexo para un codigo de anexo
     * especifico.</b>
     * 
     * @param codigoAnexo
     *            El codigo del anexo.
     */
    public void eliminarCadenaValidacion(long codigoAnexo);
}
