package ec.gob.sri.anexo.dao.listeners;

import ec.gob.sri.anexo.validacion.dao.listeners.ListenerStatus;

/**
 * Base de los listeners de cache de los DAO: guarda el nombre del listener y el estado del ultimo
 * evento de la region.
 */
public abstract class DAOCacheListener implements Cloneable {

	/** Nombre con el que se identifica el listener en la region. */
	protected String nombre;

	/** Ultimo evento de la cache; RESET luego de una recarga. */
	protected ListenerStatus estado;

	public DAOCacheListener(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * The constructor leaves estado unset, so this returns null until an event or
	 * restablecerEstado assigns it.
	 */
	public ListenerStatus getEstado() {
		return estado;
	}

	/**
	 * Marca los datos como leidos despues del ultimo evento.
	 */
	public void restablecerEstado() {
		estado = ListenerStatus.RESET;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy: the clone shares the nombre and estado references.
		return super.clone();
	}
}
