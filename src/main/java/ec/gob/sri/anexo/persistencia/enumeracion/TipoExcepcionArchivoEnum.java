package ec.gob.sri.anexo.persistencia.enumeracion;

/**
 * 
 * [Enum de la excepcion de archivo] <br>
 * [Enum para el manejo de respuestas para el soporte de archivos]
 * 
 */
public enum TipoExcepcionArchivoEnum {
	/**
	 * NO_UNICO and NO_XML carry identical text, so compare the constant itself, not the
	 * description, to tell them apart.
	 */
	NO_UNICO("El archivo ZIP debe contener solamente un archivo xml"),
	NO_XML("El archivo ZIP debe contener solamente un archivo xml"),
	ZIP_VACIO("El archivo contenido dentro del ZIP no tiene extension xml()"),
	ERROR_LECTURA("Error de lectura del archivo");

	private String descripcion;

	private TipoExcepcionArchivoEnum(String aDescripcion) {
		descripcion = aDescripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
