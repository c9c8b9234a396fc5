/*
 * Exercises PersistenciaJdbcDao directly over the container's data source, apart from the injected
 * DAOs. It covers template and office lookups, filtering of an identification map, writes to the
 * temporary tables, and the list of annex types. Each test inserts its own rows under codes 1801
 * to 1804 and the JDB operative, so no test depends on data from another. One DAO instance is
 * built before any test runs and all three tests share it.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.anexo.modelo.SriOperativos;
import ec.gob.sri.anexo.persistencia.dao.jdbc.impl.PersistenciaJdbcDao;
import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.modelo.RigAnexoPersistencia;
import ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoCabecera;
import ec.gob.sri.anexo.validacion.dao.service.ITmpCadenaValidacionDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J18: utilitarios JDBC de la persistencia.
 */
public class PersistenciaJdbcTest {

	private static PersistenciaJdbcDao jdbcDao;

	@BeforeClass
	public static void iniciar() {
		jdbcDao = new PersistenciaJdbcDao(Contenedor.fuenteDatos());
	}

	@Test
	public void j18ConsultasJdbc() {
		Contenedor.ejecutar("INSERT INTO RIG_PLANTILLA_ANEXO VALUES (1801, 'JDB', 'RESUMEN', 'talon resumen')");
		// A template type that has a row returns its id, and a type without one returns 0 rather
		// than null or an exception.
		assertEquals(1801, jdbcDao.consultarIdPlantillaAnexo("JDB", "RESUMEN"));
		assertEquals(0, jdbcDao.consultarIdPlantillaAnexo("JDB", "DETALLE"));

		Contenedor.ejecutar("INSERT INTO ADM_ESTRUCTURA_ORGANIZACIONAL VALUES ('0901', 'ZONAL GUAYAS', 'GUAYAQUIL')");
		Contenedor.ejecutar("INSERT INTO ADM_USUARIOS VALUES ('usuario_j', '0901')");
		// The user is looked up in upper case although the row was inserted in lower case, so a
		// match shows that the comparison ignores case. An unknown user gives null.
		assertEquals("GUAYAQUIL", jdbcDao.consultarOficinaPorUsuario("USUARIO_J"));
		assertNull(jdbcDao.consultarOficinaPorUsuario("nadie"));

		Datos.persona(1801, "CONTRIBUYENTE JDBC", "1800000001001", "1800000001");
		Map<String, String> identificaciones = new HashMap<String, String>();
		for (String identificacion : Arrays.asList("1800000001001", "1800000001", "1899999999001")) {
			identificaciones.put(identificacion, identificacion);
		}
		// The map is edited in place. The key registered for the persona as its type R
		// identification, here the thirteen-digit one, is removed, so of the three keys only the
		// ten-digit one and the unknown one remain.
		jdbcDao.consultarIdentificacionesPorTipo("R", identificaciones, null);
		assertEquals(2, identificaciones.size());
		assertTrue(identificaciones.keySet().containsAll(Arrays.asList("1800000001", "1899999999001")));
	}

	@Test
	public void j18EscriturasJdbc() {
		jdbcDao.persistirTmpRegistroAnexo(1802L, "JDB", 11, 2026, "1800000002001", new Date(), "NO");
		// Read straight from the table to confirm that the row was written under the given code
		// 1802.
		assertEquals("1800000002001", Contenedor.valor("SELECT IDENTIFICACION_INFORMANTE FROM RIG_TMP_REGISTRO_ANEXO WHERE CODIGO_TMP_REGISTRO_ANEXO = 1802"));

		Contenedor.ejecutar("INSERT INTO RIG_TMP_CADENA_VALIDACION VALUES (1803, NULL)");
		// After the delete, the validation-chain DAO finds nothing for code 1803.
		jdbcDao.eliminarRegistroCadenaVal(1803L);
		assertNull(Contenedor.buscar("TmpCadenaValidacionDAO", ITmpCadenaValidacionDAO.class).getCadenaValidacionPorCodigoAnexo(1803L));

		IPrepersistenciaDao prepersistencia = Contenedor.buscar("PrepersistenciaDao", IPrepersistenciaDao.class);
		RigTmpArchivoCabecera cabecera = new RigTmpArchivoCabecera();
		cabecera.setCodigoAnexo(1804L);
		cabecera.setMarcaEliminacion("NO");
		prepersistencia.persistirCabecera(cabecera);
		// This version is called with the generated header key, not the annex code, and afterwards
		// obtenerCabeceraPorAnexo no longer finds the header.
		jdbcDao.marcarParaEliminacion(cabecera.getCodigoTmpArchivoCabecera());
		assertNull(prepersistencia.obtenerCabeceraPorAnexo(1804L));
	}

	@Test
	public void j18ListaLosTiposDeAnexoConPersistencia() {
		Contenedor.ejecutar("INSERT INTO SRI_OPERATIVOS VALUES ('JDB', 2, 'ANEXO JDBC', 'A')");
		// JDX gets no RIG_ANEXO_PERSISTENCIA_IMPL row, so listarTiposAnexos must leave it out
		// while it lists JDB.
		Contenedor.ejecutar("INSERT INTO SRI_OPERATIVOS VALUES ('JDX', 2, 'ANEXO SIN PERSISTENCIA', 'A')");
		Contenedor.ejecutar("INSERT INTO RIG_ANEXO_PERSISTENCIA_IMPL VALUES ('JDB', 'ec.gob.sri.anexo.AnexoJdbc', 'JDBC')");
		List<String> operativos = new ArrayList<String>();
		for (SriOperativos operativo : jdbcDao.listarTiposAnexos()) {
			// Each entry is flattened into code, description and periodicity, so one contains
			// check covers all three fields.
			operativos.add(operativo.getCodigoOperativo() + " " + operativo.getDescripcionOperativo() + " "
					+ operativo.getCodigoPeriodicidad());
		}
		assertTrue(operativos.contains("JDB ANEXO JDBC 2"));
		assertTrue(operativos.stream().noneMatch(operativo -> operativo.startsWith("JDX")));

		List<String> clases = new ArrayList<String>();
		// The persistence DAO's method of the same name returns the implementation rows instead,
		// each carrying the class name.
		for (RigAnexoPersistencia persistencia : Contenedor.buscar("PersistenciaDao", IPersistenciaDao.class).listarTiposAnexos()) {
			clases.add(persistencia.getClaseImplPersistencia());
		}
		assertTrue(clases.contains("ec.gob.sri.anexo.AnexoJdbc"));
	}
}
