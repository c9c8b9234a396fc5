/*
 * Stores and reads temporary annex load data: one header (cabecera) per load and many detail rows,
 * each with a route, a level record number and hashes. Headers go through JPA, details through one
 * JDBC batch per call, and the record total through a plain JDBC update. The reload queries
 * compare a previous cabecera with a reload cabecera in native SQL, matching attribute, value and
 * record or subnivel hash, and map the rows into AnexoDatosRecargados. Each detail binds its
 * cabecera's code, so the header must be stored before its details. marcarParaEliminacion flags an
 * annex's headers, and obtenerCabeceraPorAnexo asks only for headers carrying the no-deletion
 * mark.
 */
package ec.gob.sri.anexo.prepersistencia.dao.impl;

import ec.gob.sri.anexo.persistencia.constantes.Constantes;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaRuntimeException;
import ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao;
import ec.gob.sri.anexo.prepersistencia.modelo.AnexoDatosRecargados;
import ec.gob.sri.anexo.prepersistencia.modelo.RegistrosNivel;
import ec.gob.sri.anexo.prepersistencia.modelo.RigAnexoClaves;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoCabecera;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoDetalle;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

/**
 * Stateless EJB exposed locally under the given JNDI name. It mixes two access paths: the JPA
 * EntityManager for entity persistence and queries, and a raw DataSource for the batch insert and
 * the total update.
 */
@Stateless
@LocalBinding(jndiBinding = "PrepersistenciaDaoLocal")
public class PrepersistenciaDao implements IPrepersistenciaDao {
	/** bitacora de errores **/
	private static final Logger LOG = Logger.getLogger(PrepersistenciaDao.class);
	/**
	 * Container-injected persistence context used by every method except persistirListaDetalles
	 * and guardarNumeroRegistros.
	 */
	@PersistenceContext
	private EntityManager manager;
	/** Fuente de de datos para JDBC Batch **/
	@Resource(mappedName = "java:/RigDS")
	private DataSource dataSource;
	/**Constante para indicar warning**/
	private static final String UNCHECKED = "unchecked";
	/**constante de consulta**/
	private static final	String	CODIGO_CABECERA="codigoCabecera";
	/**constante de consulta**/
	private static final	String	RUTA_VALOR_DETALLE="rutaValorDetalle";


	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#persistirListaDetalles(List)
	 */
	@Override
	public boolean persistirListaDetalles(final List<RigTmpArchivoDetalle> listaRigTmpArchivoDetalle) {
		// Both handles start null so the finally block can tell whether a connection was actually
		// opened.
		PreparedStatement preparedStament = null;
		Connection connection = null;
		// The detail key comes from the sequence inside the SQL, so bind index 1 is the cabecera
		// code, not the detail code; indices 1 to 10 follow the column list after that key.
		final String sql = "INSERT INTO RIG_TMP_ARCHIVO_DETALLE ( "
			+ "CODIGO_TMP_ARCHIVO_DETALLE,CODIGO_TMP_ARCHIVO_CABECERA,"
			+ "SECUENCIAL_ANEXO,ATRIBUTO_DETALLE,VALOR_DETALLE,PADRE,RUTA_VALOR_DETALLE,NUMERO_REGISTRO_NIVEL,"
			+ "HASH_REGISTRO_DETALLE,HASH_DETALLE_SUBNIVEL,HASH_PADRE_DETALLE_SUBNIVEL) "
			+ "VALUES(RIG_SEQ_TMP_ARCHIVO_DETALLE.nextval,?,?,?,?,?,?,?,?,?,?)";

		
		try {
			connection = dataSource.getConnection();
			preparedStament = connection.prepareStatement(sql);
			LOG.trace("Prepared Statement Listo");
			LOG.trace("Tamanio lista detalles:" + listaRigTmpArchivoDetalle.size());
			// JDBC keeps bound values between addBatch calls, so every row must set all ten
			// parameters; here indices 1 to 3 are set directly and 4 to 10 in ponerValores.
			// Otherwise one row's values would carry over to the next.
			for (final RigTmpArchivoDetalle elemento : listaRigTmpArchivoDetalle) {
				// Each detail's cabecera must already carry its code; a null code fails when
				// unboxed for setLong, and the Throwable handler below wraps that failure.
				preparedStament.setLong(1, elemento.getArchivoCabecera().getCodigoTmpArchivoCabecera());
				preparedStament.setLong(2, elemento.getSecuencialAnexo());
				preparedStament.setString(3, elemento.getAtributoDetalle());
				
				preparedStament = this.ponerValores(elemento, preparedStament);
				preparedStament.addBatch();
			}

			// All rows go to the database in a single executeBatch. An empty list adds nothing, so
			// the batch runs empty and the method still returns true.
			preparedStament.executeBatch();
			preparedStament.close();

			LOG.trace("...........Lote guardado con exito................");
		}catch (final SQLException e) {
			LOG.error(e);
			throw new PersistenciaRuntimeException("Excepcion al prepersistir anexo por lotes::",e);
		}
		catch (final Throwable t) {
			LOG.error(t);
			throw new PersistenciaRuntimeException("HORROR al prepersistir anexo por lotes::",t);
		} finally {
			// The connection is closed in every path; a failure while closing is only logged, so
			// it cannot hide the original exception.
			if (connection != null) {
				try {
					connection.close();
				} catch (final SQLException e) {
					LOG.error("Error en al ejecucion del batch",e);
				}
			}
		}
		return true;
	}

	

