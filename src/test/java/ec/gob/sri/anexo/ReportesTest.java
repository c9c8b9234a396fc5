/*
 * Tests reporting, audit, filter lists and persona lookups. iniciar registers four annexes once,
 * with fixed presentation times on consecutive days, across two operatives, two users and two
 * offices under two regions. The reports join each annex to its user's office and region and to
 * the persona's name, and show S/I when no persona row exists. All tests share the static annexes,
 * so they name expected rows by code.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoria;
import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoriaConsulta;
import ec.gob.sri.anexo.auditoria.service.IAuditoriaService;
import ec.gob.sri.anexo.modelo.SriOperativos;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.TipoReporteEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.reportes.impl.ItemReporteDeAgencia;
import ec.gob.sri.anexo.persistencia.reportes.service.IReportesService;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;
import ec.gob.sri.anexo.persona.service.IPersonaService;
import ec.gov.sri.persona.modelo.PerIdentificacionPersona;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.faces.model.SelectItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J6 a J9: reporte de cargas por agencia, auditoria, listas de filtros y datos de la persona.
 */
public class ReportesTest {

	private static IReportesService reportes;
	private static IPersonaService personas;
	private static RigRegistroAnexo anexoA;
	private static RigRegistroAnexo anexoB;
	private static RigRegistroAnexo anexoOtroOperativo;

	@BeforeClass
	public static void iniciar() {
		reportes = Contenedor.buscar("ReportesServiceImpl", IReportesService.class);
		personas = Contenedor.buscar("PersonaServiceImpl", IPersonaService.class);
		Contenedor.ejecutar("INSERT INTO SRI_OPERATIVOS VALUES ('REP', 1, 'ANEXO DE REPORTES', 'A')");
		Contenedor.ejecutar("INSERT INTO SRI_OPERATIVOS VALUES ('RPX', 1, 'OTRO ANEXO', 'A')");
		Contenedor.ejecutar("INSERT INTO ADM_ESTRUCTURA_ORGANIZACIONAL VALUES ('2', 'REGIONAL CENTRO', 'REGIONAL CENTRO')");
		Contenedor.ejecutar("INSERT INTO ADM_ESTRUCTURA_ORGANIZACIONAL VALUES ('3', 'REGIONAL SUR', 'REGIONAL SUR')");
		Contenedor.ejecutar("INSERT INTO ADM_ESTRUCTURA_ORGANIZACIONAL VALUES ('2801', 'ZONAL TUNGURAHUA', 'AMBATO')");
		Contenedor.ejecutar("INSERT INTO ADM_ESTRUCTURA_ORGANIZACIONAL VALUES ('3901', 'ZONAL CHIMBORAZO', 'RIOBAMBA')");
		Contenedor.ejecutar("INSERT INTO ADM_USUARIOS VALUES ('rep_a', '2801')");
		Contenedor.ejecutar("INSERT INTO ADM_USUARIOS VALUES ('rep_b', '3901')");
		Datos.persona(601, "EMPRESA AMBATENA", "0600000001001", "0600000001");
		// Persona 999 has no persona row, so the reports show S/I for annex B.
		anexoA = registrar("REP", "0600000001001", 601L, "rep_a", "2801", fecha(2030, 3, 10, 0, 0));
		anexoB = registrar("REP", "0600000002001", 999L, "rep_b", "3901", fecha(2030, 3, 11, 23, 59));
		anexoOtroOperativo = registrar("RPX", "0600000001001", 601L, "rep_a", "2801", fecha(2030, 3, 11, 12, 0));
		// Presented the day after every query window used below, so no expected list includes it.
		registrar("REP", "0600000001001", 601L, "rep_a", "2801", fecha(2030, 3, 12, 0, 0));
	}

	/**
	 * Calendar months are zero-based, so mes 3 becomes index 2. clear() zeroes seconds and
	 * milliseconds, so equal arguments give equal Dates.
	 */
	private static Date fecha(int anio, int mes, int dia, int hora, int minuto) {
		Calendar calendario = Calendar.getInstance();
		calendario.clear();
		calendario.set(anio, mes - 1, dia, hora, minuto);
		return calendario.getTime();
	}

	private static RigRegistroAnexo registrar(String operativo, String informante, Long persona, String usuario,
			String estructura, Date presentacion) {
		// Every annex gets the same period, year and CDEF state. Only operative, informant,
		// persona, user, office and presentation time vary.
		RigRegistroAnexo anexo = Datos.anexo(operativo, informante, 3, 2030, EstadosCargaEnum.CDEF, presentacion.getTime());
		anexo.setCodigoPersona(persona);
		anexo.setCodigoUsuarioCarga(usuario);
		anexo.setCodigoEstructuraOrganizacional(estructura);
		assertTrue(Contenedor.buscar("PersistenciaServiceImpl", IPersistenciaService.class).persistirAnexo(anexo));
		return anexo;
	}

