/*
 * Tests the persistence service through the container. It covers registering annexes; changing
 * phase, load state and priority; and querying by period, phase, sequential code and hash. It also
 * covers finding earlier loads for a recharge, downloading the stored file and building the talon.
 * Every test uses its own informant RUC, so rows left by other tests do not reach its results. A
 * test registers its annexes with rising minute offsets, which fixes their relative age. The ANX
 * operative and its persistence class are merged once in iniciar.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.gob.sri.anexo.persistencia.dao.jdbc.impl.PersistenciaJdbcDao;
import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;
import ec.gob.sri.anexo.persistencia.utils.DatosDescargaArchivo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.EJBException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J1 a J5: registro y manejo de anexos, sus consultas, recargas, descarga y talon.
 */
public class PersistenciaServiceTest {

	private static final String OPERATIVO = "ANX";
	/**
	 * Base timestamp in milliseconds. registrar adds whole minutes to it, so the annexes of one
	 * test get strictly increasing times.
	 */
	private static final long T0 = 1798761600000L;

	private static IPersistenciaService servicio;
	private static IPersistenciaDao persistenciaDao;

	@BeforeClass
	public static void iniciar() {
		servicio = Contenedor.buscar("PersistenciaServiceImpl", IPersistenciaService.class);
		persistenciaDao = Contenedor.buscar("PersistenciaDao", IPersistenciaDao.class);
		// MERGE upserts by key, so the setup does not fail when an ANX row already exists.
		Contenedor.ejecutar("MERGE INTO SRI_OPERATIVOS VALUES ('ANX', 1, 'ANEXO TRANSACCIONAL SIMPLIFICADO', 'A')");
		Contenedor.ejecutar("MERGE INTO RIG_ANEXO_PERSISTENCIA_IMPL VALUES ('ANX', 'ec.gob.sri.anexo.AnexoAts', 'ATS')");
	}

	/**
	 * Registers an annex for the given period of 2026 and fails the test at once if persistirAnexo
	 * returns false. For example, minuto 3 gives T0 + 180000 ms.
	 */
	private static RigRegistroAnexo registrar(String informante, int periodo, EstadosCargaEnum estado, int minuto) {
		RigRegistroAnexo anexo = Datos.anexo(OPERATIVO, informante, periodo, 2026, estado, T0 + minuto * 60000L);
		assertTrue(servicio.persistirAnexo(anexo));
		return anexo;
	}

	/**
	 * Reduces query results to their annex codes in the same order, so whole lists can be compared
	 * with assertEquals.
	 */
	private static List<Long> codigos(List<RigRegistroAnexoConsulta> consultas) {
		List<Long> codigos = new ArrayList<Long>();
		for (RigRegistroAnexoConsulta consulta : consultas) {
			codigos.add(consulta.getCodigoAnexo());
		}
		return codigos;
	}

	@Test
	public void j1RegistraYAdministraUnAnexo() throws Exception {
		RigRegistroAnexo anexo = registrar("0100000001001", 11, EstadosCargaEnum.NPRO, 0);
		Long codigo = anexo.getCodigoAnexo();
		// The class name comes from the RIG_ANEXO_PERSISTENCIA_IMPL row merged in iniciar.
		assertEquals("ec.gob.sri.anexo.AnexoAts", servicio.obtenerClasePersistenciaAnexo(OPERATIVO));
		assertEquals(codigo, servicio.consultarCodigoRegistroAnexo(OPERATIVO, 11, 2026, "0100000001001", EstadosCargaEnum.NPRO));

		assertTrue(servicio.modificarFaseAnexo(codigo, FasesAnexoEnum.VAL_NDO));
		assertTrue(servicio.modificarEstadoCargaAnexo(codigo, EstadosCargaEnum.CDEF));
		// modificarPrioridad returns nothing, so its effect is checked through the reread below.
		servicio.modificarPrioridad(codigo, 7);
		// obtenerAnexos takes codes as strings and returns the matching rows; here the first row
		// is this annex.
		RigRegistroAnexo leido = servicio.obtenerAnexos(codigo.toString()).get(0);
		assertEquals(FasesAnexoEnum.VAL_NDO, leido.getFaseAnexo());
		assertEquals(EstadosCargaEnum.CDEF, leido.getEstadoCarga());
		assertEquals(7, leido.getPrioridad());

		leido.setCorreoNotificacion("informante@correo.ec");
		// actualizar writes the whole entity back, so a fresh read by code sees the changed mail
		// address.
		assertTrue(persistenciaDao.actualizar(leido));
		assertEquals("informante@correo.ec", persistenciaDao.consultarPorCodigoAnexo(codigo).getCorreoNotificacion());
	}

