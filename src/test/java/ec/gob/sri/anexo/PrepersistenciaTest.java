/*
 * Tests the temporary prepersistence store, which keeps one header row per annex and detail rows
 * grouped into records. Each record carries a hash built from its key attributes. The tests cover
 * queries over these rows and the comparison of a recharge with the previous load. Helpers build
 * Detalle records, persist headers, and flatten several records into one batch for
 * persistirListaDetalles. Each test uses its own annex code, 1401 to 1403 or a freshly registered
 * annex, so its headers are found alone.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;
import ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao;
import ec.gob.sri.anexo.prepersistencia.modelo.AnexoDatosRecargados;
import ec.gob.sri.anexo.prepersistencia.modelo.Detalle;
import ec.gob.sri.anexo.prepersistencia.modelo.RegistrosNivel;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoCabecera;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoDetalle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J14: prepersistencia de un anexo y comparacion de una recarga con la carga anterior.
 */
public class PrepersistenciaTest {

	/**
	 * Path prefix for every detail element. An element's path is this prefix plus its attribute
	 * name, for example /anexo/detalles/detalle/monto.
	 */
	private static final String RUTA = "/anexo/detalles/detalle";

	private static IPrepersistenciaDao dao;

	@BeforeClass
	public static void iniciar() {
		dao = Contenedor.buscar("PrepersistenciaDao", IPrepersistenciaDao.class);
	}

	/**
	 * Un registro armado con Detalle, cuya clave es el atributo "numero".
	 */
	private static Detalle registro(RigTmpArchivoCabecera cabecera, long numero, String... atributosValores) {
		Detalle detalle = new Detalle("detalle");
		// Only the numero attribute is a key, so the record hash depends on numero alone.
		detalle.setMapaClaves(Collections.singletonMap("numero", "numero"));
		detalle.setNumeroSecuencialAgrupacion(numero);
		// Arguments must come in attribute/value pairs: i steps by 2 and also reads i + 1.
		for (int i = 0; i < atributosValores.length; i += 2) {
			RigTmpArchivoDetalle elemento = new RigTmpArchivoDetalle();
			elemento.setArchivoCabecera(cabecera);
			// Sequence numbers are numero*10 + i, so record 2 gets 20, 22, 24. Records cannot
			// overlap as long as each holds at most five pairs.
			elemento.setSecuencialAnexo(numero * 10 + i);
			elemento.setAtributoDetalle(atributosValores[i]);
			elemento.setValorDetalle(atributosValores[i + 1]);
			elemento.setRutaValorDetalle(RUTA + "/" + atributosValores[i]);
			// Record 1 gets parent 1, and every other record gets parent 2.
			elemento.setPadre(numero == 1 ? 1L : 2L);
			detalle.adicionarElementoLista(elemento);
		}
		// Has to run after every element is added, because the hash depends on the key values in
		// the list.
		detalle.setearHashUnidadListaElementos();
		return detalle;
	}

	private static RigTmpArchivoCabecera cabecera(long codigoAnexo) {
		RigTmpArchivoCabecera cabecera = new RigTmpArchivoCabecera();
		cabecera.setCodigoAnexo(codigoAnexo);
		cabecera.setMarcaEliminacion("NO");
		cabecera.setFechaInicioPersiste(new Date());
		// Persisting assigns the value that getCodigoTmpArchivoCabecera returns, and the tests
		// read it afterwards.
		dao.persistirCabecera(cabecera);
		return cabecera;
	}

	/**
	 * All records go to persistirListaDetalles in a single call.
	 */
	private static void persistir(Detalle... registros) {
		List<RigTmpArchivoDetalle> elementos = new ArrayList<RigTmpArchivoDetalle>();
		for (Detalle registro : registros) {
			elementos.addAll(registro.getListaElementosDetalle());
		}
		dao.persistirListaDetalles(elementos);
	}

