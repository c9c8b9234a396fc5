/*
 * Stateless EJB for RigMoneda that keeps the whole currency list in a static copy, refreshed when
 * an ehcache listener on the RigMoneda region leaves RESET, and that also offers uncached full and
 * by-description queries. The first instance registers the listener; later instances look it up on
 * the region.
 */
package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.IRigMonedaDAO;
import ec.gob.sri.anexo.modelo.RigMoneda;
import ec.gob.sri.anexo.validacion.dao.listeners.ListenerStatus;
import ec.gob.sri.anexo.validacion.dao.listeners.RigMonedaListener;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Stateless;
import javax.persistence.Query;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.event.CacheEventListener;

import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "RigMonedaDAO/local")
public class RigMonedaDAO extends GenericDAO<RigMoneda, Integer> implements IRigMonedaDAO {
	
	/**
	 * Shared by every instance; findMonedasWithCache replaces it whole and returns this same list
	 * object to all callers.
	 */
	private static List<RigMoneda> monedasCachadas = new ArrayList<RigMoneda>();
	private static final String REGION_MONEDAS = "ec.gob.sri.anexo.modelo.RigMoneda";
	
	private static boolean registrado = false;
	private static RigMonedaListener listenerMoneda = 
			new RigMonedaListener("RigMonedaListener");
	
	@PostConstruct
	public void postConstruct(){
		Cache cach = CacheManager.getCacheManager("cacheAnexos").getCache(REGION_MONEDAS);
		
		if(registrado){
			for(CacheEventListener listr : cach.getCacheEventNotificationService().getCacheEventListeners()){
				// Compared by toString with this literal; if none matches, the static listener
				// already held stays in use.
				if(listr.toString().equals("RigMonedaListener")){
					listenerMoneda = (RigMonedaListener) listr;
				}
			}
		}else{
			cach.getCacheEventNotificationService().registerListener(listenerMoneda);
			registrado = true;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RigMoneda> findMonedasWithCache() {		
		// An empty list forces a load on first use, and again on every call if the query itself
		// returns no rows.
		if(monedasCachadas.isEmpty() 
				|| listenerMoneda.lastStatus!=ListenerStatus.RESET){
			// Resetting before the query makes the next reload wait until the listener leaves
			// RESET, also for an event that arrives while the query runs.
			listenerMoneda.resetLastStatus();
			Query query = em.createNamedQuery("RigMoneda.findAll");
			query.setHint("org.hibernate.cacheable", true);
			monedasCachadas = query.getResultList();
		}
		return monedasCachadas;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<RigMoneda> buscarTodasMonedas() {
		// Same named query, but without the cacheable hint and without touching monedasCachadas.
		Query consulta = em.createNamedQuery("RigMoneda.findAll");
		return consulta.getResultList();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<RigMoneda> buscarMonedasPorDescripcion(String descripcion) {
		Query consulta = em.createNamedQuery("RigMoneda.buscarPorDescripcion");
		// The text is upper-cased and wrapped in percent signs, so "dolar" is sent as "%DOLAR%"; a
		// null descripcion throws NullPointerException.
		consulta.setParameter("descripcion", "%" + descripcion.toUpperCase() + "%");
		return consulta.getResultList();
	}

}