	@Test
	public void j1ReglasDeRegistroYModificacion() {
		// A null annex gives false rather than an exception.
		assertFalse(servicio.persistirAnexo(null));
		RigRegistroAnexo anexo = registrar("0100000002001", 11, EstadosCargaEnum.NPRO, 0);
		// Same informant, period and state as the first annex, five minutes later. The lookup at
		// the end must return this newer code.
		RigRegistroAnexo nuevo = registrar("0100000002001", 11, EstadosCargaEnum.NPRO, 5);

		// Codes 0 and -1 are rejected with false, while modificarPrioridad with code 0 throws
		// EJBException instead.
		assertFalse(servicio.modificarFaseAnexo(0L, FasesAnexoEnum.VAL_NDO));
		assertFalse(servicio.modificarEstadoCargaAnexo(-1L, EstadosCargaEnum.CDEF));
		try {
			servicio.modificarPrioridad(0L, 3);
			fail("modificarPrioridad con codigo 0");
		} catch (EJBException e) {
			// esperado
		}
		// A fresh registration starts in phase CAR_ADO and keeps the state it was given.
		RigRegistroAnexo leido = persistenciaDao.consultarPorCodigoAnexo(anexo.getCodigoAnexo());
		assertEquals(FasesAnexoEnum.CAR_ADO, leido.getFaseAnexo());
		assertEquals(EstadosCargaEnum.NPRO, leido.getEstadoCarga());

		// A null operative, a negative period or year 0 each give 0 instead of a code.
		assertEquals(Long.valueOf(0), servicio.consultarCodigoRegistroAnexo(null, 11, 2026, "0100000002001", EstadosCargaEnum.NPRO));
		assertEquals(Long.valueOf(0), servicio.consultarCodigoRegistroAnexo(OPERATIVO, -2, 2026, "0100000002001", EstadosCargaEnum.NPRO));
		assertEquals(Long.valueOf(0), servicio.consultarCodigoRegistroAnexo(OPERATIVO, 11, 0, "0100000002001", EstadosCargaEnum.NPRO));
		assertEquals(nuevo.getCodigoAnexo(), servicio.consultarCodigoRegistroAnexo(OPERATIVO, 11, 2026, "0100000002001", EstadosCargaEnum.NPRO));

		// The non-numeric code is skipped, and the valid one still returns its single row.
		List<RigRegistroAnexo> anexos = servicio.obtenerAnexos("abc", anexo.getCodigoAnexo().toString());
		assertEquals(1, anexos.size());
		assertEquals(anexo.getCodigoAnexo(), anexos.get(0).getCodigoAnexo());
	}

	@Test
	public void j2ConsultaAnexos() {
		String ruc = "0100000003001";
		RigRegistroAnexo anexo = registrar(ruc, 10, EstadosCargaEnum.CDEF, 0);
		Long codigo = anexo.getCodigoAnexo();
		List<Long> esperado = Arrays.asList(codigo);
		// Each of the query variants below returns only this annex for its own RUC, period 10 and
		// phase CAR_ADO.
		assertEquals(esperado, codigos(servicio.consultarPorTipoRucPeriodo(OPERATIVO, 10, 2026, ruc)));
		assertEquals(esperado, codigos(servicio.consultarAnexosPorTipoRucPeriodo(OPERATIVO, 10, 2026, ruc)));
		assertEquals(esperado, codigos(servicio.consultarAnexosPorTipoRucFase(OPERATIVO, ruc, FasesAnexoEnum.CAR_ADO)));
		assertEquals(esperado, codigos(servicio.consultarPorCodigoSecuencial(codigo)));
		assertEquals(esperado, codigos(servicio.consultarAnexoPorSecuencial(codigo)));
		assertEquals(esperado, codigos(servicio.consultarCamposTalonPorTipoRucPeriodo(OPERATIVO, 10, 2026, ruc)));
		assertEquals(esperado, codigos(servicio.consultarCamposTalonPorCodigoSecuencial(codigo)));
		// consultarPorHash returns codes directly and matches on hash, RUC and period together.
		assertEquals(esperado, servicio.consultarPorHash(anexo.getMD5Anexo(), ruc, 10));
	}

