/*
 * A currency cache listener built on the same pattern as the country one, recording only the
 * latest event kind in lastStatus and letting callers reset it to RESET. Unlike the country
 * listener, toString returns the constructor's name, so any lookup by string depends on that
 * argument. It does not override equals, so instances compare by identity.
 */
package ec.gob.sri.anexo.validacion.dao.listeners;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

/**
 * Clase para crear el listener de las Monedas
 * 
 */
public class RigMonedaListener implements CacheEventListener {

    private String nombre;
    
    /**
     * Null until an event or reset; callers treat anything other than RESET as a sign the cached
     * data changed.
     */
    public ListenerStatus lastStatus;
    
    public RigMonedaListener(String name) {
	this.nombre = name;
    }

    public ListenerStatus getLastStatus() {
        return lastStatus;
    }
    
   /**
    * Sets RESET; the next event on the region replaces it, which marks any copy read afterwards as
    * stale.
    */
   public void resetLastStatus(){
       lastStatus = ListenerStatus.RESET;
    }

    public void dispose() {
	lastStatus = ListenerStatus.DISPOSED;
    }

    public void notifyElementEvicted(Ehcache cache, Element element) {
	lastStatus = ListenerStatus.ELEMENT_EVICTED;
    }

    public void notifyElementExpired(Ehcache cache, Element element) {
	lastStatus = ListenerStatus.ELEMENT_EXPIRED;
    }

    public void notifyElementPut(Ehcache cache, Element element) throws CacheException {
	lastStatus = ListenerStatus.ELEMENT_ADDED;
    }

    public void notifyElementRemoved(Ehcache cache, Element element) throws CacheException {
	lastStatus = ListenerStatus.ELEMENT_REMOVED;
    }

    public void notifyElementUpdated(Ehcache cache, Element element) throws CacheException {
	lastStatus = ListenerStatus.ELEMENT_UPDATED;
    }

    public void notifyRemoveAll(Ehcache cache) {
	lastStatus = ListenerStatus.REMOVED_ALL;
    }

    public Object clone() throws CloneNotSupportedException {
	return super.clone();
    }

    public String getNombre() {
	return nombre;
    }

    public void setNombre(String nombre) {
	this.nombre = nombre;
    }

    /**
     * Returns the mutable nombre, so setNombre changes how this listener is identified by its
     * string form.
     */
    public String toString(){
	return this.nombre;
    }
}