	private static List<String> filas(List<ItemReporteDeAgencia> items) {
		List<String> filas = new ArrayList<String>();
		for (ItemReporteDeAgencia item : items) {
			// Each row joins code, user, name and office, so one list comparison checks the order
			// and all four fields.
			filas.add(item.getCodigoAnexo() + " " + item.getUsuarioCarga() + " " + item.getRazonSocial() + " "
					+ item.getOficina());
		}
		return filas;
	}

	@Test
	public void j6ReporteDeCargasPorAgencia() {
		// Window bounds are compared by day. A, presented at midnight before the noon start, and
		// B, presented late on the day that ends at morning, are both included. The RPX annex is
		// excluded by operative, and users come back in upper case.
		List<ItemReporteDeAgencia> items = reportes.buscar(fecha(2030, 3, 10, 12, 0), fecha(2030, 3, 11, 8, 0), "REP",
				"TODOS", "TODOS");
		assertEquals(Arrays.asList(anexoA.getCodigoAnexo() + " REP_A EMPRESA AMBATENA AMBATO",
				anexoB.getCodigoAnexo() + " REP_B S/I RIOBAMBA"), filas(items));
		assertEquals("0600000001001", items.get(0).getIdentificacionInformante());
		assertEquals(2030, items.get(0).getAnio());
	}

	@Test
	public void j6FiltrosDelReporte() {
		Date desde = fecha(2030, 3, 10, 0, 0);
		Date hasta = fecha(2030, 3, 11, 0, 0);
		// A user filter given in lower case still matches REP_B.
		assertEquals(Arrays.asList(anexoB.getCodigoAnexo() + " REP_B S/I RIOBAMBA"),
				filas(reportes.buscar(desde, hasta, "REP", "rep_b", "TODOS")));
		// Office filter 28 selects the annex from office 2801 and not the one from 3901.
		assertEquals(Arrays.asList(anexoA.getCodigoAnexo() + " REP_A EMPRESA AMBATENA AMBATO"),
				filas(reportes.buscar(desde, hasta, "REP", "TODOS", "28")));
		assertEquals(Arrays.asList(anexoA.getCodigoAnexo() + " REP_A EMPRESA AMBATENA AMBATO",
				anexoB.getCodigoAnexo() + " REP_B S/I RIOBAMBA",
				anexoOtroOperativo.getCodigoAnexo() + " REP_A EMPRESA AMBATENA AMBATO"),
				filas(reportes.buscar(desde, hasta, "TODOS", "TODOS", "TODOS")));
		// Region 2 together with the operative and user filters selects only the RPX annex from
		// office 2801.
		assertEquals(Arrays.asList(anexoOtroOperativo.getCodigoAnexo() + " REP_A EMPRESA AMBATENA AMBATO"),
				filas(reportes.buscar(desde, hasta, "RPX", "rep_a", "2")));
	}

	@Test
	public void j7AuditoriaDeAnexos() {
		IAuditoriaService auditoria = Contenedor.buscar("AuditoriaServiceImpl", IAuditoriaService.class);
		// One second before now, so the stored audit time can be checked as not earlier than the
		// start of the test.
		Date antes = new Date(System.currentTimeMillis() - 1000);
		auditar(auditoria, anexoA, TipoReporteEnum.CARGA);
		auditar(auditoria, anexoB, TipoReporteEnum.TALONRESUMEN);

		List<RigAnexoAuditoriaConsulta> todos = reportes.buscarDatosAuditoria(new Date(), new Date(), "REP", "TODOS",
				"TODOS", "TODOS");
		assertEquals(2, todos.size());
		// Order is not asserted, so the CARGA row is picked by its module.
		RigAnexoAuditoriaConsulta carga = todos.get(0).getModulo() == TipoReporteEnum.CARGA ? todos.get(0) : todos.get(1);
		assertEquals(anexoA.getCodigoAnexo(), carga.getCodigoAnexo());
		// The region name comes from structure 2, while the audit was recorded with office 2801.
		assertEquals("REGIONAL CENTRO", carga.getRegionalUsuario());
		// The audit was created with time 0, yet the stored time is recent, so the service sets
		// its own timestamp.
		assertTrue(!carga.getFechaAuditoria().before(antes));

		List<RigAnexoAuditoriaConsulta> talones = reportes.buscarDatosAuditoria(new Date(), new Date(), "REP",
				"TODOS", "TODOS", "TALONRESUMEN");
		assertEquals(1, talones.size());
		assertEquals(anexoB.getCodigoAnexo(), talones.get(0).getCodigoAnexo());
		// The audit keeps the user in lower case, unlike the load report.
		assertEquals("rep_b", talones.get(0).getUsuario());
		assertEquals("REGIONAL SUR", talones.get(0).getRegionalUsuario());
	}

