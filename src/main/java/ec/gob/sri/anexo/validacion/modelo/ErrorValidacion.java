package ec.gob.sri.anexo.validacion.modelo;

/**
 * Error encontrado al validar un detalle del anexo.
 */
public class ErrorValidacion {

	/**
	 * Fixed at construction; nothing rejects null.
	 */
	private final String mensaje;

	public ErrorValidacion(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getMensaje() {
		return mensaje;
	}
}
