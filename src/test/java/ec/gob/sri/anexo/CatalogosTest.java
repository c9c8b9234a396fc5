/*
 * Integration tests for the catalogue and configuration beans in the embedded container: each test
 * looks a bean up by name and writes rows either through the bean (JPA) or directly over JDBC with
 * Contenedor.ejecutar. It then checks what the bean returns. The cache tests depend on that split:
 * the tests expect a JDBC insert to go unnoticed, so the cached list stays the same instance until
 * a JPA change to that entity causes a reload. Rows stay in the shared in-memory database for the
 * rest of the JVM, which is why cache sizes are compared with a first read.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.anexo.dao.service.IAdmIFISDAO;
import ec.gob.sri.anexo.dao.service.IAdmTiposIFISDAO;
import ec.gob.sri.anexo.dao.service.IAdmUbicacionesGeograficasDAO;
import ec.gob.sri.anexo.dao.service.IRigAnexoErrorDAO;
import ec.gob.sri.anexo.dao.service.IRigMonedaDAO;
import ec.gob.sri.anexo.dao.service.ISriPeriodosDAO;
import ec.gob.sri.anexo.modelo.AdmInstitucionesFinancieras;
import ec.gob.sri.anexo.modelo.AdmTiposInstitucionesFinancieras;
import ec.gob.sri.anexo.modelo.AdmUbicacionesGeograficas;
import ec.gob.sri.anexo.modelo.RigAnexoError;
import ec.gob.sri.anexo.modelo.RigMoneda;
import ec.gob.sri.anexo.persistencia.dao.jdbc.impl.PersistenciaJdbcDao;
import ec.gob.sri.anexo.persistencia.utils.DatosDescargaArchivo;
import ec.gob.sri.anexo.prevalidacion.dao.service.ServicioEsquema;
import ec.gob.sri.anexo.validacion.dao.service.IAdmPaisesDAO;
import ec.gob.sri.anexo.validacion.dao.service.ICadenaValidacionDAO;
import ec.gob.sri.anexo.validacion.dao.service.ICadenaValidacionDAO.FasesAnexo;
import ec.gob.sri.anexo.validacion.dao.service.ITmpCadenaValidacionDAO;
import ec.gob.sri.anexo.validacion.modelo.AdmPaises;
import ec.gob.sri.anexo.validacion.modelo.SriPeriodosPK;
import ec.gob.sri.anexo.validacion.modelo.SriPlazosEntregaPk;
import ec.gob.sri.anexo.validacion.modelo.TmpRigCadenaValidacion;
import ec.gob.sri.anexo.validacion.modelo.VersionFichaTecnicaPk;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * J10 a J13: catalogos con cache, periodos, configuracion de validacion y archivos de errores.
 */
public class CatalogosTest {

	@Test
	public void j10MonedasEnCacheHastaQueCambianPorJpa() {
		IRigMonedaDAO dao = Contenedor.buscar("RigMonedaDAO", IRigMonedaDAO.class);
		RigMoneda dolar = dao.create(new RigMoneda(null, "USD", "Dolar americano", new Date()));
		// The first cached read; this list instance is kept so identity can be compared later.
		List<RigMoneda> primera = dao.findMonedasWithCache();
		// Inserted over plain JDBC, so assertSame demands that the DAO return the very same list
		// object, not merely an equal one.
		Contenedor.ejecutar("INSERT INTO RIG_MID_MONEDA VALUES (900, 'EUR', 'Euro', SYSDATE, NULL)");
		assertSame(primera, dao.findMonedasWithCache());

		// Changing the description and saving through the DAO is a JPA write on a cached entity,
		// which the test expects to discard the cached list.
		dolar.setDescripcion("Dolar de los Estados Unidos");
		dao.update(dolar);
		// The reloaded list is a new instance that now also holds the EUR row inserted earlier
		// over JDBC, hence one element more than the first read.
		List<RigMoneda> recargada = dao.findMonedasWithCache();
		assertNotSame(primera, recargada);
		assertEquals(primera.size() + 1, recargada.size());
		// "estados" matches only the updated "Dolar de los Estados Unidos", and in a different
		// case, so the search must be case-insensitive and see the new description.
		assertEquals(1, dao.buscarMonedasPorDescripcion("estados").size());
		// The uncached list must have the same size and contain every cached element; the HashSet
		// comparison relies on RigMoneda's equals and hashCode.
		assertEquals(recargada.size(), dao.buscarTodasMonedas().size());
		assertTrue(new HashSet<RigMoneda>(dao.buscarTodasMonedas()).containsAll(recargada));
	}

