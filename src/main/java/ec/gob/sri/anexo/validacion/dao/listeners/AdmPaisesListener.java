/*
 * An Ehcache event listener that ignores the cache and element it is given and only records the
 * kind of the latest event in the public lastStatus field. resetLastStatus sets RESET, and any
 * later event overwrites it, so a caller can poll whether the region changed since its last reset.
 * toString returns a fixed name that is used to find the registered instance. equals compares the
 * name fields without regard to case.
 */
package ec.gob.sri.anexo.validacion.dao.listeners;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

/**
 * Clase para crear el listener de los paises
 * 
 */
public class AdmPaisesListener implements CacheEventListener {

    private String name;
    
    /**
     * Null until the first event or reset; the value only reflects the most recent call, and
     * earlier events are lost.
     */
    public ListenerStatus lastStatus;
    
    public AdmPaisesListener(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    public void setName(String name) {
	this.name = name;
    }

    public ListenerStatus getLastStatus() {
        return lastStatus;
    }
    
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

    public void notifyElementPut(Ehcache cache, Element element)
	    throws CacheException {
	lastStatus = ListenerStatus.ELEMENT_ADDED;
    }

    public void notifyElementRemoved(Ehcache cache, Element element)
	    throws CacheException {
	lastStatus = ListenerStatus.ELEMENT_REMOVED;
    }

    public void notifyElementUpdated(Ehcache cache, Element element)
	    throws CacheException {
	lastStatus = ListenerStatus.ELEMENT_UPDATED;
    }

    public void notifyRemoveAll(Ehcache cache) {
	lastStatus = ListenerStatus.REMOVED_ALL;
    }

    public Object clone() throws CloneNotSupportedException {
	return super.clone();
    }

    /**
     * Constant regardless of the name field, so every instance prints the same; AdmPaisesDAO
     * depends on this text to find the registered listener.
     */
    public String toString(){
	return "AdmPaisesListener";
    }
    
    /**
     * Two listeners are equal when their names match ignoring case, so "admpaiseslistener" equals
     * "AdmPaisesListener".
     */
    public boolean equals(Object obj){
	if(null == obj){
	    return false;
	}
	if(obj instanceof AdmPaisesListener){
	    return this.getName().equalsIgnoreCase(((AdmPaisesListener)obj).getName());
	}else{
	    return false;
	}
    }
}
