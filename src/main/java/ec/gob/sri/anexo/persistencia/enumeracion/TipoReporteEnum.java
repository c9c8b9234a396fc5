package ec.gob.sri.anexo.persistencia.enumeracion;

/**
 * 
 * <b> Enumeracion de tipos de reportes que genera el sistema de persistencia. </b>
 * 
 *
 */
public enum TipoReporteEnum {
	/**
	 * Ordinals follow declaration order, so reordering these constants changes ordinal() and
	 * compareTo() results.
	 */
	CARGA("REPORTE DE CARGA DE ANEXOS"),
	ERRORES("REPORTE DE ARCHIVO DE ERRORES"),
	TALONRESUMEN("REIMPRESION DE TALON RESUMEN"),
	ANULACION("ANULACION DE ANEXO");
	
	/**
	 * This field is neither private nor final, so code in the same package can change a constant's
	 * description at runtime.
	 */
	String descripcion;
	
	private TipoReporteEnum(String descripcion) {
        this.descripcion=descripcion;
    }
	
	public String getDescripcion() {
        return descripcion;
    }
	
}