	@Test
	public void j10PaisesEnCacheHastaQueCambianPorJpa() {
		IAdmPaisesDAO dao = Contenedor.buscar("AdmPaisesDAO", IAdmPaisesDAO.class);
		AdmPaises ecuador = new AdmPaises();
		ecuador.setCodigo("593");
		ecuador.setDescripcion("Ecuador");
		dao.create(ecuador);
		List<AdmPaises> primera = dao.findUsingCache();
		// Colombia goes in over JDBC only, and the next assertSame expects the cache not to see it
		// yet.
		Contenedor.ejecutar("INSERT INTO ADM_PAISES VALUES ('57', NULL, 'Colombia')");
		assertSame(primera, dao.findUsingCache());

		// The JPA update of Ecuador forces the reload, which then also picks up the JDBC-inserted
		// Colombia, hence size plus one.
		ecuador.setDescripcion("Republica del Ecuador");
		dao.update(ecuador);
		List<AdmPaises> recargada = dao.findUsingCache();
		assertEquals(primera.size() + 1, recargada.size());
		// "del ecu" spans two words of the new description and differs in case, so the search
		// matches a substring case-insensitively on the updated value.
		assertEquals("Republica del Ecuador", dao.buscarPaisesPorDescripcion("del ecu").get(0).getDescripcion());
		assertEquals(recargada.size(), dao.buscarTodosPaises().size());
		assertTrue(new HashSet<AdmPaises>(dao.buscarTodosPaises()).containsAll(recargada));
	}

	@Test
	public void j10UbicacionesEnCacheHastaQueCambianPorJpa() {
		IAdmUbicacionesGeograficasDAO dao = Contenedor.buscar("AdmUbicacionesGeograficasDAO",
				IAdmUbicacionesGeograficasDAO.class);
		AdmUbicacionesGeograficas quito = new AdmUbicacionesGeograficas();
		quito.setCodigo("1701");
		quito.setDescripcion("Quito");
		dao.create(quito);
		List<AdmUbicacionesGeograficas> primera = dao.buscarTodasUbicacionesConCache();
		// Guayaquil is added over JDBC and must not show up in the cached list yet.
		Contenedor.ejecutar("INSERT INTO ADM_UBICACIONES_GEOGRAFICAS VALUES ('0901', 'Guayaquil')");
		assertSame(primera, dao.buscarTodasUbicacionesConCache());

		// Here the JPA change is a delete; GenericDAO.delete merges an entity the manager does not
		// hold before removing it, and the test expects the removal to reload the cached list.
		dao.delete(quito);
		List<AdmUbicacionesGeograficas> recargada = dao.buscarTodasUbicacionesConCache();
		// Quito is gone and Guayaquil has appeared, so the size equals the first read and "0901"
		// is expected first.
		assertEquals("0901", recargada.get(0).getCodigo());
		assertEquals(primera.size(), recargada.size());
	}

	@Test
	public void j10InstitucionesFinancierasYCrudGenerico() {
		IAdmTiposIFISDAO tipos = Contenedor.buscar("AdmTiposIFISDAO", IAdmTiposIFISDAO.class);
		AdmTiposInstitucionesFinancieras banco = new AdmTiposInstitucionesFinancieras();
		banco.setCodigo("BAN");
		banco.setDescripcion("Banco");
		// A generic create, find by string key, update, list and delete round trip on the type
		// catalogue.
		tipos.create(banco);
		assertEquals("Banco", tipos.findById("BAN").getDescripcion());
		banco.setDescripcion("Banco privado");
		tipos.update(banco);
		// get(0) is expected to be the updated type, so no other type row may exist at this point.
		assertEquals("Banco privado", tipos.buscarTodosTipos().get(0).getDescripcion());
		// Exactly one row is expected, so no other test may leave financial institution types
		// behind.
		assertEquals(1, tipos.findAll(AdmTiposInstitucionesFinancieras.class).size());
		tipos.delete(banco);
		// A deleted key must read back as null, not as an exception.
		assertNull(tipos.findById("BAN"));

		IAdmIFISDAO instituciones = Contenedor.buscar("AdmIFisDAO", IAdmIFISDAO.class);
		// The two rows differ, apart from code and description, only in activo, so the null lookup
		// by 18 shows the finder skips rows whose activo is "N".
		instituciones.create(institucion("10", 17, "Banco del Pichincha", "S"));
		instituciones.create(institucion("20", 18, "Banco Cerrado de Pichincha", "N"));
		assertEquals("10", instituciones.findByCodigoSuperBancos(17).getCodigo());
		assertNull(instituciones.findByCodigoSuperBancos(18));
		// The full list and the description search both return the inactive row too; the
		// lower-case fragment matches both descriptions.
		assertEquals(2, instituciones.buscarTodasInstituciones().size());
		assertEquals(2, instituciones.buscarInstitucionesPorDescripcion("pichincha").size());
	}

