/*
 * Runs the JDBC reads and writes for annex (anexo) processing against a DataSource, using
 * Oracle-style SQL (sequence nextval, SYSDATE, rownum). It looks up template ids, the list of
 * operativos, a user's office and an annex file; it also stores error files, marks temporary
 * headers for deletion, deletes validation-chain rows, inserts temporary annex records and shrinks
 * a map of identifications to those not found. Each public method borrows its own connection, runs
 * prepared statements and closes what it opened in a finally block, logging close failures instead
 * of throwing. SQLExceptions surface as PersistenciaRuntimeException; the only shared state is the
 * DataSource and the logger, so calls need no particular order.
 */
package ec.gob.sri.anexo.persistencia.dao.jdbc.impl;

import ec.gob.sri.anexo.modelo.SriOperativos;
import ec.gob.sri.anexo.persistencia.constantes.Constantes;
import ec.gob.sri.anexo.persistencia.dao.jdbc.service.IPersistenciaJdbcDao;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaRuntimeException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class PersistenciaJdbcDao implements IPersistenciaJdbcDao {

	private final static Logger log = Logger.getLogger(PersistenciaJdbcDao.class);
	private final static String SELECT_CONSULTAR_ID_PLANTILLA_AN_SQL = "SELECT codigo_plantilla_anexo FROM rig_plantilla_anexo WHERE codigo_operativo=? and tipo_descripcion_plantilla=?";
	/**
	 * The primary key comes from RIG_SEQ_ANEXO_ERROR and fecha_generacion from SYSDATE, so only
	 * the nine remaining columns are placeholders, bound in the listed order.
	 */
	private final static String INSERT_ERRORES_ANEXO_SQL = "INSERT INTO rig_anexo_error_advertencia(codigo_anexo_error_advertencia,codigo_persona,codigo_operativo,codigo_periodo,codigo_anio,codigo_tipo_identificacion,identificacion,codigo_usuario_carga,fecha_generacion,archivo_error_advertencia,codigo_registro_anexo)  VALUES(RIG_SEQ_ANEXO_ERROR.nextval,?,?,?,?,?,?,?,SYSDATE,?,?) ";
	/**
	 * Oracle accepts DELETE without FROM; the four filters are the same values persistirErrores
	 * inserts, so together they identify one informant's errors for one operativo, period and
	 * year.
	 */
	private final static String DELETE_ERRORES_ANEXO_SQL = "DELETE rig_anexo_error_advertencia WHERE IDENTIFICACION =? AND CODIGO_PERIODO =? AND CODIGO_OPERATIVO =? AND CODIGO_ANIO =?";
	private final static String DELETE_REGISTRO_CADENA_VAL_SQL = "DELETE rig_tmp_cadena_validacion WHERE CODIGO_ANEXO =?";
	private final static String UPDATE_REGISTRO_PREPERSISTENCIA_SQL = "UPDATE rig_tmp_archivo_cabecera SET marca_eliminacion=? WHERE codigo_tmp_archivo_cabecera=?";
	/**
	 * rownum = 1 limits the join to at most one row, and upper() on both sides makes the
	 * network-id match case-insensitive.
	 */
	private final static String SELECT_CONSULTAR_OFICINA_SQL = "SELECT distinct aeo.nombre_generico_oficina FROM adm_usuarios au, adm_estructura_organizacional aeo WHERE au.estructura_organizacional = aeo.codigo and rownum =1 and upper(au.identificador_red)= upper(?)";
	/**
	 * Only the base of a dynamic query: consultarIdentificacionesPorTipo appends the IN lists and
	 * the closing parentheses to it.
	 */
	private final static String SELECT_CONSULTAR_IDENTIFS_POR_TIPO = "SELECT IDENTIFICACION FROM PER_IDENTIFICACION_PERSONA WHERE CODIGO_IDENTIFICACION=? ";
	private final static String SELECT_CONSULTAR_ARCHIVO_ANEXO_SQL = "SELECT archivo_anexo FROM rig_registro_anexo WHERE codigo_registro_anexo =?";
	/**
	 * Only operativos that have a row in rig_anexo_persistencia_impl are listed, in ascending
	 * codigo_operativo order.
	 */
	private final static String SELECT_LISTAR_TIPOS_ANEXOS_SQL = "SELECT s.codigo_operativo, s.codigo_periodicidad, s.descripcion_operativo, s.estado_operativo FROM sri_operativos s WHERE s.codigo_operativo IN (SELECT r.codigo_operativo FROM rig_anexo_persistencia_impl r) ORDER BY s.codigo_operativo";
	private final static String INSERT_TMP_REGISTRO_ANEXO_SQL = "INSERT INTO rig_tmp_registro_anexo(codigo_tmp_registro_anexo,codigo_operativo,codigo_periodo,codigo_anio,identificacion_informante,fecha_presentacion,marca_eliminacion)  VALUES(?,?,?,?,?,?,?) ";
	
	
	/**
	 * No connection is kept between calls; each method gets one from this source and closes it in
	 * its finally block.
	 */
	private final DataSource dataSource;
	
	
	public PersistenciaJdbcDao(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Devuelve un ID por medio del CodigoOperativo y el tipo del informe.
	 */
	@Override
	public long consultarIdPlantillaAnexo(String codigoOperativo,String tipoDescPlantilla) {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rst = null;
		// Returned as-is when the query finds no row, so 0 means no template was found.
		long idPlantilla = 0;
		boolean band =false;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(SELECT_CONSULTAR_ID_PLANTILLA_AN_SQL);
			preparedStatement.setString(1, codigoOperativo);
			preparedStatement.setString(2, tipoDescPlantilla);

			rst = preparedStatement.executeQuery();
			// If several rows match, each overwrites idPlantilla and the last one read is
			// returned.
			while(rst.next()){
				idPlantilla = rst.getLong(1);
				band =true;
			}
			if(!band){
				log.warn("No se encontr\u00f3 la plantilla del Anexo:"+codigoOperativo);
			}
		} catch (SQLException e) {
			throw new PersistenciaRuntimeException("Error al ejecutar sentencia SQL: "+SELECT_CONSULTAR_ID_PLANTILLA_AN_SQL ,e);
		} finally {
			if (preparedStatement != null)
				try {
					preparedStatement.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar PreparedStatemen",e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar Connectio",e);
				}
			if (rst != null)
				try {
					rst.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar ResultSet",e);
				}
		}
		return idPlantilla;
	}

	@Override
	public List<SriOperativos> listarTiposAnexos() {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rst = null;
		List<SriOperativos> listaTiposAnexos = new ArrayList<SriOperativos>();
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(SELECT_LISTAR_TIPOS_ANEXOS_SQL);
			rst = preparedStatement.executeQuery();
			while(rst.next()){
				SriOperativos operativo = new SriOperativos();
				operativo.setCodigoOperativo(rst.getString(1));
				// getObject with Integer.class keeps an SQL NULL periodicity as null instead of
				// turning it into 0.
				operativo.setCodigoPeriodicidad(rst.getObject(2, Integer.class));
				operativo.setDescripcionOperativo(rst.getString(3));
				operativo.setEstadoOperativo(rst.getString(4));
				listaTiposAnexos.add(operativo);
			}
		} catch (SQLException e) {
			throw new PersistenciaRuntimeException("Error al ejecutar sentencia SQL: "+SELECT_LISTAR_TIPOS_ANEXOS_SQL ,e);
		} finally {
			if (preparedStatement != null)
				try {
					preparedStatement.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar PreparedStatement",e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar Connection",e);
				}
			if (rst != null)
				try {
					rst.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar ResultSet",e);
				}
		}
		// Empty, not null, when no operativo qualifies.
		return listaTiposAnexos;
	}
	
	@Override
	public void persistirErrores(String informante,Integer periodo,Integer anio, InputStream archivoError,
			String usuario,String codigoOperativo,String tipoIdentificacion,Long codigoPersona,Long codigoAnexo) {
		log.debug("Eliminamos errores anteriores.");
		// The delete runs first on its own connection, so after a successful call only the newly
		// inserted row remains for this informant, operativo, period and year; if the delete
		// throws, the insert is never attempted.
		eliminarErrores(informante, periodo, codigoOperativo, anio);
		log.debug("Persistimos errores actuales.");
		Connection connection=null;
		PreparedStatement preparedStatement=null;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(INSERT_ERRORES_ANEXO_SQL);
			/*
			 * codigo_anexo_error_advertencia,codigo_persona,codigo_operativo,codigo_periodo,
			 * codigo_anio,codigo_tipo_identificacion,identificacion,codigo_usuario_carga,
			 * fecha_generacion,archivo_error_advertencia,codigo_registro_anexo
			 */
			preparedStatement.setLong(1, codigoPersona);  // persona
			preparedStatement.setString(2, codigoOperativo); // Anx-Imp
			// periodo, anio, codigoPersona and codigoAnexo are unboxed by these setters, so each
			// must be non-null.
			preparedStatement.setInt(3, periodo); //	codigo_periodo
			preparedStatement.setInt(4, anio); //	codigo_anio
			preparedStatement.setString(5, tipoIdentificacion); // tipo de identificacion
			preparedStatement.setString(6, informante); // 	 numero de identificacion
			preparedStatement.setString(7, usuario); //usuario
			// The driver reads the stream for the BLOB column; this method does not close it, so
			// the caller keeps ownership of the stream.
			preparedStatement.setBlob(8, archivoError);
			preparedStatement.setLong(9, codigoAnexo);
			preparedStatement.executeUpdate();
 
		}catch (SQLException e) {
			log.error("Error persistiendo errores en rig_anexo_error_advertencia -->", e);
			throw new PersistenciaRuntimeException("Error ejecutando la sentencia SQL: "+INSERT_ERRORES_ANEXO_SQL ,e);
		}finally{
			if (preparedStatement != null){
				try {
					preparedStatement.close();
				} catch (SQLException e) { log.warn("Error al cerrar PrepareStatement",e); }
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) { log.warn("Error cerrando la Connection",e); }
			}
		}
	}
	
	/**
	 * Elimina los errores previos del informante para el operativo, periodo y anio dados.
	 * @param informante
	 * @param periodo
	 * @param codigoOperativo
	 * @param anio
	 */
	private void eliminarErrores(String informante,Integer periodo,String codigoOperativo,Integer anio){
		Connection connection=null;
		PreparedStatement preparedStatement=null;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(DELETE_ERRORES_ANEXO_SQL);
			preparedStatement.setString(1, informante); 
			preparedStatement.setInt(2, periodo); //	codigo_periodo
			preparedStatement.setString(3, codigoOperativo);
			preparedStatement.setInt(4, anio);
			preparedStatement.executeUpdate();
		}catch (SQLException e) {
			log.error("Error elimando errores en rig_anexo_error_advertencia -->");
			throw new PersistenciaRuntimeException("Error al ejecutar la sentencia SQL: "+DELETE_ERRORES_ANEXO_SQL ,e);
		}finally{
			if (preparedStatement != null){
				try {
					preparedStatement.close();
				} catch (SQLException e) { log.warn("Error al cerrar PreparedStatement",e); }
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) { log.warn("Error al cerrar Connection",e); }
			}
		}
	}
	
	/**
	 * Marca la cabecera temporal del archivo para su eliminacion.
	 */
	@Override
	public void marcarParaEliminacion(Long codigoAnexoCabecera) {
		Connection connection=null;
		PreparedStatement preparedStatement=null;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(UPDATE_REGISTRO_PREPERSISTENCIA_SQL);
			// The mark value comes from Constantes, so every header marked here gets the same
			// value.
			preparedStatement.setString(1, Constantes.MARCA_ELIMINACION); 
			preparedStatement.setLong(2, codigoAnexoCabecera); 
			// If no header has this code the update changes nothing and no error is raised.
			preparedStatement.executeUpdate();
		}catch (SQLException e) {
			throw new PersistenciaRuntimeException("Error al ejecutar la sentencia SQL: "+UPDATE_REGISTRO_PREPERSISTENCIA_SQL ,e);
		}finally{
			if (preparedStatement != null){
				try {
					preparedStatement.close();
				} catch (SQLException e) { log.warn("Error al cerrar PreparedStatement",e); }
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) { log.warn("Error al cerrar Connection",e); }
			}
		}
	}
	
	/**
	 * Devuelve la oficina del usuario indicado.
	 * @param usuario
	 * @return
	 */
	@Override
	public String consultarOficinaPorUsuario(String usuario){
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rst = null;
		// Stays null when the user has no matching organizational unit; a warning is logged in
		// that case.
		String oficina = null;
		boolean band =false;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(SELECT_CONSULTAR_OFICINA_SQL);
			preparedStatement.setString(1, usuario);
			rst = preparedStatement.executeQuery();
			while(rst.next()){
				band =true;
				oficina = rst.getString(1);
			}
			if(!band){log.warn("No se encontr\u00f3 la oficina para:"+usuario);}
		} catch (SQLException e) {
			throw new PersistenciaRuntimeException("Error al ejecutar la sentencia SQL: "+SELECT_CONSULTAR_OFICINA_SQL,e);
		} finally {
			if (preparedStatement != null)
				try {
					preparedStatement.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar PreparedStatement",e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar Connection",e);
				}
			if (rst != null)
				try {
					rst.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar ResultSet",e);
				}
		}
		return oficina;
	}
	
	/**
	 * Consulta las identificaciones del tipo dado y quita del mapa las encontradas,
	 * de modo que en el mapa quedan solo las no encontradas.
	 */
	@Override
	public void consultarIdentificacionesPorTipo(String tipoIdentif,Map<String,String> mapaIdentif, String otroFiltro) {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rst = null;
		String identificacionesParseadas ="";
		String consultaFinal = null;
		boolean band =false;
		try {
			// An empty string comes back for a null or empty map; the query is then skipped
			// entirely, no connection is opened and the map stays untouched.
			identificacionesParseadas = construirStringIndentif(mapaIdentif);
			if(!identificacionesParseadas.isEmpty()){
				connection = dataSource.getConnection();
				// For keys 0101 and 0202 the text becomes the base SELECT followed by "and
				// (IDENTIFICACION in('0101','0202'))", with any extra filter inserted just before
				// the two closing parentheses.
				consultaFinal = "and (IDENTIFICACION in("+identificacionesParseadas;
				consultaFinal=SELECT_CONSULTAR_IDENTIFS_POR_TIPO.concat(consultaFinal);
				//[Campo de Filtro] para cuando desde la vista se necesite un filtro diferente.
				if((otroFiltro!=null && !otroFiltro.trim().isEmpty()) ){
					// The filter is appended right after the last quoted identification and before
					// "))", so its text lands inside the last IN list's parentheses.
					consultaFinal= consultaFinal.concat(otroFiltro);
				}
				consultaFinal= consultaFinal.concat("))");
				preparedStatement = connection.prepareStatement(consultaFinal);
				// The type is the only bound parameter; the identifications are inlined as quoted
				// literals built by construirStringIndentif.
				preparedStatement.setString(1, tipoIdentif);
				rst = preparedStatement.executeQuery();
				while(rst.next()){
					// Each identification the database returns is removed from the caller's map by
					// exact string equality; keys with no returned row stay.
					mapaIdentif.remove(rst.getString(1));
					band =true;
				}
				log.info("consultarIdentificacionesPorTipo():: ==========> NUMERO DE IDENTIFICACIONES NO ENCONTRADOS:"+mapaIdentif.size()+", TipoIdent:"+tipoIdentif);
				if(!band){
					log.warn("consultarIdentificacionesPorTipo():: No se encontr\u00f3 ninguna Identificaci\u00f3n para el tipo:"+tipoIdentif);
				}
			}
		} catch (SQLException e) {
			log.error("consultarIdentificacionesPorTipo():: Error SQLException: "+consultaFinal,e);
			// Only the driver message is carried into the exception text, together with the full
			// generated SQL, so the log line above is where the stack trace of the SQLException is
			// recorded.
			throw new PersistenciaRuntimeException("consultarIdentificacionesPorTipo():: Error al ejecutar la sentencia SQL: "+consultaFinal+", Mensage Error: "+e.getMessage());
		} finally {
			if (preparedStatement != null)
				try {
					preparedStatement.close();
				} catch (SQLException e) {
					log.warn("consultarIdentificacionesPorTipo():: Error al cerrar PreparedStatemen",e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					log.warn("consultarIdentificacionesPorTipo():: Error al cerrar Connectio",e);
				}
			if (rst != null)
				try {
					rst.close();
				} catch (SQLException e) {
					log.warn("consultarIdentificacionesPorTipo():: Error al cerrar ResultSet",e);
				}
		}
	}

	/**
	 * Eliminar las referencias a la RIG_TMP_CADENA_VALIDACION.
	 * @param codigoAnexo
	 */
	@Override
	public void eliminarRegistroCadenaVal(long codigoAnexo) {
		Connection connection=null;
		PreparedStatement preparedStatement=null;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(DELETE_REGISTRO_CADENA_VAL_SQL);
			// Every row carrying this annex code is deleted; zero matching rows is not an error.
			preparedStatement.setLong(1, codigoAnexo); 
			preparedStatement.executeUpdate();
		}catch (SQLException e) {
			log.error("Error eliminando registro en rig_tmp_cadena_validacion -->", e);
			throw new PersistenciaRuntimeException("Error al ejecutar la sentencia SQL: "+DELETE_REGISTRO_CADENA_VAL_SQL ,e);
		}finally{
			if (preparedStatement != null){
				try {
					preparedStatement.close();
				} catch (SQLException e) { log.warn("Error al cerrar PreparedStatement",e); }
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) { log.warn("Error al cerrar Connection",e); }
			}
		}
	}
	
	/**
	 * Convierte las claves del mapa en una lista de literales SQL separados por comas.
	 * @param mapaIdentif
	 * @return lista de identificaciones entre comillas, o cadena vacia
	 */
	private String construirStringIndentif(Map<String,String> mapaIdentif){
		// Entries are appended in the map's own iteration order, which decides which
		// identifications share each IN list.
		StringBuffer respuesta = new StringBuffer();
		if(mapaIdentif !=null && !mapaIdentif.isEmpty()){
			int i=0;
			for(Iterator<Entry<String, String>> it = mapaIdentif.entrySet().iterator();it.hasNext();){
				Entry<String, String> e = it.next();
				// las comillas simples se duplican para no romper el literal SQL
				String identificacion = e.getKey().replace("'", "''");
				// i runs from 1 to the map size, so only the final entry takes the branch without
				// a trailing separator.
				i++;
				if(i!=mapaIdentif.size()){
					identificacion  = "'"+identificacion+"'";
					// Oracle admite hasta 1000 valores por lista IN
					respuesta.append(identificacion.concat(i % 1000 == 0 ? ") or IDENTIFICACION in(" : ","));
				}else{
					// No separator follows the last value, which leaves the string ready for the
					// caller's closing parentheses or extra filter.
					respuesta.append ("'"+identificacion+"'");
				}
			}
		}
		return respuesta.toString();
	}

	/**
	 * Consulta el archivo del anexo por su codigo.
	 */
	@Override
	public byte[] consultarArchivoAnexoPorId(long codigoAnexo) {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rst = null;
		byte[] bytesFile = null;
		boolean band =false;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(SELECT_CONSULTAR_ARCHIVO_ANEXO_SQL);
			preparedStatement.setLong(1, codigoAnexo);
			rst = preparedStatement.executeQuery();
			
			while(rst.next()){
				// getBytes loads the whole column into memory and gives null when the column is
				// SQL NULL, so a found row can still return null.
				bytesFile = rst.getBytes(1);
				band =true;
			}
			if(!band){
				log.error("No se encontr\u00f3 el archivo del anexo:"+codigoAnexo);
				// This exception is not a SQLException, so it skips the catch below and leaves the
				// method after the finally block has closed the resources.
				throw new PersistenciaRuntimeException("No se encontr\u00f3 el archivo del anexo:"+codigoAnexo);
			}
		} catch (SQLException e) {
			throw new PersistenciaRuntimeException("Error al ejecutar sentencia SQL: "+SELECT_CONSULTAR_ARCHIVO_ANEXO_SQL ,e);
		} finally {
			if (preparedStatement != null)
				try {
					preparedStatement.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar PreparedStatemen",e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar Connection",e);
				}
			if (rst != null)
				try {
					rst.close();
				} catch (SQLException e) {
					log.warn("Error al cerrar ResultSet",e);
				}
		}
		
		
		return bytesFile;
	}

	
	/**
	 * Inserta un registro en rig_tmp_registro_anexo.
	 * @param codigoTmpAnexo
	 * @param codigoOperativo
	 * @param periodo
	 * @param anio
	 * @param informante
	 * @param fechaPresentacion
	 * @param marcaElim
	 */
	@Override
	public void persistirTmpRegistroAnexo(Long codigoTmpAnexo,
			String codigoOperativo,	Integer periodo,Integer anio,String informante,Date fechaPresentacion,String marcaElim) {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		try {
			connection = dataSource.getConnection();
			preparedStatement = connection.prepareStatement(INSERT_TMP_REGISTRO_ANEXO_SQL);
			// Unlike the error table, the key is supplied by the caller rather than taken from a
			// sequence; codigoTmpAnexo, periodo and anio are unboxed and must be non-null.
			preparedStatement.setLong(1, codigoTmpAnexo);
			preparedStatement.setString(2, codigoOperativo);
			preparedStatement.setInt(3,periodo);
			preparedStatement.setInt(4, anio);
			preparedStatement.setString(5, informante);
			// Bound with an explicit Types.DATE target so the java.util.Date is sent as an SQL
			// DATE.
			preparedStatement.setObject(6, fechaPresentacion,Types.DATE);
			// The deletion mark is written as given by the caller, unlike marcarParaEliminacion,
			// which always writes the value from Constantes.
			preparedStatement.setString(7, marcaElim);
 
			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			log.error("Error persistiendo data en rig_tmp_registro_anexo -->", e);
			throw new PersistenciaRuntimeException("Error ejecutando la sentencia SQL: "+INSERT_TMP_REGISTRO_ANEXO_SQL ,e);
		}finally{
			if (preparedStatement != null){
				try {
					preparedStatement.close();
				} catch (SQLException e) { log.warn("Error al cerrar PrepareStatement",e); }
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) { log.warn("Error cerrando la Connection",e); }
			}
		}
	}

}
