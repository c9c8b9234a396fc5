/*
 * Stateless EJB data access for annex registration records (RigRegistroAnexo) and the catalogue of
 * persistence implementations (RigAnexoPersistencia). Most methods bind a few shared parameter
 * names into named JPQL queries on the container-injected EntityManager. Two are bulk updates that
 * skip the persistence context. The talon text alone is written through a raw JDBC connection from
 * the RigDS data source, with one retry. Many lookups log NoResultException and return a sentinel
 * (0L or null) instead of throwing. consultarRecarga and consultaCargaSustitutiva both read load
 * states through consultaEstadoCargaAnterior, passing a row offset to pick the latest state or an
 * earlier one.
 */
package ec.gob.sri.anexo.persistencia.dao.impl;

import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaException;
import ec.gob.sri.anexo.persistencia.modelo.RigAnexoPersistencia;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.NoSuchEntityException;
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
 * The container pools instances and, under EJB 3 defaults, runs each business method in a
 * container-managed transaction; callers reach it locally under the JNDI name
 * PersistenciaDaoLocal.
 */
@Stateless
@LocalBinding(jndiBinding = "PersistenciaDaoLocal")
public class PersistenciaDao implements IPersistenciaDao {

	private static final Logger log = Logger
			.getLogger(PersistenciaDao.class);

	/**
	 * Container-managed persistence context shared by every method except guardarTalon, which goes
	 * through dataSource instead.
	 */
	@PersistenceContext
	EntityManager em;
	
	
	/**
	 * Pooled connections looked up by JNDI name; used only by guardarTalon to stream the talon
	 * text into RIG_REGISTRO_ANEXO.
	 */
	@Resource(mappedName = "java:/RigDS") 
    private DataSource dataSource;
	
	/**
	 * Parameter names bound into the named queries; each must match a name declared by the query
	 * it is used with.
	 */
	private static final String CODIGO_OPERATIVO = "codigoOperativo";
	private static final String PERIODO = "periodo";
	private static final String ANIO_ANEXO = "anioAnexo";
	private static final String IDENTIFICACION_INFORMANTE = "identificacionInformante";
	private static final String UNCHECKED = "unchecked";
	private static final String CODIGO_ANEXO = "codigoAnexo";
	private static final String FASE_MANT = "faseMant";

	@Override
	public RigRegistroAnexo consultarPorCodigoAnexo(Long codigoAnexo) {
		// Primary-key lookup; JPA find returns null when no record has this code.
		return em.find(RigRegistroAnexo.class, codigoAnexo);
	}

	@Override
	public void modificarFaseAnexo(Long codigoAnexo, FasesAnexoEnum fase) {
		// Bulk JPQL update: it writes straight to the database, so a RigRegistroAnexo already
		// loaded in this persistence context keeps its old fase until it is refreshed.
		Query query = em.createNamedQuery("RigRegistroAnexo.modificarFaseAnexo");
		query.setParameter("faseAnexo", fase);
		query.setParameter(CODIGO_ANEXO, codigoAnexo);
		query.executeUpdate();
	}