	/**
	 * Convenio, RUC and type code are fixed, so institutions built here differ only in the four
	 * arguments.
	 */
	private static AdmInstitucionesFinancieras institucion(String codigo, int superBancos, String descripcion,
			String activo) {
		AdmInstitucionesFinancieras institucion = new AdmInstitucionesFinancieras();
		institucion.setCodigo(codigo);
		institucion.setCodigoIfiSuperBancos(superBancos);
		institucion.setDescripcion(descripcion);
		institucion.setActivo(activo);
		institucion.setConvenio("S");
		institucion.setNumeroRuc("1790010937001");
		institucion.setTipoInstitucionFinanciera("BAN");
		return institucion;
	}

	@Test
	public void j11PeriodosTributarios() {
		// Three PER periods over two years and two PEA periods in one year, where PEA period 0
		// covers the whole year.
		periodo("PER", 2026, 3, "2026-03-01", "2026-03-31");
		periodo("PER", 2026, 11, "2026-11-01", "2026-11-30");
		periodo("PER", 2027, 3, "2027-03-01", "2027-03-31");
		periodo("PEA", 2026, 0, "2026-01-01", "2026-12-31");
		periodo("PEA", 2026, 11, "2026-11-01", "2026-11-30");
		ISriPeriodosDAO dao = Contenedor.buscar("SriPeriodosDAO", ISriPeriodosDAO.class);

		// The arguments run operative code, period, then year; all three must match, so PEA 5 and
		// PER 0 and 4 give null while PEA 0 exists.
		assertEquals(Integer.valueOf(3), dao.verificarPeriodoExiste("PER", 3, 2026).getPeriodo());
		assertNull(dao.verificarPeriodoExiste("PEA", 5, 2026));
		assertEquals(Integer.valueOf(0), dao.verificarPeriodoExiste("PEA", 0, 2026).getPeriodo());
		assertNull(dao.verificarPeriodoExiste("PER", 0, 2026));
		assertNull(dao.verificarPeriodoExiste("PER", 4, 2026));

		// The years come back as BigDecimal in no guaranteed order; sort(null) uses natural
		// ordering and needs a mutable list.
		List<BigDecimal> anios = dao.recuperarAniosCodigoOperativo("PER");
		anios.sort(null);
		assertEquals(Arrays.asList(new BigDecimal(2026), new BigDecimal(2027)), anios);
		// Three PER periods in total, two of them in the first year.
		assertEquals(3, dao.obtenerPeriodosPorCodigoOperativo("PER").size());
		assertEquals(2, dao.obtenerPeriodosPorAnioCodigoOperativo("PER", 2026).size());
		// New but equal key objects must be found in a set built from other instances, so both key
		// classes need consistent equals and hashCode.
		assertTrue(new HashSet<Object>(Arrays.asList(new SriPeriodosPK(2026, "PER", 3), new SriPlazosEntregaPk("PER", "9")))
				.containsAll(Arrays.asList(new SriPeriodosPK(2026, "PER", 3), new SriPlazosEntregaPk("PER", "9"))));
	}

	/**
	 * Inserts a period over JDBC from ISO date text, with description "PERIODO " plus the number
	 * (e.g. "PERIODO 3") and the last column NULL.
	 */
	private static void periodo(String operativo, int anio, int periodo, String desde, String hasta) {
		Contenedor.ejecutar("INSERT INTO SRI_PERIODOS VALUES (?, ?, ?, ?, ?, ?, NULL)", operativo, anio, periodo,
				"PERIODO " + periodo, java.sql.Date.valueOf(desde), java.sql.Date.valueOf(hasta));
	}