	@Test
	public void j2ReglasDePeriodoFaseTalonYHash() {
		String ruc = "0100000004001";
		RigRegistroAnexo octubre = registrar(ruc, 10, EstadosCargaEnum.CDEF, 0);
		RigRegistroAnexo noviembre = registrar(ruc, 11, EstadosCargaEnum.SUS, 1);
		RigRegistroAnexo fallido = registrar(ruc, 11, EstadosCargaEnum.FAL, 2);
		// Moves the failed load to phase FAL_IDO, while the other two stay in CAR_ADO.
		servicio.modificarFaseAnexo(fallido.getCodigoAnexo(), FasesAnexoEnum.FAL_IDO);
		List<Long> todos = Arrays.asList(octubre.getCodigoAnexo(), noviembre.getCodigoAnexo(), fallido.getCodigoAnexo());

		// Period -1 selects every period, and the results come in registration order. Period 11
		// alone gives two annexes, the November load and the failed one.
		assertEquals(todos, codigos(servicio.consultarAnexosPorTipoRucPeriodo(OPERATIVO, -1, 2026, ruc)));
		assertEquals(3, servicio.consultarPorTipoRucPeriodo(OPERATIVO, -1, 2026, ruc).size());
		assertEquals(2, servicio.consultarAnexosPorTipoRucPeriodo(OPERATIVO, 11, 2026, ruc).size());

		assertEquals(todos, codigos(servicio.consultarAnexosPorTipoRucFase(OPERATIVO, ruc, FasesAnexoEnum.Todos)));
		assertEquals(Arrays.asList(fallido.getCodigoAnexo()),
				codigos(servicio.consultarAnexosPorTipoRucFase(OPERATIVO, ruc, FasesAnexoEnum.FAL_IDO)));

		// Talon queries leave out the failed load. With period -1 only October and November
		// remain, and a lookup by the failed load's code is empty.
		assertEquals(2, servicio.consultarCamposTalonPorTipoRucPeriodo(OPERATIVO, -1, 2026, ruc).size());
		assertEquals(Arrays.asList(noviembre.getCodigoAnexo()),
				codigos(servicio.consultarCamposTalonPorTipoRucPeriodo(OPERATIVO, 11, 2026, ruc)));
		assertTrue(servicio.consultarCamposTalonPorCodigoSecuencial(fallido.getCodigoAnexo()).isEmpty());

		// A hash matches only together with the same RUC and period. A wrong period, another RUC
		// or an unknown hash each return an empty list.
		assertTrue(servicio.consultarPorHash(octubre.getMD5Anexo(), ruc, 11).isEmpty());
		assertTrue(servicio.consultarPorHash(octubre.getMD5Anexo(), "0100000003001", 10).isEmpty());
		assertTrue(servicio.consultarPorHash("otro", ruc, 10).isEmpty());
	}

	@Test
	public void j3RecargasYAnexoAnterior() {
		// The persona has both a thirteen-digit and a ten-digit identification, so loads under
		// either one count for the same informant.
		Datos.persona(301, "IMPORTADORA DEL SUR", "0300000001001", "0300000001");
		// No load exists yet, so there is no recharge; after a load under the ten-digit
		// identification the same query gives true.
		assertFalse(servicio.consultarRecarga(OPERATIVO, "0300000001001", 11, 2026));
		RigRegistroAnexo anterior = registrar("0300000001", 11, EstadosCargaEnum.CDEF, 0);
		assertTrue(servicio.consultarRecarga(OPERATIVO, "0300000001001", 11, 2026));

		RigRegistroAnexo actual = registrar("0300000001001", 11, EstadosCargaEnum.NPRO, 1);
		// The previous annex is found under the persona's other identification and returned as
		// {code, state name}. The current annex's own code is excluded.
		assertArrayEquals(new String[] { anterior.getCodigoAnexo().toString(), "CDEF" },
				servicio.consultaIdYEstadoAnexoAnterior(OPERATIVO, "0300000001001", 11, 2026, actual.getCodigoAnexo()));
		// Index 0 gives the newest load, here the NPRO annex just registered.
		assertEquals(EstadosCargaEnum.NPRO, servicio.consultaEstadoCargaAnterior(OPERATIVO, "0300000001001", 11, 2026, 0));
		// Only CDEF and NPRO loads exist here; the next test adds a SUS load and gets true.
		assertFalse(persistenciaDao.consultaCargaSustitutiva(OPERATIVO, "0300000001001", 11, 2026));
	}

