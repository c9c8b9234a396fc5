package ec.gob.sri.anexo.validacion.dao.listeners;

/**
 * Devuelve los estatus de los cambios contenidos en las cache
 * 
 */
public enum ListenerStatus {

	/**
	 * RESET means the data was read after the last event; every other value records the kind of
	 * the latest cache event.
	 */
	RESET, DISPOSED, ELEMENT_EVICTED, ELEMENT_EXPIRED, ELEMENT_ADDED, ELEMENT_REMOVED, ELEMENT_UPDATED, REMOVED_ALL
}