	@Override
	public void guardarNumeroRegistros(final Long codigoAnexo, final int totalRegistros) {
		// The string is built only when debug is on, to avoid concatenation on every call.
		if(LOG.isDebugEnabled()){
			
			LOG.debug("=====guardando numero de registros del anexo:"+codigoAnexo+"=====");
		}
		
		String sqlActualizar = "UPDATE RIG_REGISTRO_ANEXO SET TOTAL_REGISTROS =? where CODIGO_REGISTRO_ANEXO =?";

		//Sentencia preparada para la actualizacion
		PreparedStatement preparedStament = null;
		
		//Objeto que representa una conexion fisica con la base de datos
		Connection connection = null;
			// A failing update is rethrown as a runtime exception; when no row has that code
			// nothing changes.
			try {
				connection = dataSource.getConnection();
				preparedStament = connection.prepareStatement(sqlActualizar);
				// codigoAnexo is unboxed here, so a null code throws NullPointerException. That is
				// not an SQLException, so it propagates without being wrapped.
				preparedStament.setInt(1, totalRegistros);
				preparedStament.setLong(2, codigoAnexo);
				preparedStament.executeUpdate();
				preparedStament.close();
				connection.close();
			} catch (final SQLException e) {
				LOG.error(e);
				throw new PersistenciaRuntimeException("Excepcion al guardar el numero de registros del anexo::"+codigoAnexo,e);
			} finally {
				if (connection != null) {
					try {
						connection.close();
					} catch (final SQLException e) {
						LOG.error("Error en la ejecucion del update",e);
					}
				}
			}
		}
	

