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
	long consultarIdPlantillaAnexo(String codigoOperativo,String tipoDescPlantilla);
	
	/**
	 * <b> Listar el codigo de cada tipo de anexo. </b>
	 * 
	 * @return lista de registros del tipo {@link SriOperativos}.
	 */
	List<SriOperativos> listarTiposAnexos();

	/**
	 * <b> Persistir los registros invalidos del archivo XML. </b>
	 * 
	 * @param informante
	 * @param periodo
	 * @param anio
	 * @param archivoError
	 * @param usuario
	 * @param codigoOperativo
	 * @param tipoIdentificacion
	 * @param codigoPersona
	 * @param codigoAnexo
	 */
	void persistirErrores(String informante, Integer periodo,
			Integer anio, InputStream archivoError, String usuario, String codigoOperativo,
			String tipoIdentificacion, Long codigoPersona, Long codigoAnexo);
	
	/**
	 * Takes a boxed Long, unlike eliminarRegistroCadenaVal, which takes a primitive long.
	 */
	void marcarParaEliminacion(Long codigoAnexoCabecera);

	String consultarOficinaPorUsuario(String buscarUsuario);
	
	/**
	 * Returns nothing, so any result can only reach the caller through the mapaIdentif map passed
	 * in.
	 */
	void consultarIdentificacionesPorTipo(String tipoIdentif,
			Map<String, String> mapaIdentif,String otroFiltro);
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
	 * @param codigoTmpAnexo, codigo del registro del anexo.
	 * @param codigoOperativo, codigo del tipo de anexo.
	 * @param periodo, periodo del anexo.
	 * @param anio, anio del periodo del anexo.
	 * @param informante, identificacion del informante.
	 * @param fechaPresentacion, fecha de presentacion.
	 * @param marcaElim, marca de eliminacion.
	 */
	void persistirTmpRegistroAnexo(Long codigoTmpAnexo, String codigoOperativo, Integer periodo, 
			Integer anio, String informante, Date fechaPresentacion, String marcaElim);
	
}