	@Test
	public void j14PrepersisteYConsultaLosDetalles() {
		RigRegistroAnexo anexo = Datos.anexo("PRE", "1400000001001", 11, 2026, EstadosCargaEnum.NPRO, 0L);
		// A real annex is registered first, so guardarNumeroRegistros later has a row to update.
		Contenedor.buscar("PersistenciaServiceImpl", IPersistenciaService.class).persistirAnexo(anexo);
		RigTmpArchivoCabecera cabecera = cabecera(anexo.getCodigoAnexo());
		persistir(registro(cabecera, 1, "numero", "001", "monto", "10"), registro(cabecera, 2, "numero", "002", "monto", "20"));
		long codigo = cabecera.getCodigoTmpArchivoCabecera();

		assertEquals(codigo, dao.obtenerCabeceraPorAnexo(anexo.getCodigoAnexo()).getCodigoTmpArchivoCabecera().longValue());
		// Two records of two elements each give four rows for levels 1 to 2.
		assertEquals(4, dao.obtenerDetallesPorCabeceraRutaCodOperativo(codigo, "detalle", 1, 2).size());
		assertEquals(Arrays.asList("numero", "monto"), atributos(dao.obtenerDetallesPorCabeceraRutaCodOperativoNivel(codigo, "detalle", 2)));
		// The wildcard query matches the /monto path suffix, once per record.
		assertEquals(Arrays.asList("monto", "monto"), atributos(dao.obtenerDetallesPorCabeceraRutaCodOperativoWildCards(codigo, "/monto", 1, 2, "%", null)));
		assertEquals(2, dao.obtenerDetallesNivelUno(codigo).size());
		// There are two distinct hashes because the two records have different numero values.
		assertEquals(2, dao.obtenerNumeroDeHashDiferentesPorCabeceraAnexo(codigo));
		assertEquals(2, dao.obtenerNumeroRegistrosTotalPorNivel(codigo, "detalle"));
		List<RegistrosNivel> niveles = dao.obtenerNumeroRegistrosPorNivel(codigo, "detalle");
		assertEquals(2, niveles.size());
		assertEquals(2, niveles.get(1).getNumeroRegistros());

		dao.guardarNumeroRegistros(anexo.getCodigoAnexo(), 2);
		// The count written through the prepersistence DAO is visible as getTotalRegistros through
		// the persistence DAO.
		assertEquals(2, Contenedor.buscar("PersistenciaDao", IPersistenciaDao.class).consultarPorCodigoAnexo(anexo.getCodigoAnexo()).getTotalRegistros());
		Contenedor.ejecutar("INSERT INTO RIG_ANEXO_PREPERSI_CLAVE VALUES (1, 'numero', 'PRE', 'numero de registro', 'detalle')");
		assertEquals("numero", dao.obtenerClavesAnexoPorCodigoOperativo("PRE").get(0).getClavesNivelDetalle());
	}

	private static List<String> atributos(List<RigTmpArchivoDetalle> detalles) {
		List<String> atributos = new ArrayList<String>();
		for (RigTmpArchivoDetalle detalle : detalles) {
			atributos.add(detalle.getAtributoDetalle());
		}
		return atributos;
	}

	@Test
	public void j14HashDeRegistroSoloPorSusClaves() {
		// Records 1 and 5 with numero 001 hash the same despite different monto values, and a
		// different numero changes the hash. A second numero element leaves the hash unchanged,
		// and a record with no numero has a null hash.
		String hash = registro(null, 1, "numero", "001", "monto", "10").calcularHashUnidad();
		assertEquals(hash, registro(null, 5, "numero", "001", "monto", "99").calcularHashUnidad());
		assertNotEquals(hash, registro(null, 1, "numero", "002", "monto", "10").calcularHashUnidad());
		assertEquals(hash, registro(null, 1, "numero", "001", "numero", "777").calcularHashUnidad());
		assertNull(registro(null, 1, "monto", "10").calcularHashUnidad());
	}