	/**
	 * Binds the seven optional columns, parameters 4 to 10. Because setLong and setString cannot
	 * express SQL NULL for a missing value, each null is bound with setNull and the column's SQL
	 * type: VARCHAR for text and hashes, NUMERIC for padre and numeroRegistroNivel. It returns the
	 * same statement it received.
	 */
	private PreparedStatement ponerValores(final RigTmpArchivoDetalle elemento, PreparedStatement preparedStament) throws SQLException {
		if (elemento.getValorDetalle() == null) {
			preparedStament.setNull(4, java.sql.Types.VARCHAR);
		} else {
			preparedStament.setString(4, elemento.getValorDetalle());
		}

		if (elemento.getPadre() == null) {
			preparedStament.setNull(5, java.sql.Types.NUMERIC);
		} else {
			preparedStament.setLong(5, elemento.getPadre());
		}

		if (elemento.getRutaValorDetalle() == null) {
			preparedStament.setNull(6, java.sql.Types.VARCHAR);
		} else {
			preparedStament.setString(6, elemento.getRutaValorDetalle());
		}
		
		if (elemento.getNumeroRegistroNivel() == null) {
			preparedStament.setNull(7, java.sql.Types.NUMERIC);
		} else {
			preparedStament.setLong(7, elemento.getNumeroRegistroNivel());
		}
		
		if (elemento.getHashRegistroDetalle() == null) {
			preparedStament.setNull(8, java.sql.Types.VARCHAR);
		} else {
			preparedStament.setString(8, elemento.getHashRegistroDetalle());
		}
		
		if (elemento.getHashDetalleSubnivel() == null) {
			preparedStament.setNull(9, java.sql.Types.VARCHAR);
		} else {
			preparedStament.setString(9, elemento.getHashDetalleSubnivel());
		}
		
		if (elemento.getHashPadreDetalleSubnivel() == null) {
			preparedStament.setNull(10, java.sql.Types.VARCHAR);
		} else {
			preparedStament.setString(10, elemento.getHashPadreDetalleSubnivel());
		}
		return preparedStament;
	}

	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#persistirCabecera(RigTmpArchivoCabecera) 
	 */
	@Override
	public boolean persistirCabecera(final RigTmpArchivoCabecera cabecera) {
		// flush forces the INSERT to run now rather than at commit, so constraint errors surface
		// inside this call.
		manager.persist(cabecera);
		manager.flush();
		return true;
	}

	

	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerCabeceraPorAnexo(java.lang.Long)
	 */
	@Override
	public RigTmpArchivoCabecera obtenerCabeceraPorAnexo(final Long codigoAnexo) {
		RigTmpArchivoCabecera resultado = null;
		// Only headers with the no-deletion mark are asked for, so headers flagged by
		// marcarParaEliminacion are not returned.
		final Query query = manager.createNamedQuery("obtenerPorAnexo");
		query.setParameter("codigoAnexo",codigoAnexo).setParameter("marcaEliminacion", Constantes.MARCA_NO_ELIMINACION);
		try{
			resultado= (RigTmpArchivoCabecera)query.getSingleResult();
		}
		catch(final NoResultException e){
			LOG.info(e);
		}
		catch(final NonUniqueResultException e){
			LOG.info("Mas de un resultado obtenido");
		}
		return resultado;
	}
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerClavesAnexoPorCodigoOperativo(java.lang.String)
	 */
	@Override
	public List<RigAnexoClaves> obtenerClavesAnexoPorCodigoOperativo(final String codigoOperativo) {
		List<RigAnexoClaves> resultados = new ArrayList<RigAnexoClaves>();
		final Query query = manager.createNamedQuery("obtenerPorCodigoOperativo");
		query.setParameter("codigoOperativo",codigoOperativo);
		resultados = query.getResultList();
		return resultados;
	}

	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerDetallesPorCabeceraRutaCodOperativo(long, java.lang.String, long, long)
	 */
	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativo(final long codigoCabecera,
			final String ruta, final long desdeRegistro, final long hastaNumeroRegistro) {
		final Query query = manager.createNamedQuery("RigTmpArchivoDetalle.consultarPorRutaCodOperativo");
		query.setParameter(CODIGO_CABECERA, codigoCabecera);
		// The route is wrapped on both sides for LIKE, e.g. "detalle" becomes "%detalle%", so any
		// route containing it matches. Records are limited to the level-number range
		// numeroDesde..numeroHasta.
		query.setParameter(RUTA_VALOR_DETALLE, "%"+ruta+"%");
		query.setParameter("numeroDesde", desdeRegistro);
		query.setParameter("numeroHasta", hastaNumeroRegistro);
		return query.getResultList();
	}
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerDetallesPorCabeceraRutaCodOperativoNivel(long, java.lang.String, long)
	 */
	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativoNivel(final long codigoCabecera,
			final String ruta, final long numeroRegistroNivel) {
		final Query query = manager.createNamedQuery("RigTmpArchivoDetalle.consultarPorRutaCodOperativoNivel");
		query.setParameter(CODIGO_CABECERA, codigoCabecera);
		query.setParameter(RUTA_VALOR_DETALLE, "%"+ruta+"%");
		query.setParameter("numeroRegistroNivel", numeroRegistroNivel);
		return query.getResultList();
	}
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerDetallesPorCabeceraRutaCodOperativoWildCards(long, java.lang.String, long, long, java.lang.String, java.lang.String)
	 */
	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativoWildCards(final long codigoCabecera, final String ruta, final long desdeRegistro, final long hastaNumeroRegistro, final String wildCardInicio,
			final String wildCardFin){
		// Uses the same named query as obtenerDetallesPorCabeceraRutaCodOperativo, but the caller
		// chooses where the wildcards go instead of always wrapping the route.
		final Query query = manager.createNamedQuery("RigTmpArchivoDetalle.consultarPorRutaCodOperativo");
		query.setParameter(CODIGO_CABECERA, codigoCabecera);
		// The four conditions cover every null combination, so exactly one of them binds the
		// route. For example, start "%" with a null end gives "%"+ruta, a suffix match; with both
		// null the route is matched literally.
		if(wildCardInicio!=null && wildCardFin==null){
			query.setParameter(RUTA_VALOR_DETALLE, wildCardInicio+ruta);
		}
		if(wildCardInicio==null && wildCardFin!=null){
			query.setParameter(RUTA_VALOR_DETALLE, ruta+wildCardFin);
		}
		if(wildCardInicio!=null && wildCardFin!=null){
			query.setParameter(RUTA_VALOR_DETALLE, wildCardInicio+ruta+wildCardFin);
		}
		if(wildCardInicio==null && wildCardFin==null){
			query.setParameter(RUTA_VALOR_DETALLE, ruta);
		}

		query.setParameter("numeroDesde", desdeRegistro);
		query.setParameter("numeroHasta", hastaNumeroRegistro);


		return query.getResultList();
	}

	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#consultarDatosModificadosEnRecargaPorNivel(long, long, java.lang.String, long, long)
	 */
	@SuppressWarnings(UNCHECKED)
	@Override
	public List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorNivel(final long codigoCabeceraAnterior, final long codigoCabeceraRecarga, final String rutaAtributoNombre,  final long desde,
			final long hasta) {
	  // Delegates with a null exclusion array, which adds no NOT IN clause.
	  return this.consultarDatosModificadosEnRecargaPorNivel(codigoCabeceraAnterior, codigoCabeceraRecarga, rutaAtributoNombre,null,desde,hasta);
	}
	
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#consultarDatosModificadosEnRecargaPorNivel(long, long, java.lang.String, java.lang.String[], long, long)
	 */
	@SuppressWarnings({ UNCHECKED})
	@Override
	public List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorNivel(final long codigoCabeceraAnterior, final long codigoCabeceraRecarga, final String rutaAtributoNombre, final String[] rutasInternasExcluidas,  final long desde,
			final long hasta) {
		
		// The query returns details of the reload cabecera (?3) that have no row in the previous
		// cabecera (?2) with the same attribute, value and record hash, i.e. new or changed data.
		// In SQL a NULL value never equals anything, so rows with a null value always qualify. The
		// first column yields t's attribute only when the previous cabecera has no row with t's
		// record hash at all; otherwise it is NULL.
		StringBuilder consulta = new StringBuilder()
		.append("SELECT (SELECT t.atributo_detalle FROM rig_tmp_archivo_detalle p WHERE NOT EXISTS (SELECT 'X' FROM rig_tmp_archivo_detalle q WHERE q.codigo_tmp_archivo_cabecera = ?1")
		.append(" AND q.hash_registro_detalle = t.hash_registro_detalle) AND rownum = 1) AS atributo_modificado, t.atributo_detalle,")
		.append(" t.valor_detalle, t.hash_registro_detalle, t.numero_registro_nivel, t.hash_detalle_subnivel, t.ruta_valor_detalle")
		.append(" FROM rig_tmp_archivo_detalle t WHERE NOT EXISTS (SELECT 'X' FROM rig_tmp_archivo_detalle s WHERE s.codigo_tmp_archivo_cabecera = ?2 AND s.atributo_detalle = t.atributo_detalle")
		.append(" AND s.valor_detalle = t.valor_detalle AND s.hash_registro_detalle = t.hash_registro_detalle) and t.codigo_tmp_archivo_cabecera = ?3")
		.append(" AND t.hash_registro_detalle IS NOT NULL AND t.ruta_valor_detalle LIKE ?4 AND t.numero_registro_nivel BETWEEN ?5 AND ?6");
		
		// Three excluded routes, for example, append " AND t.ruta_valor_detalle NOT IN
		// (?7,?8,?9)", because positions 1 to 6 are already used. A null or empty array adds no
		// clause.
		if(rutasInternasExcluidas!=null && rutasInternasExcluidas.length>0){
			consulta.append(" AND t.ruta_valor_detalle NOT IN (");
			final int limite=rutasInternasExcluidas.length-1;
			for(int i=0;i<rutasInternasExcluidas.length;i++){
				// las rutas excluidas se enlazan a partir del parametro 7
				consulta.append("?").append(i+7);
				if(i<limite){
					consulta.append(",");
				}
			}
			consulta.append(")");
		}
		Query query = manager.createNativeQuery(consulta.toString());
		// Parameters 1 and 2 both take the previous cabecera: one for the first-column subquery,
		// one for the NOT EXISTS filter.
		query.setParameter(1, codigoCabeceraAnterior)
				.setParameter(2, codigoCabeceraAnterior)
				.setParameter(3, codigoCabeceraRecarga)
				.setParameter(5, desde)
				.setParameter(6, hasta);
		// A route that already contains % is used as the caller's own pattern; otherwise it is
		// wrapped, e.g. "retencion" becomes "%retencion%".
		if(rutaAtributoNombre.contains("%")){
			query.setParameter(4, rutaAtributoNombre);
		}else{
			query.setParameter(4, "%"+rutaAtributoNombre+"%");
		}
		// Binding runs over the same indices the clause-building loop produced, so placeholders
		// and values stay aligned. An empty array binds nothing.
		if(rutasInternasExcluidas!=null){
			for(int i=0;i<rutasInternasExcluidas.length;i++){
				query.setParameter(i+7, rutasInternasExcluidas[i]);
			}
		}
		final List<Object[]> lista = query.getResultList();
		final List<AnexoDatosRecargados> respuesta = new ArrayList<AnexoDatosRecargados>();
		for (final Object[] result : lista) {
			String atributoModificado = null;
			String hashSubnivel = null;
			// A column whose text is "null", ignoring case, is treated like SQL NULL. The modified
			// attribute is trimmed.
			if (result[0] != null && !"null".equalsIgnoreCase(result[0].toString())) {
				atributoModificado = result[0].toString().trim();
			}
			if (result[5] != null && !"null".equalsIgnoreCase(result[5].toString())) {
				hashSubnivel = result[5].toString();
			}
			// Column order follows the SELECT list: 1 attribute, 2 value, 3 record hash, 4 level
			// number (Oracle NUMBER arrives as BigDecimal), 5 subnivel hash, 6 route. A null value
			// (column 2) is passed on as null.
			respuesta.add(new AnexoDatosRecargados(atributoModificado, result[1].toString(), (String) result[2], result[3].toString(), ((BigDecimal) result[4]).longValue(), hashSubnivel, result[6].toString()));
		}
		LOG.info("Numero de Registros Modificados Encontrados en Recarga para:"+rutaAtributoNombre+" -->"+respuesta.size());
		return respuesta;
	}
	
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#consultarDatosModificadosEnRecargaPorSubNivel(long, long, java.lang.String[], long, long)
	 */
	@SuppressWarnings({ UNCHECKED})
	@Override
	public List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorSubNivel(final long codigoCabeceraAnterior, final long codigoCabeceraRecarga, final String[] rutasInternas,  final long desde,
			final long hasta) {
		
		// Same comparison as the level query, but matched on hash_detalle_subnivel instead of the
		// record hash, and with no LIKE on the route. It also selects hash_padre_detalle_subnivel,
		// which shifts the route to index 7.
		StringBuilder consulta = new StringBuilder()
		.append("SELECT (SELECT t.atributo_detalle FROM rig_tmp_archivo_detalle p WHERE NOT EXISTS (SELECT 'X' FROM rig_tmp_archivo_detalle q WHERE q.codigo_tmp_archivo_cabecera = ?1")
		.append(" AND q.hash_detalle_subnivel = t.hash_detalle_subnivel) AND rownum = 1) AS atributo_modificado, t.atributo_detalle,")
		.append(" t.valor_detalle, t.hash_registro_detalle, t.numero_registro_nivel, t.hash_detalle_subnivel, t.hash_padre_detalle_subnivel, t.ruta_valor_detalle")
		.append(" FROM rig_tmp_archivo_detalle t WHERE NOT EXISTS (SELECT 'X' FROM rig_tmp_archivo_detalle s WHERE s.codigo_tmp_archivo_cabecera = ?2 AND s.atributo_detalle = t.atributo_detalle")
		.append(" AND s.valor_detalle = t.valor_detalle AND s.hash_detalle_subnivel = t.hash_detalle_subnivel) and t.codigo_tmp_archivo_cabecera = ?3")
		.append(" AND t.hash_registro_detalle IS NOT NULL AND t.numero_registro_nivel BETWEEN ?4 AND ?5");
		
		// Here the routes restrict by inclusion (IN), starting at placeholder ?6 because only five
		// are used before them. A null or empty array leaves the route unrestricted.
		if(rutasInternas!=null && rutasInternas.length>0){
			consulta.append(" AND t.ruta_valor_detalle IN (");
			final int limite=rutasInternas.length-1;
			for(int i=0;i<rutasInternas.length;i++){
				// las rutas internas se enlazan a partir del parametro 6
				consulta.append("?").append(i+6);
				if(i<limite){
					consulta.append(",");
				}
			}
			consulta.append(")");
		}
		Query query = manager.createNativeQuery(consulta.toString());
		query.setParameter(1, codigoCabeceraAnterior)
				.setParameter(2, codigoCabeceraAnterior)
				.setParameter(3, codigoCabeceraRecarga)
				.setParameter(4, desde)
				.setParameter(5, hasta);
		if(rutasInternas!=null){
			for(int i=0;i<rutasInternas.length;i++){
				query.setParameter(i+6, rutasInternas[i]);
			}
		}
		final List<Object[]> lista = query.getResultList();
		final List<AnexoDatosRecargados> respuesta = new ArrayList<AnexoDatosRecargados>();
		for (final Object[] result : lista) {
			String atributoModificado = null;
			String hashSubnivel = null;
			String hashPadreSubnivel = null;
			if (result[0] != null && !"null".equalsIgnoreCase(result[0].toString())) {
				atributoModificado = result[0].toString().trim();
			}
			if (result[5] != null && !"null".equalsIgnoreCase(result[5].toString())) {
				hashSubnivel = result[5].toString();
			}
			// The parent subnivel hash is not a constructor argument, so it is set afterwards,
			// again with the "null" text treated as absent.
			if (result[6] != null && !"null".equalsIgnoreCase(result[6].toString())) {
				hashPadreSubnivel = result[6].toString();
			} 
			AnexoDatosRecargados datoRecargado=new AnexoDatosRecargados(atributoModificado, result[1].toString(), (String) result[2], result[3].toString(), ((BigDecimal) result[4]).longValue(), hashSubnivel, result[7].toString());
			datoRecargado.setHashPadreDetalleSubnivel(hashPadreSubnivel);
			respuesta.add(datoRecargado);
		}
		LOG.info("Numero de Registros Modificados Encontrados en Recarga para subnivel --> "+respuesta.size());
		return respuesta;
	}
	
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#consultarRegistrosEliminadosEnRecarga(long, long, long, long, java.lang.String)
	 */
	@Override
	public List<String> consultarRegistrosEliminadosEnRecarga(final long codigoAnexo, final long codigoAnexoAnterior, final long codigoCabecera, final long codigoCabeceraAnterior, final String nivel) {
		
		List<String> respuesta = null;
		final Query query = manager.createNamedQuery("consultarRegistrosEliminadosEnRecarga");
		query.setParameter(CODIGO_CABECERA, codigoCabecera)
		.setParameter("codigoCabeceraAnterior", codigoCabeceraAnterior);
		// Same rule as the reload queries: a pattern containing % is used as given, otherwise it
		// is wrapped in %. A null nivel fails on contains.
		if(nivel.contains("%")){
			query.setParameter(RUTA_VALOR_DETALLE,nivel);
		}else{
			query.setParameter(RUTA_VALOR_DETALLE,"%"+nivel+"%");
		}
		respuesta =query.getResultList();
		return respuesta;
		
	}
	
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#consultarRegistrosEliminadosEnRecargaSubNivel(long, long, long, long, java.lang.String)
	 */
	@Override
	public List<String> consultarRegistrosEliminadosEnRecargaSubNivel(final long codigoAnexo, final long codigoAnexoAnterior, final long codigoCabecera, final long codigoCabeceraAnterior, final String nivel) {
		List<String> respuesta = null;
		final Query query = manager.createNamedQuery("consultarRegistrosEliminadosEnRecargaSubNivel");
		query.setParameter(CODIGO_CABECERA, codigoCabecera)
		.setParameter("codigoCabeceraAnterior", codigoCabeceraAnterior);
		if(nivel.contains("%")){
			query.setParameter(RUTA_VALOR_DETALLE,nivel);
		}else{
			query.setParameter(RUTA_VALOR_DETALLE,"%"+nivel+"%");
		}	
		respuesta =query.getResultList();
		return respuesta;
	}

	
	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerDetallesNivelUno(long)
	 */
	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigTmpArchivoDetalle> obtenerDetallesNivelUno(final long codigoCabecera) {
		// Returns whatever the named query yields for one cabecera; the only input is the cabecera
		// code.
		final Query query = manager.createNamedQuery("RigTmpArchivoDetalle.consultarHijosNivel1Cabecera");
		query.setParameter(CODIGO_CABECERA, codigoCabecera);
		return query.getResultList();
	}



