package ec.gob.sri.anexo.validacion.modelo;

/**
 * Advertencia encontrada al validar el anexo; se ordena por su mensaje, de modo que las
 * advertencias con el mismo mensaje se agrupan en un TreeSet.
 */
public class WarningValidacion implements Comparable<WarningValidacion> {

	private final String mensaje;

	public WarningValidacion(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getMensaje() {
		return mensaje;
	}

	@Override
	public int compareTo(WarningValidacion otra) {
		// Equal messages compare as 0, so a TreeSet keeps only the first. A null mensaje throws
		// NullPointerException here.
		return mensaje.compareTo(otra.mensaje);
	}
}