	@Test
	public void j3ReglasDelAnexoAnterior() {
		String ruc = "0300000002001";
		Datos.persona(302, "COMERCIAL COSTA", ruc);
		RigRegistroAnexo primero = registrar(ruc, 11, EstadosCargaEnum.FAL, 0);
		RigRegistroAnexo definitivo = registrar(ruc, 11, EstadosCargaEnum.CDEF, 1);
		registrar(ruc, 11, EstadosCargaEnum.SUS, 2);
		RigRegistroAnexo actual = registrar(ruc, 11, EstadosCargaEnum.CDEF, 3);

		// From the last CDEF, the previous annex skips the SUS load and gives the earlier CDEF.
		// From that CDEF it falls back to the FAL load.
		assertArrayEquals(new String[] { definitivo.getCodigoAnexo().toString(), "CDEF" },
				servicio.consultaIdYEstadoAnexoAnterior(OPERATIVO, ruc, 11, 2026, actual.getCodigoAnexo()));
		assertArrayEquals(new String[] { primero.getCodigoAnexo().toString(), "FAL" },
				servicio.consultaIdYEstadoAnexoAnterior(OPERATIVO, ruc, 11, 2026, definitivo.getCodigoAnexo()));

		// The index counts back from the newest load: 0 is the last CDEF, 1 the SUS, 2 the first
		// CDEF and 3 the FAL. Index 4 is past the end, so the result is null.
		assertEquals(EstadosCargaEnum.SUS, servicio.consultaEstadoCargaAnterior(OPERATIVO, ruc, 11, 2026, 1));
		assertEquals(EstadosCargaEnum.FAL, servicio.consultaEstadoCargaAnterior(OPERATIVO, ruc, 11, 2026, 3));
		assertNull(servicio.consultaEstadoCargaAnterior(OPERATIVO, ruc, 11, 2026, 4));
		assertTrue(persistenciaDao.consultaCargaSustitutiva(OPERATIVO, ruc, 11, 2026));
	}

	@Test
	public void j4DescargaElArchivoDelAnexo() throws Exception {
		RigRegistroAnexo anexo = registrar("0400000001001", 11, EstadosCargaEnum.CDEF, 0);
		DatosDescargaArchivo descarga = servicio.consultarArchivoAnexo(anexo.getCodigoAnexo());
		// The returned stream must hold exactly the bytes given at registration, and the code
		// comes back as a string.
		assertArrayEquals(anexo.getArchivoAnexo(), descarga.getArchivo().readAllBytes());
		assertEquals(OPERATIVO, descarga.getCodigoOperativo());
		assertEquals(anexo.getCodigoAnexo().toString(), descarga.getCodigoAnexo());
		assertArrayEquals(anexo.getArchivoAnexo(),
				new PersistenciaJdbcDao(Contenedor.fuenteDatos()).consultarArchivoAnexoPorId(anexo.getCodigoAnexo()));

		// An empty byte array is stored as no file, so getArchivo is null. An unknown code returns
		// no DatosDescargaArchivo at all.
		RigRegistroAnexo vacio = Datos.anexo(OPERATIVO, "0400000002001", 11, 2026, EstadosCargaEnum.CDEF, T0);
		vacio.setArchivoAnexo(new byte[0]);
		servicio.persistirAnexo(vacio);
		assertNull(servicio.consultarArchivoAnexo(vacio.getCodigoAnexo()).getArchivo());
		assertNull(servicio.consultarArchivoAnexo(999999L));
	}

	@Test
	public void j5GeneraElTalon() throws Exception {
		Datos.persona(501, "DISTRIBUIDORA NORTE", "0500000001001");
		registrar("0500000001001", 11, EstadosCargaEnum.SUS, 0);
		RigRegistroAnexo anexo = registrar("0500000001001", 11, EstadosCargaEnum.CDEF, 1);
		persistenciaDao.guardarArchivoTalon(anexo.getCodigoAnexo(), "<p>detalle</p>");

		// OTRO is passed, yet the header shows the ANX description. SUSTITUTIVA appears because an
		// earlier SUS load exists for this informant and period, and the stored talon HTML is
		// appended last.
		String talon = servicio.generarTalonCompleto(anexo.getCodigoAnexo(), "OTRO");
		assertEquals("<div class='anx'><h3>ANEXO TRANSACCIONAL SIMPLIFICADO SUSTITUTIVA</h3>"
				+ "<p>Identificacion: 0500000001001 - DISTRIBUIDORA NORTE</p><p>Periodo: 11 (NOVIEMBRE) 2026</p>"
				+ "<p>Fecha: " + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(anexo.getFechaPresentacion())
				+ " - Estado: CARGA DEFINITIVA - Anexo: " + anexo.getCodigoAnexo()
				+ "</p><p>detalle</p></div>", talon);
		// An unknown code yields an empty string rather than null.
		assertEquals("", servicio.generarTalonCompleto(999999L, OPERATIVO));

		// A second connection with auto-commit off updates the row and leaves its transaction
		// open. While that holds, guardarArchivoTalon must end in SQLException. The
		// try-with-resources closes that connection afterwards.
		try (Connection otra = DriverManager.getConnection(Contenedor.URL, "sa", "")) {
			otra.setAutoCommit(false);
			otra.createStatement().executeUpdate("UPDATE RIG_REGISTRO_ANEXO SET PRIORIDAD = 2 WHERE CODIGO_REGISTRO_ANEXO = " + anexo.getCodigoAnexo());
			try {
				persistenciaDao.guardarArchivoTalon(anexo.getCodigoAnexo(), "<p>otro</p>");
				fail("guardarArchivoTalon con la fila bloqueada");
			} catch (SQLException e) {
				// esperado
			}
		}
	}
}
