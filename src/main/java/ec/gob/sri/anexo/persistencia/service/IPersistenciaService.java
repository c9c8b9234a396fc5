/*
 * Local EJB view of the annex service, deployed under the bean name PersistenciaServiceImpl. Its
 * methods take an operative code, an informant identification, a period and a year as lookup keys.
 * Some change an annex's phase, load state or priority by annex code. Others store annex records
 * or return RigRegistroAnexoConsulta rows, a DatosDescargaArchivo or plain text. Phases and load
 * states are passed as FasesAnexoEnum and EstadosCargaEnum values rather than raw codes.
 */
package ec.gob.sri.anexo.persistencia.service;

import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta;
import ec.gob.sri.anexo.persistencia.utils.DatosDescargaArchivo;

import java.util.List;

import javax.ejb.Local;

/**
 * Vista local del servicio de procesamiento y persistencia de anexos.
 */
@Local
public interface IPersistenciaService {

	Long consultarCodigoRegistroAnexo(String codigoOperativo, int periodo, int anioAnexo,
			String identificacionInformante, EstadosCargaEnum estadoCarga);

	String obtenerClasePersistenciaAnexo(String codigoOperativo);

	/**
	 * The test helpers read the annex code from the entity they passed in right after this call,
	 * so callers rely on the argument itself being given its generated code.
	 */
	boolean persistirAnexo(RigRegistroAnexo anexo);

	/**
	 * The ids are strings in a varargs array, the same element type that obtenerListaIdAnexos
	 * returns.
	 */
	List<RigRegistroAnexo> obtenerAnexos(String... idsAnexos);

	boolean modificarFaseAnexo(Long codigoAnexo, FasesAnexoEnum fase);

	boolean modificarEstadoCargaAnexo(Long codigoAnexo, EstadosCargaEnum estado);

	String obtenerMD5Anexo(Long codigoAnexo, String MD5AnexoActual);

	void guardarAnexo(RigRegistroAnexo anexo);

	List<String> obtenerListaIdAnexos(String nombreServidor, int numRegistros);

	List<Long> consultarPorHash(String cadenaHash, String identificacionInformante, int periodo);

	/**
	 * Unlike the int-typed queries above, this one and the two "anterior" lookups below take
	 * period and year as Integer.
	 */
	boolean consultarRecarga(String codigoOperativo, String identificacionInformante,
			Integer periodo, Integer anioAnexo);

	List<RigRegistroAnexoConsulta> consultarPorTipoRucPeriodo(String codigoOperativo, int periodo,
			int anioAnexo, String identificacionInformante);

	List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucPeriodo(String codigoOperativo,
			int periodo, int anioAnexo, String identificacionInformante);

	List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucFase(String codigoOperativo,
			String identificacionInformante, FasesAnexoEnum fase);

	List<RigRegistroAnexoConsulta> consultarPorCodigoSecuencial(Long codigoAnexo);

	List<RigRegistroAnexoConsulta> consultarAnexoPorSecuencial(Long codigoAnexo);

	List<RigRegistroAnexoConsulta> consultarCamposTalonPorTipoRucPeriodo(String codigoOperativo,
			int periodo, int anioAnexo, String identificacionInformante);

	List<RigRegistroAnexoConsulta> consultarCamposTalonPorCodigoSecuencial(Long codigoAnexo);

	DatosDescargaArchivo consultarArchivoAnexo(Long codigoAnexo);

	String generarTalonCompleto(Long codigoAnexo, String codigoOperativo);

	EstadosCargaEnum consultaEstadoCargaAnterior(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo, Integer numRegistro);

	String[] consultaIdYEstadoAnexoAnterior(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo, long codigoAnexo);

	void modificarPrioridad(Long codigoAnexo, int prioridad);
}
