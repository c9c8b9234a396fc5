/*
 * Test data helpers: persons and their identifications are written straight into the person tables
 * through Contenedor, while annex entities are only filled in memory for the caller to persist.
 */
package ec.gob.sri.anexo;

import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Datos de prueba: personas y anexos.
 */
public final class Datos {

	private Datos() {
	}

	/**
	 * Una persona con sus identificaciones (tipo R para la primera, C para las demas).
	 */
	public static void persona(long codigo, String nombre, String... identificaciones) {
		// The first identification gets type R and every later one C; persona(1, name, a, b)
		// writes a as R and b as C.
		Contenedor.ejecutar("INSERT INTO PER_PERSONA VALUES (?, ?)", codigo, nombre);
		for (int i = 0; i < identificaciones.length; i++) {
			Contenedor.ejecutar("INSERT INTO PER_IDENTIFICACION_PERSONA VALUES (?, ?, ?)", identificaciones[i],
					i == 0 ? "R" : "C", codigo);
		}
	}

	/**
	 * Un anexo en fase CAR_ADO, presentado en la fecha dada (milisegundos).
	 */
	public static RigRegistroAnexo anexo(String codigoOperativo, String informante, int periodo, int anio,
			EstadosCargaEnum estado, long fecha) {
		// The phase is always CAR_ADO and the identification type R; callers that need another
		// phase set it on the returned entity.
		RigRegistroAnexo anexo = new RigRegistroAnexo();
		anexo.setCodigoOperativo(codigoOperativo);
		anexo.setIdentificacionInformante(informante);
		anexo.setCodigoTipoIdentificacion("R");
		anexo.setPeriodo(periodo);
		anexo.setAnioAnexo(anio);
		anexo.setDescripcionPeriodo("NOVIEMBRE");
		anexo.setEstadoCarga(estado);
		anexo.setFaseAnexo(FasesAnexoEnum.CAR_ADO);
		anexo.setFechaPresentacion(new Date(fecha));
		// File content and the MD5 field are built from the informant (and the date) rather than
		// computed, so annexes for different informants or dates differ in both.
		anexo.setArchivoAnexo(("<anexo>" + informante + "</anexo>").getBytes());
		anexo.setMD5Anexo("md5-" + informante + "-" + fecha);
		anexo.setTamanioArchivoAnexo(BigDecimal.TEN);
		anexo.setPrioridad(1);
		anexo.setCodigoUsuarioCarga("usuario1");
		return anexo;
	}
}