	@Test
	public void j12ConfiguracionDeValidacion() throws Exception {
		// Id 700 for operative code VAL, path /anexo/detalle and phase code PREV, which the test
		// expects FasesAnexo.PREVALIDACION to match.
		Contenedor.ejecutar("INSERT INTO RIG_CADENA_VALIDACION VALUES (700, 'VAL', '/anexo/detalle', 'PREV')");
		ICadenaValidacionDAO cadenas = Contenedor.buscar("CadenaValidacionDAO", ICadenaValidacionDAO.class);
		assertEquals(700, cadenas.findCadenaValidacionByCodigoOperativoyFase("VAL", FasesAnexo.PREVALIDACION).getId());
		assertEquals(700, cadenas.findCadenaValidacionByCodigoOperativoyFaseyRuta("VAL", FasesAnexo.PREVALIDACION,
				"/anexo/detalle").getId());
		// Another path finds nothing, so the path lookup does not fall back to the phase-only
		// match.
		assertNull(cadenas.findCadenaValidacionByCodigoOperativoyFaseyRuta("VAL", FasesAnexo.PREVALIDACION, "/otra"));

		ITmpCadenaValidacionDAO temporales = Contenedor.buscar("TmpCadenaValidacionDAO", ITmpCadenaValidacionDAO.class);
		// The temporary chain stores raw bytes keyed by annex code 701; reading back gives the
		// same three bytes, and after deletion the lookup returns null.
		TmpRigCadenaValidacion temporal = new TmpRigCadenaValidacion();
		temporal.setCodigoAnexo(701);
		temporal.setObjetoCadenaValidacion(new byte[] { 1, 2, 3 });
		temporales.create(temporal);
		assertArrayEquals(new byte[] { 1, 2, 3 }, temporales.getCadenaValidacionPorCodigoAnexo(701).getObjetoCadenaValidacion());
		temporales.eliminarCadenaValidacion(701);
		assertNull(temporales.getCadenaValidacionPorCodigoAnexo(701));

		// Two schema versions for VAL: 1.0 has its fifth column set and 2.0 has it NULL, and the
		// one-argument lookup is expected to return 2.0.
		Contenedor.ejecutar("INSERT INTO SRI_VERSION_FICHA_TECNICA VALUES ('VAL', '1.0', 'anterior', NULL, SYSDATE, '<viejo/>')");
		Contenedor.ejecutar("INSERT INTO SRI_VERSION_FICHA_TECNICA VALUES ('VAL', '2.0', 'vigente', NULL, NULL, '  <xs:schema/>\n')");
		ServicioEsquema esquemas = Contenedor.buscar("ServicioEsquemaBean", ServicioEsquema.class);
		// Both lookups return the schema with surrounding whitespace removed: "  <xs:schema/>\n"
		// becomes "<xs:schema/>".
		assertEquals("<xs:schema/>", new String(esquemas.obtenerEsquema("VAL").readAllBytes()));
		assertEquals("<xs:schema/>", new String(esquemas.obtenerEsquema("VAL", "2.0").readAllBytes()));
		// A new equal key must be found in the set, which depends on VersionFichaTecnicaPk's
		// equals and hashCode.
		assertTrue(new HashSet<VersionFichaTecnicaPk>(Arrays.asList(new VersionFichaTecnicaPk("VAL", "2.0")))
				.contains(new VersionFichaTecnicaPk("VAL", "2.0")));
	}

	@Test
	public void j13ArchivosDeErrores() throws Exception {
		// Error files are filed under these two ERR periods.
		periodo("ERR", 2026, 10, "2026-10-01", "2026-10-31");
		periodo("ERR", 2026, 11, "2026-11-01", "2026-11-30");
		PersistenciaJdbcDao jdbcDao = new PersistenciaJdbcDao(Contenedor.fuenteDatos());
		// One error file in period 10 and two in period 11, with record codes 1310, 1311 and 1312
		// as the last argument.
		jdbcDao.persistirErrores("1300000001001", 10, 2026, archivo("octubre"), "usuario1", "ERR", "R", 1301L, 1310L);
		jdbcDao.persistirErrores("1300000001001", 11, 2026, archivo("noviembre"), "usuario1", "ERR", "R", 1301L, 1311L);
		jdbcDao.persistirErrores("1300000001001", 11, 2026, archivo("noviembre 2"), "usuario1", "ERR", "R", 1301L, 1312L);

		IRigAnexoErrorDAO dao = Contenedor.buscar("RigAnexoErrorDAO", IRigAnexoErrorDAO.class);
		// "-1" asks for every period; three files give two entries, so the test expects one per
		// period, the latest.
		assertEquals(2, dao.obtenerAnexosErrores("ERR", "1300000001001", "2026", "-1").size());
		List<RigAnexoError> noviembre = dao.obtenerAnexosErrores("ERR", "1300000001001", "2026", "11");
		assertEquals(1, noviembre.size());
		assertEquals(Long.valueOf(1312), noviembre.get(0).getCodigoRegistroAnexo());
		// The earlier period-11 record 1311 no longer has an error file under its code.
		assertTrue(dao.obtenerAnexosErroresPorSecuencial(1311L).isEmpty());

		// The download carries the stored bytes, the operative code and the record code as text,
		// "1312".
		DatosDescargaArchivo descarga = dao.obtenerArchivoError(noviembre.get(0).getCodigoAnexoError());
		assertEquals("noviembre 2", new String(descarga.getArchivo().readAllBytes()));
		assertEquals("ERR", descarga.getCodigoOperativo());
		assertEquals("1312", descarga.getCodigoAnexo());
	}

	/**
	 * Encodes with the platform default charset, the same one the test's new String decoding uses.
	 */
	private static InputStream archivo(String contenido) {
		return new ByteArrayInputStream(contenido.getBytes());
	}
}
