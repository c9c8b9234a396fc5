/*
 * Deployment smoke tests: each expected bean name must resolve through Contenedor.buscar to its
 * local view. After their first cached read, the three cached catalogue DAOs must have their
 * listener registered in the Ehcache region named after their entity class.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.anexo.auditoria.dao.service.IRigAnexoAuditoriaDao;
import ec.gob.sri.anexo.auditoria.service.IAuditoriaService;
import ec.gob.sri.anexo.coordinadorinstancia.dao.service.ICoordinadorInstanciaDao;
import ec.gob.sri.anexo.dao.service.IAdmIFISDAO;
import ec.gob.sri.anexo.dao.service.IAdmTiposIFISDAO;
import ec.gob.sri.anexo.dao.service.IAdmUbicacionesGeograficasDAO;
import ec.gob.sri.anexo.dao.service.IAnexoDao;
import ec.gob.sri.anexo.dao.service.IRigAnexoErrorDAO;
import ec.gob.sri.anexo.dao.service.IRigMonedaDAO;
import ec.gob.sri.anexo.dao.service.ISriPeriodosDAO;
import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.reportes.dao.service.IReportesDao;
import ec.gob.sri.anexo.persistencia.reportes.service.IReportesService;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;
import ec.gob.sri.anexo.persona.service.IPersonaService;
import ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao;
import ec.gob.sri.anexo.prevalidacion.dao.service.ServicioEsquema;
import ec.gob.sri.anexo.validacion.dao.service.IAdmPaisesDAO;
import ec.gob.sri.anexo.validacion.dao.service.ICadenaValidacionDAO;
import ec.gob.sri.anexo.validacion.dao.service.ITmpCadenaValidacionDAO;
import ec.gov.sri.persona.servicio.ServicioIdentificacionPersona;
import ec.gov.sri.persona.servicio.ServicioPersona;

import java.util.Arrays;

import net.sf.ehcache.CacheManager;

import org.junit.Test;

public class DespliegueTest {

	@Test
	public void despliegaTodosLosBeans() {
		// Each pair is the bean name used in the java:global/anexos lookup and the interface whose
		// name completes it, so renaming a bean or changing its view breaks the matching entry.
		Object[][] beans = { { "AuditoriaServiceImpl", IAuditoriaService.class },
				{ "RigAnexoAuditoriaDAO", IRigAnexoAuditoriaDao.class },
				{ "CoordinadorInstanciaDao", ICoordinadorInstanciaDao.class },
				{ "AdmIFisDAO", IAdmIFISDAO.class }, { "AdmTiposIFISDAO", IAdmTiposIFISDAO.class },
				{ "AdmUbicacionesGeograficasDAO", IAdmUbicacionesGeograficasDAO.class },
				{ "AnexoDao", IAnexoDao.class }, { "RigAnexoErrorDAO", IRigAnexoErrorDAO.class },
				{ "RigMonedaDAO", IRigMonedaDAO.class }, { "SriPeriodosDAO", ISriPeriodosDAO.class },
				{ "PersistenciaDao", IPersistenciaDao.class }, { "ReportesDao", IReportesDao.class },
				{ "ReportesServiceImpl", IReportesService.class },
				{ "PersistenciaServiceImpl", IPersistenciaService.class },
				{ "PersonaServiceImpl", IPersonaService.class },
				{ "PrepersistenciaDao", IPrepersistenciaDao.class },
				{ "ServicioEsquemaBean", ServicioEsquema.class }, { "AdmPaisesDAO", IAdmPaisesDAO.class },
				{ "CadenaValidacionDAO", ICadenaValidacionDAO.class },
				{ "TmpCadenaValidacionDAO", ITmpCadenaValidacionDAO.class },
				{ "ServicioPersonaBean", ServicioPersona.class },
				{ "ServicioIdentificacionPersonaBean", ServicioIdentificacionPersona.class } };
		// A missing name surfaces as the IllegalStateException thrown by buscar and a wrong view
		// as a ClassCastException; the bean name is the message if the result is null.
		for (Object[] bean : beans) {
			assertNotNull((String) bean[0], Contenedor.buscar((String) bean[0], (Class<?>) bean[1]));
		}
	}

	@Test
	public void losDaoConCacheRegistranSuListenerEnSuRegion() {
		// Each cached read runs before the regions are inspected, as the listeners are expected to
		// be present once the cached lookup has run.
		Contenedor.buscar("RigMonedaDAO", IRigMonedaDAO.class).findMonedasWithCache();
		Contenedor.buscar("AdmPaisesDAO", IAdmPaisesDAO.class).findUsingCache();
		Contenedor.buscar("AdmUbicacionesGeograficasDAO", IAdmUbicacionesGeograficasDAO.class)
				.buscarTodasUbicacionesConCache();
		// Each region name equals the entity class name, as in the @Cache region of the geographic
		// locations entity; the second value is the text searched for among that region's
		// listeners.
		String[][] regiones = { { "ec.gob.sri.anexo.modelo.RigMoneda", "RigMonedaListener" },
				{ "ec.gob.sri.anexo.validacion.modelo.AdmPaises", "AdmPaisesListener" },
				{ "ec.gob.sri.anexo.modelo.AdmUbicacionesGeograficas", "AdmUbicacionesGeograficasListener" } };
		for (String[] region : regiones) {
			// The match is a substring of Arrays.toString over the listeners, so it relies on each
			// listener's toString containing its name, and on the cache manager being the one
			// named cacheAnexos.
			Object[] listeners = CacheManager.getCacheManager("cacheAnexos").getCache(region[0])
					.getCacheEventNotificationService().getCacheEventListeners().toArray();
			assertTrue(region[0], Arrays.toString(listeners).contains(region[1]));
		}
	}
}
