package ec.gob.sri.anexo.persistencia.dao.jdbc.service;

import ec.gob.sri.anexo.modelo.SriOperativos;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IPersistenciaJdbcDao {

	/**
	 * Returns a primitive long, so it can never return null. A missing template has to be
	 * signalled some other way.
	 */
	long consultarIdPlantillaAnexo(String codigoAnexo,String tipoAuto);
	
	/**
	 * <b> Listar el codigo de cada tipo de anexo. </b>
	 * 
	 * @return lista de registros del tipo {@link SriOperativos}.
	 */
	List<SriOperativos> listarTiposAnexos();

	/**
	 * <b> Persistir los registros invalidos del archivo XML. </b>
	 * 
	 * @param archivo
	 * @param tipoAnexo
	 * @param periodo
	 * @param archivoXML
	 * @param usuario
	 * @param ruc
	 * @param tipoInvocacion
	 * @param idRecResumen
	 * @param idArchXML
	 */
	void persistirErrores(String archivo, Integer tipoAnexo,
			Integer periodo, InputStream archivoXML, String usuario, String ruc,
			String tipoInvocacion, Long idRecResumen, Long idArchXML);
	
	/**
	 * Takes a boxed Long, unlike eliminarRegistroCadenaVal, which takes a primitive long.
	 */
	void marcarParaEliminacion(Long idRegistroAnexo);

	String consultarOficinaPorUsuario(String buscarUsuario);
	
	/**
	 * Returns nothing, so any result can only reach the caller through the talonResumen map passed
	 * in.
	 */
	void consultarIdentificacionesPorTipo(String tipoAnexo,
			Map<String, String> talonResumen,String idRegAnexo);
	/**
	 * <b> Elimina el registro de un anexo, dado su codigo. </b>
	 * 
	 * @param idRegistroAnexo
	 */
	void eliminarRegistroCadenaVal(long idRegistroAnexo);
	
	/**
	 * Returns the raw bytes only. Decoding them is up to the caller.
	 */
	byte[] consultarArchivoAnexoPorId(long id);
	
	/**
	 * <b>Método que permite persistir un archivo en la tabla TMP de registro anexo.</b>
	 * 
	 * @param idRegistroAnexo, codigo del registro del anexo.
	 * @param codUsuario, usuario de la sesion
	 * @param codTipoAnexo, codigo del tipo de anexo.
	 * @param anio, anio del periodo del anexo.
	 * @param identificador, identificador de la mesa de ayuda.
	 * @param fechaRegistro, fecha del registro.
	 * @param cadenaVal, resultado de la validacion de ETH/COL.
	 */
	void persistirTmpRegistroAnexo(Long idRegistroAnexo, String codUsuario, Integer codTipoAnexo, 
			Integer anio, String identificador, Date fechaRegistro, String cadenaVal);
	
}