	private static void auditar(IAuditoriaService auditoria, RigRegistroAnexo anexo, TipoReporteEnum modulo) {
		RigAnexoAuditoria registro = new RigAnexoAuditoria();
		registro.setCodigoAnexo(anexo.getCodigoAnexo());
		registro.setUsuario(anexo.getCodigoUsuarioCarga());
		registro.setIpUsuario("127.0.0.1");
		registro.setModulo(modulo);
		registro.setCodigoEstructuraOrganizacion(anexo.getCodigoEstructuraOrganizacional());
		registro.setFechaAuditoria(new Date(0));
		auditoria.crearRegistroAuditoria(registro);
	}

	@Test
	public void j8ListasDeFiltros() {
		List<Object> usuarios = new ArrayList<Object>();
		for (SelectItem item : reportes.cargarUsuariosCarga("REP")) {
			usuarios.add(item.getValue());
		}
		// Sorted because the service's order is not asserted.
		usuarios.sort(null);
		assertEquals(Arrays.asList("rep_a", "rep_b"), usuarios);

		List<SelectItem> tipos = reportes.cargarTiposReporte();
		// There is one item per TipoReporteEnum value, in declaration order, with readable labels.
		assertEquals(TipoReporteEnum.values().length, tipos.size());
		assertEquals(TipoReporteEnum.CARGA, tipos.get(0).getValue());
		assertEquals("ANULACION DE ANEXO", tipos.get(3).getLabel());

		boolean regionalCentro = false;
		for (SelectItem regional : reportes.cargarRegionales()) {
			// Each region item has a one-character code, and REGIONAL CENTRO has to be among them.
			assertEquals(1, regional.getValue().toString().length());
			regionalCentro |= "REGIONAL CENTRO".equals(regional.getLabel());
		}
		assertTrue(regionalCentro);

		assertEquals("ANEXO DE REPORTES", reportes.consultarDescTipoAnexo("REP"));
		List<String> operativos = new ArrayList<String>();
		for (SriOperativos operativo : reportes.consultarTiposAnexo()) {
			operativos.add(operativo.getCodigoOperativo());
		}
		assertTrue(operativos.containsAll(Arrays.asList("REP", "RPX")));
		// Once REP gets an implementation row, listarTiposAnexos includes it, while RPX, which has
		// none, stays out.
		Contenedor.ejecutar("INSERT INTO RIG_ANEXO_PERSISTENCIA_IMPL VALUES ('REP', 'ec.gob.sri.anexo.AnexoRep', 'REP')");
		List<String> conPersistencia = new ArrayList<String>();
		for (SriOperativos operativo : reportes.listarTiposAnexos()) {
			conPersistencia.add(operativo.getCodigoOperativo());
		}
		assertTrue(conPersistencia.contains("REP"));
		assertTrue(!conPersistencia.contains("RPX"));
	}

	@Test
	public void j9DatosDeLaPersona() {
		assertEquals("2801", personas.recuperarEstructuraOrganizacional("rep_a"));
		// Lookup by the ten-digit identification returns persona code 601.
		assertEquals(Long.valueOf(601), personas.obtenerCodigoPersonaPorIdentificacion("0600000001"));
		assertEquals("EMPRESA AMBATENA", personas.obtenerPersonaPorIdentificacion("0600000001001").getNombreCompleto());
		assertEquals("EMPRESA AMBATENA", personas.obtenerRazonSocialPorCodigo(601L));
		assertEquals("EMPRESA AMBATENA", personas.obtenerRazonSocialPorIdentificacion("0600000001"));
		List<String> identificaciones = Arrays.asList("0600000001", "0600000001001");
		// Either identification gives the same two-element list, with the shorter one first.
		assertEquals(identificaciones, personas.obtenerIdentificacionesPersona("0600000001"));
		assertEquals(identificaciones, personas.obtenerIdentificacionesPersona("0600000001001"));
		List<String> objetos = new ArrayList<String>();
		for (PerIdentificacionPersona identificacion : personas.obtenerObjetoIdentificacionesPersona("0600000001001")) {
			objetos.add(identificacion.getIdentificacion());
		}
		assertEquals(identificaciones, objetos);
		// The overload that takes a persona code returns the same two identification objects.
		assertEquals(2, personas.obtenerObjetoIdentificacionesPersona(601L).size());
	}

	@Test
	public void j9PersonaODatosDesconocidos() {
		// Unknown identifications and users give an empty list or null rather than an exception.
		assertTrue(personas.obtenerIdentificacionesPersona("9999999999999").isEmpty());
		assertNull(personas.obtenerRazonSocialPorIdentificacion("9999999999999"));
		assertNull(personas.obtenerCodigoPersonaPorIdentificacion("9999999999999"));
		assertNull(personas.recuperarEstructuraOrganizacional("desconocido"));
	}
}