	/**
	 * @see ec.gob.sri.anexo.prepersistencia.dao.service.IPrepersistenciaDao#obtenerNumeroDeHashDiferentesPorCabeceraAnexo(long)
	 */
	@Override
	public long obtenerNumeroDeHashDiferentesPorCabeceraAnexo(final long codigoCabecera) {
		// Counts distinct non-null record hashes for one cabecera; the driver's numeric type for
		// the count varies (BigDecimal on Oracle), so it is read as a Number.
		final Query query = manager.createNativeQuery("select count (*) from " +
				"(select distinct "
				+ " hash_registro_detalle "
				+ " from "
				+ " rig_tmp_archivo_detalle "
				+ " where codigo_tmp_archivo_cabecera=:cabecera "
				+ " and hash_registro_detalle is not null)");
		// count(*) over the derived table always returns one row, so getSingleResult has a value
		// even when the cabecera has no hashed details; the result is then 0.
		query.setParameter("cabecera", codigoCabecera);
		return((Number)query.getSingleResult()).longValue();
	}

	
	@Override
	public long obtenerNumeroRegistrosTotalPorNivel(final long codigoCabecera,final String nivel) {
		// Starts at 0, so a cabecera or route with no details reports 0. SQL max over no rows
		// returns a null value, not a missing row, and the null check keeps the 0.
		long maxValor=0;
		final Query query = manager.createQuery("select max(c.numeroRegistroNivel) FROM RigTmpArchivoDetalle c WHERE c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera and c.rutaValorDetalle like :rutaValorDetalle");
		query.setParameter(CODIGO_CABECERA, codigoCabecera);
		query.setParameter(RUTA_VALOR_DETALLE, "%"+nivel+"%");
		try{
			final Object maxObject=query.getSingleResult();
			if(maxObject!=null){
				// numeroRegistroNivel is mapped as a Long in this JPQL result, so the aggregate is
				// cast straight to Long.
				maxValor=(Long)maxObject;
			}
		}
		catch(final NoResultException e){
			LOG.info("[obtenerNumeroRegistrosTotalPorNivel]-->",e);
		}
		catch(final NonUniqueResultException e){
			LOG.info("[obtenerNumeroRegistrosTotalPorNivel]--> Mas de un resultado obtenido");
		}
		return maxValor;
	}


	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RegistrosNivel> obtenerNumeroRegistrosPorNivel(final long codigoCabecera,
			final String rutaValorDetalle) {
		List<RegistrosNivel> listaResultado=new ArrayList<RegistrosNivel>();
		// Groups by padre as well as number, so one RegistrosNivel is produced per parent and
		// record number. The same number can appear several times when different parents use it,
		// and the results are ordered by number.
		final Query query = manager.createQuery(" select new ec.gob.sri.anexo.prepersistencia.modelo.RegistrosNivel(c.numeroRegistroNivel,  count(c.numeroRegistroNivel)) from RigTmpArchivoDetalle c "
				+ "WHERE "
				+ " c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera and "
				+ " c.numeroRegistroNivel is not null and "
				+ " c.rutaValorDetalle like :rutaValorDetalle "
				+ " group by c.padre,c.numeroRegistroNivel "
				+ " order by numeroRegistroNivel ");
		query.setParameter(CODIGO_CABECERA, codigoCabecera);
		// The route is always wrapped in %, unlike the reload queries, so a caller's own % is kept
		// inside the wrapping.
		query.setParameter(RUTA_VALOR_DETALLE, "%"+rutaValorDetalle+"%");
		try{
			listaResultado= query.getResultList();
		}
		catch(final NoResultException e){
			LOG.info("[obtenerNumeroRegistrosPorNivel]-->",e);
		}
		return listaResultado;
	}


	@Override
	public void marcarParaEliminacion(final Long codigoAnexo) {
		// JPQL bulk update: it sets the deletion mark on every header of the annex in one
		// statement and bypasses the persistence context, so header entities already loaded keep
		// their old mark. executeUpdate needs an active transaction, which a stateless bean's
		// container-managed default provides.
		final Query query = manager.createQuery("update RigTmpArchivoCabecera o set o.marcaEliminacion = :marcaEli where o.codigoAnexo =:codigoAnexo");
		query.setParameter("marcaEli", Constantes.MARCA_ELIMINACION).setParameter("codigoAnexo", codigoAnexo).executeUpdate();
		
	}
	
	
	
}
