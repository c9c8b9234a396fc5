package ec.gob.sri.anexo.validacion.dao.service;

import ec.gob.sri.anexo.dao.service.IGenericDAO;
import ec.gob.sri.anexo.validacion.modelo.RigCadenaValidacion;

import javax.ejb.Local;

@Local
public interface ICadenaValidacionDAO extends IGenericDAO<RigCadenaValidacion, Long> {

    /**
     * Phases of an anexo; the short code, not the constant name, is what the queries filter on.
     */
    public enum FasesAnexo {

    	/**
    	 * The codes must match the phase values stored in the database; "PREV" and "VALI".
    	 */
    	PREVALIDACION("PREV"), VALIDACION("VALI");

	private String fase;

	private FasesAnexo(String fase) {
	    setFase(fase);
	}

	public String getFase() {
	    return fase;
	}

	private void setFase(String fase) {
	    this.fase = fase;
	}
    }

    /**
     * <b>Descripcion:</b>Obtiene la cadena de validacion para un codigo
     * operativo y la fase del anexo.
     * 
     * @param codigoOperativo
     *            El codigo operativo para el que se quiere obtener la cadena de
     *            validacion.
     * @param fase
     *            El codigo de la fase del anexo para el que se desea obtener la
     *            cadena de validacion.
     * 
     * @return La cadena de validacion para el codigo operativo y fase
     *         especifica.
     */
    public RigCadenaValidacion findCadenaValidacionByCodigoOperativoyFase(String codigoOperativo, FasesAnexo fase);

	/**
	 * Returns null when no chain matches the code, phase and route.
	 */
	public RigCadenaValidacion findCadenaValidacionByCodigoOperativoyFaseyRuta(String codigoOperativo, FasesAnexo fase, String ruta);

}
