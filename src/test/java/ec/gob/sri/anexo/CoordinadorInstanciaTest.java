/*
 * Integration tests for the instance coordinator DAO. Server capacity and phase factor rows are
 * inserted over JDBC, annex-to-server assignments through a JDBC helper, and annexes themselves
 * through the persistence service. The DAO's reads, capacity changes, deletions and phase moves
 * are then checked. Phase outcomes are read back through the persistence DAO.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec.gob.sri.anexo.coordinadorinstancia.dao.service.ICoordinadorInstanciaDao;
import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;

import java.util.Arrays;

import org.junit.Test;

/**
 * J15: coordinacion de los servidores de procesamiento.
 */
public class CoordinadorInstanciaTest {

	/**
	 * Persists an FAL annex for COO in period 11 and returns the code the service set on the
	 * entity; the phase given here replaces the CAR_ADO that Datos.anexo sets.
	 */
	private static long anexoEnFase(String informante, FasesAnexoEnum fase) {
		RigRegistroAnexo anexo = Datos.anexo("COO", informante, 11, 2026, EstadosCargaEnum.FAL, 0L);
		anexo.setFaseAnexo(fase);
		Contenedor.buscar("PersistenciaServiceImpl", IPersistenciaService.class).persistirAnexo(anexo);
		return anexo.getCodigoAnexo();
	}

	/**
	 * Operative code, informant, period and year are fixed, so only the annex and server codes
	 * vary between assignments.
	 */
	private static void asignar(long codigoAnexo, long servidor) {
		Contenedor.ejecutar("INSERT INTO RIG_ANEXO_SERVIDOR VALUES (?, ?, 'COO', '1500000001001', 11, 2026)", codigoAnexo, servidor);
	}

	@Test
	public void j15CoordinaLosServidores() {
		ICoordinadorInstanciaDao dao = Contenedor.buscar("CoordinadorInstanciaDao", ICoordinadorInstanciaDao.class);
		Contenedor.ejecutar("INSERT INTO RIG_SERVIDOR_CAPACIDAD VALUES ('15', 'procesador-15', 100, 10, 80)");
		Contenedor.ejecutar("INSERT INTO RIG_ANEXO_FASE_FACTOR VALUES (1, 'COO', 'VAL_NDO', 'PRE_IDO', 3)");
		assertEquals("procesador-15", dao.consultarServidorCapacidad("15").getNombreServidor());
		assertEquals("15", dao.consultarServidorPorNombre("procesador-15").getCodigoServidor());
		assertNull(dao.consultarServidorPorNombre("desconocido"));
		// The factor is found by operative code and the first phase column of the inserted row;
		// VAL_NDO gives 3.
		assertEquals(3, dao.consultarFactorPorTipoYEstadoAnexo("COO", FasesAnexoEnum.VAL_NDO));

		// Current capacity starts at 10, the fourth inserted value, and the calls add 2.5 then -1:
		// 10 + 2.5 - 1 = 11.5, so a negative amount lowers it.
		dao.aumentarCapacidadActualServidor("15", 2.5);
		dao.aumentarCapacidadActualServidor("15", -1);
		assertEquals(11.5, dao.consultarServidorCapacidad("15").getCapacidadActual(), 0.001);

		asignar(1501, 15);
		asignar(1502, 15);
		asignar(1503, 15);
		// Three assignments; 1501 is removed alone, then the batch of 1502 and the never-assigned
		// 1504 returns 1, the rows actually deleted, leaving only 1503.
		assertEquals(3, dao.consultarAnexosTomadosPorIdServidor(15).size());
		dao.eliminarAnexoTomado(1501L);
		assertEquals(1, dao.eliminarAnexosTomados(Arrays.asList(1502L, 1504L)));
		assertEquals(1503, dao.consultarAnexosTomadosPorIdServidor(15).get(0).getCodigoAnexo());
	}

	@Test
	public void j15SoloMueveLosAnexosEnLaFaseEsperada() {
		ICoordinadorInstanciaDao dao = Contenedor.buscar("CoordinadorInstanciaDao", ICoordinadorInstanciaDao.class);
		long prepersistiendo = anexoEnFase("1500000002001", FasesAnexoEnum.PRE_NDO);
		long validando = anexoEnFase("1500000003001", FasesAnexoEnum.VAL_NDO);
		long persistiendo = anexoEnFase("1500000004001", FasesAnexoEnum.PER_NDO);
		// Each move gets all three annexes but changes only the one in its source phase, so each
		// returns 1.
		assertEquals(1, dao.modificarAnexosPrePersistiendo(Arrays.asList(prepersistiendo, validando, persistiendo)));
		assertEquals(1, dao.modificarAnexosValidando(Arrays.asList(prepersistiendo, validando, persistiendo)));
		assertEquals(1, dao.modificarAnexosPersistiendo(Arrays.asList(prepersistiendo, validando, persistiendo)));

		IPersistenciaDao persistenciaDao = Contenedor.buscar("PersistenciaDao", IPersistenciaDao.class);
		// The moves go backwards: PRE_NDO to CAR_ADO, VAL_NDO to PRE_IDO, and PER_NDO to VAL_ADO
		// with load state NPRO.
		assertEquals(FasesAnexoEnum.CAR_ADO, persistenciaDao.consultarPorCodigoAnexo(prepersistiendo).getFaseAnexo());
		assertEquals(FasesAnexoEnum.PRE_IDO, persistenciaDao.consultarPorCodigoAnexo(validando).getFaseAnexo());
		RigRegistroAnexo validado = persistenciaDao.consultarPorCodigoAnexo(persistiendo);
		assertEquals(FasesAnexoEnum.VAL_ADO, validado.getFaseAnexo());
		assertEquals(EstadosCargaEnum.NPRO, validado.getEstadoCarga());
	}
}