	@Test
	public void j14ComparaLaRecargaConLaCargaAnterior() {
		// The previous load holds records 001 (monto 10) and 002 (monto 20). The recharge keeps
		// 001 with monto 15 and puts 003 (monto 30, nota null) in position 2.
		RigTmpArchivoCabecera anterior = cabecera(1401L);
		persistir(registro(anterior, 1, "numero", "001", "monto", "10"), registro(anterior, 2, "numero", "002", "monto", "20"));
		RigTmpArchivoCabecera recarga = cabecera(1402L);
		// Built without a header only to compute the expected hash of record 002, which the
		// recharge drops.
		Detalle eliminado = registro(null, 2, "numero", "002");
		persistir(registro(recarga, 1, "numero", "001", "monto", "15"), registro(recarga, 2, "numero", "003", "monto", "30", "nota", null));
		long codigoAnterior = anterior.getCodigoTmpArchivoCabecera();
		long codigoRecarga = recarga.getCodigoTmpArchivoCabecera();

		List<String> cambios = new ArrayList<String>();
		// Each change is formatted as position:attribute=value, with " nuevo" added when
		// getAtributoModificado is null. Position 2 is all new because its key changed, and
		// sorting makes the check independent of order.
		for (AnexoDatosRecargados dato : dao.consultarDatosModificadosEnRecargaPorNivel(codigoAnterior, codigoRecarga, "detalle", 1, 2)) {
			cambios.add(dato.getNumeroRegistroNivel() + ":" + dato.getAtributoNombre() + "=" + dato.getAtributoValorModificado()
					+ (dato.getAtributoModificado() == null ? "" : " nuevo"));
		}
		Collections.sort(cambios);
		assertEquals(Arrays.asList("1:monto=15", "2:monto=30 nuevo", "2:nota=null nuevo", "2:numero=003 nuevo"), cambios);
		// Limiting to the monto path plus an unknown path leaves the two monto changes.
		assertEquals(2, dao.consultarDatosModificadosEnRecargaPorNivel(codigoAnterior, codigoRecarga, "detalle",
				new String[] { RUTA + "/monto", "otra" }, 1, 2).size());
		// Removed records are reported by hash. Only 002 is gone, since 001 is kept.
		assertEquals(Arrays.asList(eliminado.calcularHashUnidad()),
				dao.consultarRegistrosEliminadosEnRecarga(1402L, 1401L, codigoRecarga, codigoAnterior, "detalle"));

		// Copies each record hash into the subnivel hash for both headers, so the subnivel queries
		// have values to compare.
		Contenedor.ejecutar("UPDATE RIG_TMP_ARCHIVO_DETALLE SET HASH_DETALLE_SUBNIVEL = HASH_REGISTRO_DETALLE WHERE CODIGO_TMP_ARCHIVO_CABECERA IN (?, ?)", codigoAnterior, codigoRecarga);
		// Without a path filter all four changes appear, and limited to the numero path only one
		// does.
		assertEquals(4, dao.consultarDatosModificadosEnRecargaPorSubNivel(codigoAnterior, codigoRecarga, null, 1, 2).size());
		assertEquals(1, dao.consultarDatosModificadosEnRecargaPorSubNivel(codigoAnterior, codigoRecarga, new String[] { RUTA + "/numero" }, 1, 2).size());
		assertEquals(Arrays.asList(eliminado.calcularHashUnidad()),
				dao.consultarRegistrosEliminadosEnRecargaSubNivel(1402L, 1401L, codigoRecarga, codigoAnterior, "detalle"));
	}

	@Test
	public void j14MarcarParaEliminacionOcultaLaCabecera() {
		RigTmpArchivoCabecera cabecera = cabecera(1403L);
		assertNotNull(dao.obtenerCabeceraPorAnexo(1403L));
		// Here marcarParaEliminacion takes the annex code 1403, whereas the JDBC DAO's method
		// takes the header key.
		dao.marcarParaEliminacion(1403L);
		assertNull(dao.obtenerCabeceraPorAnexo(1403L));
		// The row is kept, and MARCA_ELIMINACION set to SI is what hides it from
		// obtenerCabeceraPorAnexo.
		assertEquals("SI", Contenedor.valor("SELECT MARCA_ELIMINACION FROM RIG_TMP_ARCHIVO_CABECERA WHERE CODIGO_TMP_ARCHIVO_CABECERA = ?", cabecera.getCodigoTmpArchivoCabecera()));
	}
}
