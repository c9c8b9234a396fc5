package ec.gob.sri.anexo.persistencia.dao.service;

import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaException;
import ec.gob.sri.anexo.persistencia.modelo.RigAnexoPersistencia;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.Local;

/**
 * <b> Interfaz de acceso a datos local. </b>
 * 
 */
@Local
public interface IPersistenciaDao {

	/**
	 * <b> Consultar anexo por codigo anexo. </b>
	 * 
	 * @param codigo
	 * @return
	 */
	RigRegistroAnexo consultarPorCodigoAnexo(Long codigo);

	/**
	 * <b> Modificar fase del anexo. </b>
	 * 
	 * @param idRegistroAnexo
	 * @param fase
	 */
	void modificarFaseAnexo(Long idRegistroAnexo, FasesAnexoEnum fase);

	/**
	 * 
	 * <b> Persiste los registros de anexo en la tabla de registros de anexo
	 * recibido. </b>
	 * 
	 * @param entity
	 */
	void persistir(Object entity);

	/**
	 * 
	 * <b> Lista los registros de la tabla de tipos de anexos y los envia a la
	 * vista. <b/>
	 * 
	 * @return
	 */
	List<RigAnexoPersistencia> listarTiposAnexos();

	/**
	 * 
	 * <b> Consulta el nombre de la clase persistencia de acuerdo a un tipo de
	 * anexo recibido. <b/>
	 * 
	 * @return
	 */
	String obtenerClasePersistenciaAnexo(String tipoAnexo);

	/**
	 * 
	 * <b> Modifica el registro de la tabla de tipos de anexo y cambia el estado
	 * de carga de acuerdo a los enums estadosCarga.
	 * 
	 * @param idRegistroAnexo
	 * @param estado
	 */
	void modificarEstadoCarga(Long idRegistroAnexo, EstadosCargaEnum estado);

	/**
	 * Returns a boxed Long, so callers should be ready for null as well as an id.
	 */
	Long consultarCodigoRegistroAnexo(String codigoOperativo, int periodo, int anioAnexo,
			String identificacionInformante, EstadosCargaEnum estadoCarga);

	/**
	 * <b> Consulta los registros por hash. </b>
	 * 
	 * @param cadenaHash
	 * @param identificacionInformante
	 * @param periodo
	 * @return lista de los registros encontrados.
	 */
	List<Long> consultarPorHash(String cadenaHash, String identificacionInformante, int periodo);

	/**
	 * 
	 * <b> Consulta si existen recargas de acuerdo a un RUC y un tipo de anexo.
	 * <b/>
	 * 
	 * @return
	 */
	boolean consultarRecarga(String codigoOperativo, String identificacionInformante, Integer periodo,
			Integer anioAnexo);

	/**
	 * 
	 * <b> Listar id's de registros de anexos recibidos de acuerdo a un tipo de
	 * anexo. <b/>
	 * 
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarPorTipoRucPeriodo(String codigoOperativo,
			int periodo, int anioAnexo, String identificacionInformante);

	/**
	 * <b> Consultar el anexo por codigo de registro secuencial. </b>
	 * 
	 * @param secuencial
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarPorCodigoSecuencial(Long secuencial);

	/**
	 * @param codigoAnexo
	 * @param archivoTalon
	 * @throws SQLException
	 */
	void guardarArchivoTalon(Long codigoAnexo, String archivoTalon)
			throws SQLException;

	/**
	 * <b> Consultar el archivo del talon de un anexo. </b>
	 * 
	 * @param codigo
	 * @return
	 */
	String consultarArchivoTalon(Long codigo);

	/**
	 * Consultar el estado de carga del último anexo anterior al que se envía
	 * como parámetros
	 * 
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param periodo
	 * @param anioAnexo
	 * @param numRegistro
	 * @return
	 */
	EstadosCargaEnum consultaEstadoCargaAnterior(String codigoOperativo, String identificacionInformante,
			Integer periodo, Integer anioAnexo, int numRegistro);

	/**
	 * <b> Informa si un anexo es sustitutivo en función de la cantidad y
	 * calidad de información de las cargas anteriores. </b>
	 * 
	 * @param identificacionInformante
	 * @return
	 */
	boolean consultaCargaSustitutiva(String codigoOperativo, String identificacionInformante,
			Integer periodo, Integer anioAnexo);

	/**
	 * <b> Lista los campos del talon, de un anexo de acuerdo a parametros.
	 * <b/>
	 * 
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarCamposTalonPorTipoRucPeriodo(String codigoOperativo,
			int periodo, int anioAnexo, String identificacionInformante);

	/**
	 * <b> Consultar anexos por codigo secuencial, parcial, campos talon. </b>
	 * 
	 * @param secuencial
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarCamposTalonPorCodigoSecuencial(
			Long secuencial);

	/**
	 * Returns a single record, unlike consultarCamposTalonPorCodigoSecuencial, which returns a
	 * list for the same secuencial.
	 */
	RigRegistroAnexoConsulta consultarAnexoCamposTalonPorCodigoSecuencial(
			Long secuencial);

	/**
	 * <b> Persistir anexo. </b>
	 * 
	 * @param rigRegistroAnexo
	 * 
	 * @throws PersistenciaException
	 * @return
	 */
	boolean actualizar(RigRegistroAnexo rigRegistroAnexo)
			throws PersistenciaException;

	/**
	 * Consulta el id y estado del anexo anterior al que se envia como parametro
	 * 
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param periodo
	 * @param anioAnexo
	 * @return id y estado del anexo anterior
	 */
	String[] consultaIdYEstadoAnexoAnterior(String codigoOperativo, String identificacionInformante,
			Integer periodo, Integer anioAnexo, long codigoAnexo);

	/**
	 * <b>Consultar si un anexo ya fue recargado</b>
	 * 
	 * @param codigoOperativo
	 * @param listaIdentificacionesInformante
	 * @param periodo
	 * @param anioAnexo
	 * @return
	 */
	boolean consultarRecarga(String codigoOperativo, List<String> listaIdentificacionesInformante, Integer periodo,
			Integer anioAnexo);

	/**
	 * Consulta el id y estado del anexo anterior al que se envia como parametro
	 * para un grupo de identificaciones del informante
	 * 
	 * @param codigoOperativo
	 * @param listaIdentificacionInformante
	 * @param periodo
	 * @param anioAnexo
	 * @param codigoAnexo
	 * @return id y estado del anexo anterior
	 */
	String[] consultaIdYEstadoAnexoAnteriorLista(String codigoOperativo,
			List<String> listaIdentificacionInformante, Integer periodo, Integer anioAnexo, long codigoAnexo);

	/**
	 * 
	 * <b> Listar id's de registros de anexos recibidos de acuerdo a un tipo de
	 * anexo. <b/>
	 * 
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucPeriodo(
			String codigoOperativo, int periodo, int anioAnexo, String identificacionInformante);

	/**
	 * <b> Consultar la informacion de un anexo, dado su codigo secuencial.
	 * </b>
	 * 
	 * @param secuencial
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarAnexoPorSecuencial(Long secuencial);

	/**
	 * <b>Listar datos del anexo de acuerdo al tipo de anexo, RUC y fase del
	 * anexo</b>
	 * 
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param fase
	 * @return
	 */
	List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucFase(String codigoOperativo,
			String identificacionInformante, FasesAnexoEnum fase);
	/**
	 * <b> Modificar la prioridad del secuencial. </b>
	 * 
	 * @param idRegistroAnexo
	 * @param prioridad
	 */
	void modificarPrioridad(Long idRegistroAnexo, int prioridad);	
}
