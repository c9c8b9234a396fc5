package ec.gob.sri.anexo.persistencia.excepcion;

/**
 * <b> Excepciones generadas en la logica de negocio de la persistencia.</b>
 *
 */
public class PersistenciaException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * This no-argument constructor is package-private, so only code in this package can raise the
	 * exception without a message or cause.
	 */
	PersistenciaException() {
		super();
	}

	public PersistenciaException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is preserved.
	 */
	public PersistenciaException(String message, Throwable cause) {
		super(message, cause);
	}

	public PersistenciaException(Throwable cause) {
		super(cause);
	}
}
