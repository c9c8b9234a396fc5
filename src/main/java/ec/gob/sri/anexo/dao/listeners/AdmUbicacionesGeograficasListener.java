package ec.gob.sri.anexo.dao.listeners;

import ec.gob.sri.anexo.validacion.dao.listeners.ListenerStatus;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

/**
 * Listener que registra el ultimo evento de la cache (añadir, actualizar, eliminar, expirar o desalojar elementos).
 * 
 */
public class AdmUbicacionesGeograficasListener extends DAOCacheListener implements CacheEventListener {

	/**
	 * Each callback only overwrites estado with the latest event kind. No element data is kept, so
	 * only the most recent event can be observed.
	 */
	public AdmUbicacionesGeograficasListener(String nombre) {
		super(nombre);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#dispose()
	 */
	public void dispose() {
		// These writes are not synchronized. With concurrent cache events, the last write wins.
		estado = ListenerStatus.DISPOSED;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#notifyElementEvicted(net.sf.ehcache.Ehcache,
	 * net.sf.ehcache.Element)
	 */
	public void notifyElementEvicted(Ehcache cache, Element element) {
		estado = ListenerStatus.ELEMENT_EVICTED;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#notifyElementExpired(net.sf.ehcache.Ehcache,
	 * net.sf.ehcache.Element)
	 */
	public void notifyElementExpired(Ehcache cache, Element element) {
		estado = ListenerStatus.ELEMENT_EXPIRED;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * net.sf.ehcache.event.CacheEventListener#notifyElementPut(net.sf.ehcache.Ehcache, net.sf.ehcache.Element)
	 */
	public void notifyElementPut(Ehcache cache, Element element) throws CacheException {
		estado = ListenerStatus.ELEMENT_ADDED;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#notifyElementRemoved(net.sf.ehcache.Ehcache,
	 * net.sf.ehcache.Element)
	 */
	public void notifyElementRemoved(Ehcache cache, Element element) throws CacheException {
		estado = ListenerStatus.ELEMENT_REMOVED;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#notifyElementUpdated(net.sf.ehcache.Ehcache,
	 * net.sf.ehcache.Element)
	 */
	public void notifyElementUpdated(Ehcache cache, Element element) throws CacheException {
		estado = ListenerStatus.ELEMENT_UPDATED;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#notifyRemoveAll(net.sf.ehcache.Ehcache)
	 */
	public void notifyRemoveAll(Ehcache cache) {
		estado = ListenerStatus.REMOVED_ALL;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.sf.ehcache.event.CacheEventListener#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copy behaviour, including whether estado and nombre are shared, comes from
		// DAOCacheListener.
		return super.clone();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The name given at construction identifies the listener.
		return nombre;
	}
}
