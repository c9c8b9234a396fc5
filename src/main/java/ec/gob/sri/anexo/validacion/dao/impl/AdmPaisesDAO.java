/*
 * A stateless bean that reads countries through JPA named queries and keeps a static in-memory
 * copy of the full list. The copy is refreshed whenever a cache listener reports a change.
 * postConstruct attaches one shared AdmPaisesListener to the countries region of the "cacheAnexos"
 * cache the first time an instance is built. Later instances find that registered listener by its
 * toString value. findUsingCache serves the static list while the listener still reports RESET,
 * and the other two query methods run their query on every call.
 */
package ec.gob.sri.anexo.validacion.dao.impl;

import ec.gob.sri.anexo.dao.impl.GenericDAO;
import ec.gob.sri.anexo.validacion.dao.listeners.AdmPaisesListener;
import ec.gob.sri.anexo.validacion.dao.listeners.ListenerStatus;
import ec.gob.sri.anexo.validacion.dao.service.IAdmPaisesDAO;
import ec.gob.sri.anexo.validacion.modelo.AdmPaises;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.Stateless;
import javax.persistence.Query;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.event.CacheEventListener;

import org.jboss.ejb3.annotation.LocalBinding;

/**
 * Clase encargada de la persistencia de Paises
 * 
 */
@Stateless
@LocalBinding(jndiBinding = "AdmPaisesDAO/local")
public class AdmPaisesDAO extends GenericDAO<AdmPaises, String> implements
	IAdmPaisesDAO {

    /**
     * Shared by every bean instance and replaced as a whole on each reload, never modified in
     * place.
     */
    private static List<AdmPaises> paises = new ArrayList<AdmPaises>();

    private static final String REGION_PAISES = "ec.gob.sri.anexo.validacion.modelo.AdmPaises";

    /**
     * Static flag so the listener is registered on the region only once; later instances take the
     * existing-listener branch below.
     */
    private static boolean registrado = false;

    /**
     * Its lastStatus starts as null, which is not RESET, so the first findUsingCache call reloads
     * even if the list were filled.
     */
    private static AdmPaisesListener listenerPaises = new AdmPaisesListener(
	    "AdmPaisesListener");

    /**
     * Registra al listener sobre la region correspondiente dentro de la cache
     * 'cacheAnexos'.
     */
    @PostConstruct
    public void postConstruct() {
	Cache cache = CacheManager.getCacheManager("cacheAnexos").getCache(
		REGION_PAISES);
	if (registrado) {
	    for (CacheEventListener listr : cache
		    .getCacheEventNotificationService().getCacheEventListeners()) {
		// Matching works because AdmPaisesListener.toString returns that fixed text whatever name
		// it was built with.
		if (listr.toString().equals("AdmPaisesListener")) {
		    listenerPaises = (AdmPaisesListener) listr;
		}
	    }

	} else {
	    cache.getCacheEventNotificationService().registerListener(
		    listenerPaises);
	    registrado = true;
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see ec.gob.sri.anexo.validacion.dao.service.IAdmPaisesDAO #
     * findUsingCache()
     */
    public List<AdmPaises> findUsingCache() {
	// Reload when the list is empty or any event replaced RESET; for example a put sets
	// ELEMENT_ADDED, so the next call queries again. An empty query result leaves the list empty,
	// so every call queries again.
	if (paises.isEmpty() || listenerPaises.lastStatus != ListenerStatus.RESET) {
	    // Marks the list as current before reading it; any later event on the region, also one
	    // during the query, changes the status and forces a reload.
	    listenerPaises.resetLastStatus();
	    Query query = this.em.createNamedQuery("AdmPaises.obtenerTodos");
	    query.setHint("org.hibernate.cacheable", true);
	    paises = query.getResultList();

	}

	return paises;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ec.gob.sri.anexo.validacion.dao.service.IAdmPaisesDAO#
     * buscarTodosPaises()
     */
    public List<AdmPaises> buscarTodosPaises() {
	Query consulta = this.em.createNamedQuery("AdmPaises.obtenerTodos");

	return consulta.getResultList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see ec.gob.sri.anexo.validacion.dao.service.IAdmPaisesDAO #
     * buscarPaisesPorDescripcion(java.lang.String)
     */
    public List<AdmPaises> buscarPaisesPorDescripcion(String descripcion) {
	Query consulta = this.em.createNamedQuery("AdmPaises.buscarPorDescripcion");

	// Upper-cases the filter and wraps it in wildcards, so "ecu" becomes "%ECU%"; a null
	// descripcion throws NullPointerException here.
	consulta.setParameter("descripcion", '%' + descripcion.toUpperCase()
		+ '%');

	return consulta.getResultList();
    }

}
