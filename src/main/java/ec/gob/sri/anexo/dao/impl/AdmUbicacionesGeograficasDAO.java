/*
 * Stateless EJB that serves the full list of AdmUbicacionesGeograficas from a static in-memory
 * copy, reloading it when an ehcache listener on the entity's cache region reports a change.
 * Construction attaches one shared listener to that region the first time; later instances reuse
 * the registered one. Each read checks the list and the listener state, then either returns the
 * kept list or resets the state and queries again.
 */
package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.listeners.AdmUbicacionesGeograficasListener;
import ec.gob.sri.anexo.dao.service.IAdmUbicacionesGeograficasDAO;
import ec.gob.sri.anexo.modelo.AdmUbicacionesGeograficas;
import ec.gob.sri.anexo.validacion.dao.listeners.ListenerStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ejb.Stateless;
import javax.persistence.Query;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.event.CacheEventListener;

import org.jboss.ejb3.annotation.LocalBinding;

/**
 * Implementacion AdmUbicacionesGeograficasDAO.
 */
@Stateless
@LocalBinding(jndiBinding = "AdmUbicacionesGeograficasDAO/local")
public class AdmUbicacionesGeograficasDAO extends
		GenericDAO<AdmUbicacionesGeograficas, String> implements
		IAdmUbicacionesGeograficasDAO {

	/**
	 * Static, so every bean instance shares one list; a reload assigns a new list here instead of
	 * changing the old one.
	 */
	private static List<AdmUbicacionesGeograficas> cacheUbicaciones = new ArrayList<AdmUbicacionesGeograficas>();
	/** La Constante REGION_UBICACIONES. */
	private static final String REGION_UBICACIONES = "ec.gob.sri.anexo.modelo.AdmUbicacionesGeograficas";
	
	/**
	 * Keeps later instances from registering a second listener on the region when the container
	 * creates more beans.
	 */
	private static boolean registrado = false;
	private static AdmUbicacionesGeograficasListener listenerUbicaciones = 
			new AdmUbicacionesGeograficasListener("AdmUbicacionesGeograficasListener");
	
	@PostConstruct
	public void inicializarDAO(){
	    Cache cach = CacheManager.getCacheManager("cacheAnexos").getCache(REGION_UBICACIONES);
	    
	    if(registrado){
	        Set<CacheEventListener> listeners = cach.getCacheEventNotificationService().getCacheEventListeners();
	        for(CacheEventListener listener : listeners){
	            // The listener is found by comparing its toString text with this literal; if none
	            // matches, the static instance already held stays in use.
	            if(listener.toString().equals("AdmUbicacionesGeograficasListener")){
	                listenerUbicaciones = (AdmUbicacionesGeograficasListener)listener;
	            }
	        }
	    }else{
	        cach.getCacheEventNotificationService().registerListener(listenerUbicaciones);
	        registrado = true;
	    }
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<AdmUbicacionesGeograficas> buscarTodasUbicacionesConCache() {
        if(cacheUbicaciones.isEmpty() || listenerUbicaciones.getEstado()!=ListenerStatus.RESET){
            // Putting the state back to RESET before the query means the next reload waits until
            // the listener leaves RESET, also for an event that arrives while the query runs.
            listenerUbicaciones.restablecerEstado();
            Query consulta = em.createNamedQuery("AdmUbicacionesGeograficas.obtenerTodas");
            // Lets Hibernate serve the result from its query cache.
            consulta.setHint("org.hibernate.cacheable", true);
            cacheUbicaciones =  consulta.getResultList();
        }
        
        return cacheUbicaciones;
	}
}
