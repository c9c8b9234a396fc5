package ec.gob.sri.anexo.persistencia.enumeracion;

/**
 * 
 * <b> Enumeracion de estados de carga para la tabla de registros de anexo. </b>
 * 
 */
public enum EstadosCargaEnum {
	/**
	 * The short constant names are distinct from the descripcion text. Any code using name() or
	 * valueOf() depends on these codes, so renaming a constant changes that behaviour.
	 */
	ANU("ANULADA"),
	CDEF("CARGA DEFINITIVA"),
	NPRO("NO PROCESADA"),
	SUS("SUSTITUIDA"),
	FAL("FALLIDA"),
	EXI("EXITOSA"),
	RIDE("RECARGA IDENTICA");
	
	private String descripcion;
	
	 private EstadosCargaEnum(String aDescripcion){
	        descripcion=aDescripcion;
	 }
	 
	 public String getDescripcion(){
	    	return descripcion;
	 }
	

}