	@Override
	public void persistir(Object entidad) {
		// Makes the entity managed; the INSERT happens at flush or commit, so constraint errors
		// may surface later than this call.
		em.persist(entidad);
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigAnexoPersistencia> listarTiposAnexos() {
		List<RigAnexoPersistencia> listaTiposAnexos = null;
		String consulta = "select r from RigAnexoPersistencia r";
		Query q = em.createQuery(consulta);
		// JPQL getResultList gives an empty list, not null, when the catalogue has no rows.
		listaTiposAnexos = q.getResultList();
		return listaTiposAnexos;
	}

	@Override
	public String obtenerClasePersistenciaAnexo(String codigoOperativo) {
		// Looked up by its primary key codigoOperativo. When no row matches, find gives null and
		// the next line throws NullPointerException, so callers must pass an existing code.
		RigAnexoPersistencia objeto = em.find(RigAnexoPersistencia.class,
				codigoOperativo);
		return objeto.getClaseImplPersistencia();
	}

	@Override
	public void modificarEstadoCarga(Long codigoAnexo,
			EstadosCargaEnum estado) {
		// Same bulk-update behaviour as modificarFaseAnexo: loaded entities are not refreshed by
		// this statement.
		Query query = em.createNamedQuery("RigRegistroAnexo.modificarEstadoCargaAnexo");
		query.setParameter("estadoCarga", estado);
		query.setParameter(CODIGO_ANEXO, codigoAnexo);
		query.executeUpdate();
	}

	@Override
	public Long consultarCodigoRegistroAnexo(String codigoOperativo,
			int periodo, int anioAnexo, String identificacionInformante,
			EstadosCargaEnum estadoCarga) {

		// 0L is the value returned when no record matches or one of the caught exceptions is
		// logged, so callers must treat 0 as "not found".
		Long codigoAnexo = 0L;
		try {
			Query q = em.createNamedQuery("consultarCodigoRegistroAnexo");
			// setMaxResults(1) keeps only the first row in the named query's order, so several
			// matching records still yield a single code.
			codigoAnexo = (Long) q.setParameter(CODIGO_OPERATIVO, codigoOperativo)
					.setParameter(PERIODO, periodo)
					.setParameter(ANIO_ANEXO, anioAnexo)
					.setParameter(IDENTIFICACION_INFORMANTE,
							identificacionInformante)
					.setParameter("estadoCarga", estadoCarga).setMaxResults(1)
					.getSingleResult();
		} catch (NoResultException e) {
			log.error("No hay valores de consultarCodigoRegistroAnexo" + e);
		} catch (NonUniqueResultException  e) {
			log.error(e);
		} catch (NoSuchEntityException e) {
			log.error(e);
		}
		return codigoAnexo;
	}

	@Override
	public List<Long>  consultarPorHash(String cadenaHash,
			String identificacionInformante,int periodo) {
		String nombreMetodo="[consultarPorHash]";
		List<Long> listaCodigosAnexos = null;
		// Without both a hash and an informant the method returns null and runs no query.
		// Otherwise it returns the query's list of codes, which may be empty.
		if (cadenaHash != null && identificacionInformante != null) {
			Query query = em.createNamedQuery("consultarAnexoPorHash");
			query.setParameter("md5Anexo", cadenaHash);
			query.setParameter(IDENTIFICACION_INFORMANTE,
					identificacionInformante);
			query.setParameter("periodo",periodo);
			try {
				listaCodigosAnexos = query.getResultList();
			} catch (NoResultException e) {
				log.error(nombreMetodo + "Anexo no proc " + e);
			} catch (NoSuchEntityException e) {
				log.error(e);
			}
		}
		return listaCodigosAnexos;
	}

	@Override
	public boolean consultarRecarga(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo) {
		boolean recarga = false;
		EstadosCargaEnum estadoCargaAnterior = null;
		// Offset 0 reads the most recent load state. A previous load counts as a reload unless its
		// state is FAL, so SUS gives true, while FAL or no rows gives false.
		estadoCargaAnterior = consultaEstadoCargaAnterior(codigoOperativo,
				identificacionInformante, periodo, anioAnexo, 0);
		if (estadoCargaAnterior != null
				&& !estadoCargaAnterior.equals(EstadosCargaEnum.FAL)) {
			recarga = true;
		}
		return recarga;
	}

	@Override
	public boolean consultarRecarga(String codigoOperativo,
			List<String> listaIdentificacionesInformante, Integer periodo,
			Integer anioAnexo) {
		boolean recarga = false;
		EstadosCargaEnum estadoCargaAnterior = null;
		estadoCargaAnterior = consultaEstadoCargaAnteriorLista(codigoOperativo,
				listaIdentificacionesInformante, periodo, anioAnexo, 0);
		// Unlike the single-informant overload, any existing state here, FAL included, makes the
		// result true.
		if (estadoCargaAnterior != null) {
			recarga = true;
		}
		return recarga;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarPorTipoRucPeriodo(
			String codigoOperativo, int periodo, int anioAnexo,
			String identificacionInformante) {
		Query query;
		// A periodo of -1 selects the query without a period filter. PERIODO is bound only in the
		// other branch because JPA rejects a parameter that the query does not declare.
		if (periodo == -1) {
			query = em.createNamedQuery("consultarCamposPorTipoRuc");
		} else {
			query = em.createNamedQuery("consultarCamposPorTipoRucPeriodo");
			query.setParameter(PERIODO, periodo);
		}
		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		query.setParameter(IDENTIFICACION_INFORMANTE, identificacionInformante);
		List<RigRegistroAnexoConsulta> resultados = query.getResultList();
		return resultados;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucPeriodo(
			String codigoOperativo, int periodo, int anioAnexo,
			String identificacionInformante) {
		Query query;
		// Same -1 convention as consultarPorTipoRucPeriodo, but on the Anexos named queries.
		if (periodo == -1) {
			query = em.createNamedQuery("consultarAnexosPorTipoRuc");
		} else {
			query = em.createNamedQuery("consultarAnexosPorTipoRucPeriodo");
			query.setParameter(PERIODO, periodo);
		}
		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		query.setParameter(IDENTIFICACION_INFORMANTE, identificacionInformante);
		List<RigRegistroAnexoConsulta> resultados = query.getResultList();
		return resultados;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucFase(
			String codigoOperativo, String identificacionInformante,
			FasesAnexoEnum fase) {
		Query query = null;
		if (fase.toString().indexOf("Todos") != -1) {
			query = em.createNamedQuery("consultarAnexosPorTipoRucNoFase");
		} else {
			query = em.createNamedQuery("consultarAnexosPorTipoRucFase");
			query.setParameter(FASE_MANT, fase);
		}
		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter(IDENTIFICACION_INFORMANTE, identificacionInformante);
		List<RigRegistroAnexoConsulta> resultados = query.getResultList();
		return resultados;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarPorCodigoSecuencial(
			Long codigoAnexo) {
		Query query = em.createNamedQuery("consultarCamposPorCodigo");
		query.setParameter(CODIGO_ANEXO, codigoAnexo);
		List<RigRegistroAnexoConsulta> resultados = query.getResultList();
		return resultados;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarAnexoPorSecuencial(
			Long codigoAnexo) {
		List<RigRegistroAnexoConsulta> resultados = null;
		Query query = em.createNamedQuery("consultarAnexosPorCodigo");
		query.setParameter(CODIGO_ANEXO, codigoAnexo);
		resultados = query.getResultList();
		return resultados;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarCamposTalonPorTipoRucPeriodo(
			String codigoOperativo, int periodo, int anioAnexo,
			String identificacionInformante) {

		// Only CDEF and SUS loads are bound as estadosExitosos, so talon data is listed just for
		// loads in those states.
		List<EstadosCargaEnum> listaEstadosExitosos = new ArrayList<EstadosCargaEnum>();
		listaEstadosExitosos.add(EstadosCargaEnum.CDEF);
		listaEstadosExitosos.add(EstadosCargaEnum.SUS);
		Query query;
		if (periodo == -1) {
			query = em.createNamedQuery("consultarCamposTalonPorTipoRuc");
		} else {
			query = em.createNamedQuery("consultarCamposTalonPorTipoRucPeriodo");
			query.setParameter(PERIODO, periodo);
		}
		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		query.setParameter(IDENTIFICACION_INFORMANTE, identificacionInformante);
		query.setParameter("estadosExitosos", listaEstadosExitosos);
		List<RigRegistroAnexoConsulta> resultados = query.getResultList();
		return resultados;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public List<RigRegistroAnexoConsulta> consultarCamposTalonPorCodigoSecuencial(
			Long codigoAnexo) {
		// Same CDEF and SUS filter as the period-based talon query, applied to a single record
		// code.
		List<EstadosCargaEnum> listaEstadosExitosos = new ArrayList<EstadosCargaEnum>();
		listaEstadosExitosos.add(EstadosCargaEnum.CDEF);
		listaEstadosExitosos.add(EstadosCargaEnum.SUS);
		Query query = em.createNamedQuery("consultarCamposTalonPorCodigo");
		query.setParameter(CODIGO_ANEXO, codigoAnexo);
		query.setParameter("estadosExitosos", listaEstadosExitosos);
		List<RigRegistroAnexoConsulta> resultados = query.getResultList();
		return resultados;
	}

	@Override
	public RigRegistroAnexoConsulta consultarAnexoCamposTalonPorCodigoSecuencial(
			Long codigoAnexo) {

		RigRegistroAnexoConsulta resultado = null;
		List<EstadosCargaEnum> listaEstadosExitosos = new ArrayList<EstadosCargaEnum>();
		listaEstadosExitosos.add(EstadosCargaEnum.CDEF);
		listaEstadosExitosos.add(EstadosCargaEnum.SUS);
		// A null codigoAnexo yields null without querying, and so does an id with no CDEF or SUS
		// row.
		if (codigoAnexo != null) {
			Query query = em.createNamedQuery("consultarCamposTalonPorCodigo");
			query.setParameter(CODIGO_ANEXO, codigoAnexo);
			query.setParameter("estadosExitosos", listaEstadosExitosos);
			try {
				// Only NoResultException is caught, so if more than one row matches,
				// NonUniqueResultException reaches the caller.
				resultado = (RigRegistroAnexoConsulta) query.getSingleResult();
			} catch (NoResultException e) {
				log.error("No hay valores de consultarAnexoCamposTalonPorCodigoSecuencial" + e);
			}
		}
		return resultado;
	}

	@Override
	public String consultarArchivoTalon(Long codigoAnexo) {
		char[] talonChar =null;
		String talonStr =null;
		try {
			Query q = em.createNamedQuery("consultarTalonPorCodigo");
			// The named query returns the talon column as a char array. It becomes a String below,
			// or stays null when nothing was found or an exception was logged.
			talonChar= (char[]) q
					.setParameter(CODIGO_ANEXO, codigoAnexo)
					.getSingleResult();
		} catch (NoResultException e) {
			log.error("No hay valores de consultarCodigoRegistroAnexo" + e);
		} catch (NonUniqueResultException  e) {
			log.error(e);
		} catch (NoSuchEntityException e) {
			log.error(e);
		}
		if(talonChar !=null){
			talonStr=new String(talonChar);
		}
		return talonStr;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public String[] consultaIdYEstadoAnexoAnterior(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo,
			long codigoAnexo) {
		// Element 0 holds the earlier record's id and element 1 its load state; both stay null if
		// no row follows codigoAnexo.
		String idYEstadoAnexoAnterior[] = new String[2];
		Query query = em
				.createNamedQuery("RigRegistroAnexo.consultaIdYEstadoAnexoAnterior");
		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter(IDENTIFICACION_INFORMANTE,
				identificacionInformante);
		query.setParameter(PERIODO, periodo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		List<Object[]> lista = query.getResultList();
		boolean band = false;
		for (Object[] result : lista) {
			// The Long unboxes against the primitive long, so ids compare by value. Flagging the
			// row equal to codigoAnexo makes the next row the answer: rows 30, 25, 20 with
			// codigoAnexo 25 return {"20", state of 20}.
			if (((Long) result[0]) == codigoAnexo) {
				band = true;
				continue;
			}
			if (band) {
				idYEstadoAnexoAnterior[0] = String.valueOf(result[0]);
				idYEstadoAnexoAnterior[1] = result[1].toString();
				band = false;
				if(log.isDebugEnabled()){
					log.debug("[consultaIdYEstadoAnexoAnterior] ================> Id Anexo Anterior:"+idYEstadoAnexoAnterior[0]+", Estado Carga Anexo Anterior:"+idYEstadoAnexoAnterior[1]);
				}				
				break;
			}
		}
		if(log.isDebugEnabled()){
			log.debug("[consultaIdYEstadoAnexoAnterior]=============> Tamanio resultado:"+idYEstadoAnexoAnterior.length);
		}		
		return idYEstadoAnexoAnterior;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public String[] consultaIdYEstadoAnexoAnteriorLista(String codigoOperativo,
			List<String> listaIdentificacionInformante, Integer periodo,
			Integer anioAnexo, long codigoAnexo) {
		String idYEstadoAnexoAnterior[] = new String[2];
		Query query = em
				.createNamedQuery("RigRegistroAnexo.consultaIdYEstadoAnexoAnteriorLista");
		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter("listaIdentificacionInformante",
				listaIdentificacionInformante);
		query.setParameter(PERIODO, periodo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		List<Object[]> lista = query.getResultList();
		boolean band = false;
		for (Object[] result : lista) {
			// Here the flag is never cleared, so every row after codigoAnexo overwrites the result
			// until one in state CDEF stops the loop. With rows 30 (target), 25 SUS, 20 CDEF, 15,
			// the result is {"20", "CDEF"}. With no CDEF row, the last row wins.
			if (((Long) result[0]) == codigoAnexo) {
				band = true;
				continue;
			}
			if (band) {
				idYEstadoAnexoAnterior[0] = String.valueOf(result[0]);
				idYEstadoAnexoAnterior[1] = result[1].toString();
				if (EstadosCargaEnum.CDEF.toString().equals(
						idYEstadoAnexoAnterior[1]))
					break;
			}
		}
		if(log.isDebugEnabled()){
			log.debug("[consultaIdYEstadoAnexoAnterior] ========> Id Anexo Anterior:"+idYEstadoAnexoAnterior[0]+", Estado Carga Anexo Anterior:"+idYEstadoAnexoAnterior[1]);
		}		
		return idYEstadoAnexoAnterior;
	}

	@SuppressWarnings(UNCHECKED)
	@Override
	public EstadosCargaEnum consultaEstadoCargaAnterior(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo,
			int numRegistro) {
		EstadosCargaEnum estadoCargaAnterior = null;
		Query query = em.createNamedQuery("consultarCargaSustitutiva");

		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter(IDENTIFICACION_INFORMANTE,
				identificacionInformante);
		query.setParameter(PERIODO, periodo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		// setFirstResult skips numRegistro rows, and the first remaining row's state is returned.
		// For states [SUS, CDEF], offset 0 gives SUS and offset 1 gives CDEF. It returns null when
		// the offset passes the end.
		query.setFirstResult(numRegistro);
		if (log.isDebugEnabled()) {
			log.debug("Datos consulta: codigoOperativo: " + codigoOperativo
					+ " identificacionInformante: " + identificacionInformante
					+ " periodo: " + periodo + " anioAnexo " + anioAnexo);
		}
		List<EstadosCargaEnum> resultados = query.getResultList();
		if (resultados != null && !resultados.isEmpty()) {
			estadoCargaAnterior = resultados.get(0);
		}

		return estadoCargaAnterior;
	}

	@SuppressWarnings(UNCHECKED)
	public EstadosCargaEnum consultaEstadoCargaAnteriorLista(
			String codigoOperativo,
			List<String> listaIdentificacionesInformante, Integer periodo,
			Integer anioAnexo, int numRegistro) {
		EstadosCargaEnum estadoCargaAnterior = null;
		// Same offset logic as consultaEstadoCargaAnterior, but it matches any informant in the
		// list through the list-valued parameter.
		Query query = em.createNamedQuery("consultarCargaSustitutivaLista");

		query.setParameter(CODIGO_OPERATIVO, codigoOperativo);
		query.setParameter("listaIdentificacionInformante",
				listaIdentificacionesInformante);
		query.setParameter(PERIODO, periodo);
		query.setParameter(ANIO_ANEXO, anioAnexo);
		query.setFirstResult(numRegistro);
		if (log.isDebugEnabled()) {
			log.debug("Datos consulta: codigoOperativo: " + codigoOperativo
					+ " listaIdentificacionInformante: "
					+ listaIdentificacionesInformante + " periodo: " + periodo
					+ " anioAnexo " + anioAnexo);
		}

		List<EstadosCargaEnum> resultados = query.getResultList();
		if (resultados != null && !resultados.isEmpty()) {
			estadoCargaAnterior = resultados.get(0);
		}

		return estadoCargaAnterior;
	}

	@Override
	public boolean consultaCargaSustitutiva(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo) {
		boolean sustitutiva = false;
		EstadosCargaEnum estadoCargaAnterior = null;
		// The first row is the load itself, so the previous load is the second one (numRegistro 1).
		estadoCargaAnterior = consultaEstadoCargaAnterior(codigoOperativo,
				identificacionInformante, periodo, anioAnexo, 1);
		// True only when that earlier state is SUS; no earlier load, or any other state, gives
		// false.
		if (estadoCargaAnterior != null
				&& estadoCargaAnterior.equals(EstadosCargaEnum.SUS)) {
			sustitutiva = true;
		}
		return sustitutiva;
	}
	
	@Override
	public void guardarArchivoTalon(Long codigoAnexo, String archivoTalon) throws SQLException {
		if(log.isDebugEnabled()){
			log.debug("=====guardando talon resumen  de anexo:"+codigoAnexo+"=====");
		}
		
		try {
			// A failed write is logged twice with the driver message before the retry decision
			// below.
			guardarTalon(codigoAnexo,archivoTalon);
		} catch (SQLException e) {
			log.error("Error al guardar el archivo talon del anexo: "+codigoAnexo+", Mensaje::"+e.getMessage());
			String mensajeHorror=e.getMessage();
			log.error("guardarArchivoTalon() --> HORROR codigoAnexo::" + codigoAnexo + ", MensajeHorros:"+mensajeHorror);
			// A second attempt is made only when the driver message contains "too small" or "too
			// old". Any other SQLException, or a failed second attempt, reaches the caller.
			if(mensajeHorror!=null && (mensajeHorror.indexOf("too small")!=-1 || mensajeHorror.indexOf("too old")!=-1)){
				log.error("guardarArchivoTalon() --> Modificacion de Talon Forzada...");
				try {
					guardarTalon(codigoAnexo,archivoTalon);
				} catch (SQLException e1) {
					log.error("Error otra vez al guardar el archivo talon del anexo:"+codigoAnexo, e1);
					throw e1;
				}
			}else{
				throw e;
			}
		}
	}
		
	//actualiza el talon resumen usando stream
	private void guardarTalon(Long codigoAnexo,String archivoTalon) throws SQLException {
		// Each call borrows its own connection from dataSource. The StringReader is built before
		// the try, so a null archivoTalon throws NullPointerException without opening a
		// connection.
		PreparedStatement preparedStament = null;
		Connection connection = null;
		StringReader reader = new StringReader(archivoTalon);
		try {
			connection = dataSource.getConnection();
			preparedStament = connection.prepareStatement(
                "UPDATE RIG_REGISTRO_ANEXO SET archivo_talon =? where CODIGO_REGISTRO_ANEXO =?");
			// The length passed is the String's char count, which is exactly what the StringReader
			// supplies, so the driver reads the full text.
			preparedStament.setCharacterStream(1, reader, archivoTalon.length());
			preparedStament.setLong(2, codigoAnexo);
			// The update count is not checked: a codigoAnexo with no row updates nothing and
			// raises no error.
			preparedStament.executeUpdate();
		} finally {
			// Closing in finally hands the pooled connection back on both success and
			// SQLException; the statement is closed before its connection.
			if (preparedStament!=null){
		           preparedStament.close();
		    }
			if (connection!=null){
		           connection.close();
		    }
		}
	}

	@Override
	public boolean actualizar(RigRegistroAnexo anexo)throws PersistenciaException{
		try {
			// merge copies the state onto a managed instance and its return is discarded, so the
			// argument stays detached. The method returns true or throws, and flush-time errors
			// may only appear at commit.
			em.merge(anexo);
			return true;
		} catch (Exception e) {
			throw new PersistenciaException("Error en actualizar",e);
		}
	}

	@Override
	public void modificarPrioridad(Long codigoAnexo, int prioridad) {
		// The entity comes back managed, so setPrioridad is already tracked and the merge changes
		// nothing. flush sends the UPDATE now, so database errors surface in this call. A missing
		// code gives null and a NullPointerException on the next line.
		RigRegistroAnexo anexo=consultarPorCodigoAnexo(codigoAnexo);
		anexo.setPrioridad(prioridad);
		em.merge(anexo);
		em.flush();
	}

}
