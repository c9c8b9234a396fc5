/*
 * Runs the persistence service end to end against the container's database. It looks up the
 * service and the DAO, loads a sample SQL script and registers one annex for persona 1. It then
 * stores an HTML talon for that annex and prints the rows from the sequential lookup and the
 * assembled talon. Each later step uses the code that persistirAnexo assigns, so registration has
 * to come first.
 */
package ec.gob.sri.anexo;

import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;

/**
 * Arranque de ejemplo: carga la muestra, registra un anexo, guarda su talon y muestra lo que
 * devuelven consultarAnexoPorSecuencial y generarTalonCompleto.
 */
public final class Ejemplo {

	private Ejemplo() {
	}

	public static void main(String[] args) throws Exception {
		IPersistenciaService servicio = Contenedor.buscar("PersistenciaServiceImpl", IPersistenciaService.class);
		IPersistenciaDao persistenciaDao = Contenedor.buscar("PersistenciaDao", IPersistenciaDao.class);
		// The script runs before any registration so that its rows are in place when
		// persistirAnexo runs.
		Contenedor.ejecutar("RUNSCRIPT FROM 'classpath:/sql/datos-ejemplo.sql'");

		RigRegistroAnexo anexo = Datos.anexo("ANX", "1790011223001", 11, 2026, EstadosCargaEnum.CDEF,
				System.currentTimeMillis());
		anexo.setCodigoPersona(1L);
		boolean registrado = servicio.persistirAnexo(anexo);
		System.out.println("persistirAnexo: " + registrado + ", codigo " + anexo.getCodigoAnexo());
		// The talon is keyed by the code assigned above, and generarTalonCompleto reads it back
		// and appends it to the header it builds.
		persistenciaDao.guardarArchivoTalon(anexo.getCodigoAnexo(),
				"<table><tr><td>Total de registros</td><td>25</td></tr></table>");

		for (RigRegistroAnexoConsulta consulta : servicio.consultarAnexoPorSecuencial(anexo.getCodigoAnexo())) {
			System.out.println("consultarAnexoPorSecuencial: anexo " + consulta.getCodigoAnexo() + ", operativo "
					+ consulta.getCodigoOperativo() + ", informante " + consulta.getIdentificacionInformante()
					+ ", periodo " + consulta.getPeriodo() + "/" + consulta.getAnioAnexo() + ", estado "
					+ consulta.getEstadoCarga() + ", fase " + consulta.getFaseAnexo() + ", presentado "
					+ consulta.getFechaPresentacion());
		}
		System.out.println("generarTalonCompleto: " + servicio.generarTalonCompleto(anexo.getCodigoAnexo(), "ANX"));
		// Ends the JVM with status 0 once the output is printed.
		System.exit(0);
	}
}
