/*
 * Checked exception with a message and an optional cause, so callers must catch or declare it.
 */
package ec.gob.sri.anexo.exceptions;

public class ExcepcionErroresExcedidos extends Exception {

  private static final long serialVersionUID = -5905955546431158529L;

  public ExcepcionErroresExcedidos(String message) {
    super(message);
  }

  public ExcepcionErroresExcedidos(String message, Throwable t) {
    super(message, t);
  }

}
