package ec.gob.sri.anexo.persistencia.excepcion;

/**
 * <b> Excepcion generada de tipo RuntimeException para el Modulo de
 * Persistencia. </b>
 * 
 */
public class PersistenciaRuntimeException extends RuntimeException {

	/**
	 * UID de la versión.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance of <code>PersistenciaRuntimeException</code>
	 * without detail message.
	 */
	public PersistenciaRuntimeException() {
		// Unchecked, so methods can throw it without declaring it and callers are not forced to
		// catch it.
		super();
	}

	/**
	 * Constructs an instance of <code>PersistenciaRuntimeException</code> with
	 * the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public PersistenciaRuntimeException(String msg) {
		super(msg);
	}

	/**
	 * Constructs an instance of <code>PersistenciaRuntimeException</code> with
	 * the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 * @param cause
	 *            the original exception.
	 */
	public PersistenciaRuntimeException(String msg, Throwable cause) {
		// Passing the cause keeps the original failure's stack trace alongside this message.
		super(msg, cause);
	}

	/**
	 * Constructs an instance of <code>PersistenciaRuntimeException</code> with
	 * the specified cause.
	 * 
	 * @param cause
	 *            the original exception.
	 */
	public PersistenciaRuntimeException(Throwable cause) {
		// With only a cause, Throwable sets the detail message to cause.toString(), or to null
		// when the cause is null.
		super(cause);
	}
}
