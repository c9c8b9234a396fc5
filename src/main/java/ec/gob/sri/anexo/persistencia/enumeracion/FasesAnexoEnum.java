/*
 * Lists the phases an annex can be in; each constant holds a fixed description string, set once by
 * the private constructor and read back through getDescripcion.
 */
package ec.gob.sri.anexo.persistencia.enumeracion;

/**
 * 
 * <b> Fases de anexo. Propiedades del flujo de un anexo recibido. </b>
 * 
 *
 */
public enum FasesAnexoEnum {
	CAR_ADO("ESTADO_CARGADO"),
	PRE_IDO("ESTADO_PREPERSISTIDO"),
	VAL_ADO("ESTADO_VALIDADO"),
	PRE_NDO("ESTADO_PREPERSISTIENDO"),
	VAL_NDO("ESTADO_VALIDANDO"),
	PER_NDO("ESTADO_PERSISTIENDO"),
	REC_IDE("ESTADO_RECARGA_IDENTICO"),
	REC_DIF("ESTADO_RECARGA_DIFERENTE"),
	FAL_IDO("ESTADO_FALLIDO"),
	EXI_OSO("ESTADO_EXITOSO"),
	ANU_ADO("ESTADO_ANULADO"),
	SUS_IDA("ESTADO_SUSTITUIDA"),
	/**
	 * Unlike every other constant, its description has no ESTADO_ prefix.
	 */
	Todos("Todos");

	private String descripcion;

	private FasesAnexoEnum(String aDescripcion) {
		descripcion = aDescripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}

}
