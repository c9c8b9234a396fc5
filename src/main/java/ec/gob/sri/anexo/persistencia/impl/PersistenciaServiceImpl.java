/*
 * Validates arguments for an annex registry and hands reads and writes to the injected pDao, and
 * also builds an HTML summary slip (talon) for one annex. Most operations pair a public method
 * with a private validator: the validator throws PersistenciaException on a bad argument, and the
 * public method catches that and PersistenciaRuntimeException, logs it, and returns a default such
 * as 0L, null, false or an empty list. The consultar* query methods skip this and pass straight
 * through to pDao, so their exceptions reach the caller. Recharge and previous-annex lookups first
 * expand the informant identification through servicioPersonaWrapper. The only state is the
 * injected references and a static logger.
 */
package ec.gob.sri.anexo.persistencia.impl;

import ec.gob.sri.anexo.dao.service.IAnexoDao;
import ec.gob.sri.anexo.persistencia.dao.service.IPersistenciaDao;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaException;
import ec.gob.sri.anexo.persistencia.excepcion.PersistenciaRuntimeException;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta;
import ec.gob.sri.anexo.persistencia.properties.PropertiesUtil;
import ec.gob.sri.anexo.persistencia.service.IPersistenciaService;
import ec.gob.sri.anexo.persistencia.utils.DatosDescargaArchivo;
import ec.gob.sri.anexo.persona.service.IPersonaService;
import ec.gov.sri.persona.modelo.PerIdentificacionPersona;
import ec.gov.sri.persona.modelo.PerPersona;
import ec.gov.sri.persona.servicio.ServicioIdentificacionPersona;
import ec.gov.sri.persona.servicio.ServicioPersona;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

/**
 * @see IPersistenciaService
 * 
 * Servicio de procesamiento y persistencia de anexos
 *
 */
@Stateless
@LocalBinding(jndiBinding = "PersistenciaServiceLocal")
public class PersistenciaServiceImpl implements IPersistenciaService{

	/**
	 * Static logger shared by every instance; generarTalonCompleto also checks its debug level
	 * before dumping a whole talon.
	 */
	private static final Logger log = Logger.getLogger(PersistenciaServiceImpl.class);
	
    /**
     * Data access used by nearly every method here; the container injects it.
     */
    @EJB
    IPersistenciaDao pDao;
    
    /**
     * Used only in generarTalonCompleto; its result decides whether servicioPersona is called at
     * all.
     */
    @EJB(mappedName="ServicioIdentificacionPersonaBean/local")
    private ServicioIdentificacionPersona servicioIdentificacionPersona;
    
    /**
     * Used only to fetch the person whose full name fills the #RAZON_SOCIAL# placeholder.
     */
    @EJB(mappedName="ServicioPersonaBean/local")
    private ServicioPersona servicioPersona;
    
    /**
     * Used only to read the annex type description for the talon header.
     */
    @EJB
    IAnexoDao anexoDao;
    
    /**
     * Turns one informant identification into the list of identifications passed to the DAO by
     * consultarRecarga and consultaIdYEstadoAnexoAnterior.
     */
    @EJB(mappedName="PersonaServiceLocal")
    IPersonaService servicioPersonaWrapper;
	
    /**
     * Message prefix for the codigoOperativo null checks; it is appended only when the value is
     * null, so the message always ends in "null".
     */
    private static final String CODIGO_OPERATIVO_NULL = " Codigo Operativo no debe ser null:";
	
    /**
     * Metodo sin uso
     * 
     */
    public void persistir(boolean esRecarga, Long codigoAnexo, int codigoCabecera, String codigoOperativo, 
    		String servidor, double valorCapacidadModificarServidor){
    }    
    /**
     *  
     * Consultar Codigo Registro Anexo
     * 
     * @param codigoOperativo
     * @param periodo
     * @param anioAnexo
     * @param identificacionInformante
     * @param estadoCarga
     * @return codigo de Registro Anexo
     */
    @Override
	public Long consultarCodigoRegistroAnexo(String codigoOperativo, int periodo, int anioAnexo, 
			String identificacionInformante, EstadosCargaEnum estadoCarga){
		
    	// Returned when validation or the lookup throws either exception type; the error is only
    	// logged, so the caller sees 0.
    	Long codigoAnexo = 0L;
    	
		try{
			codigoAnexo = this.consultarCodigoAnexo(codigoOperativo, periodo, anioAnexo, identificacionInformante, 
					estadoCarga);
		} catch (PersistenciaException e) {
			log.error("Error en obtener Codigo Registro Anexo:" + codigoOperativo, e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime en obtener Codigo Registro Anexo:" + codigoOperativo , e);
		}
		
		return codigoAnexo;
	}
	
    /**
     * Checks run in order and the first failure throws: codigoOperativo, periodo, anioAnexo,
     * identificacionInformante, estadoCarga. For example periodo 0 with anioAnexo 2020 passes,
     * while anioAnexo 0 fails.
     */
    private Long consultarCodigoAnexo(String codigoOperativo, int periodo, int anioAnexo, 
    		String identificacionInformante, EstadosCargaEnum estadoCarga) throws PersistenciaException{
    	
    	if(codigoOperativo == null){
    		throw new PersistenciaException(CODIGO_OPERATIVO_NULL + codigoOperativo );
    	}
    	// Zero passes; only negative periods are rejected.
    	if(periodo < 0){
    		throw new PersistenciaException(" Valor de Periodo invalido:" +  periodo);
    	}
    	// Unlike periodo, zero is rejected here, so the year must be at least 1.
    	if(anioAnexo <= 0){
    		throw new PersistenciaException("Anio Anexo invalido:" +  anioAnexo);
    	}
    	if(identificacionInformante == null){
    		throw new PersistenciaException( " Identificacion Informante"
    				+ "no no debe ser null:" +  identificacionInformante);
    	}   	
    	if(estadoCarga == null){
    		throw new PersistenciaException( " Estado Carga"
    				+ " no debe ser null:" +  estadoCarga);
    	}
    	
    	// The DAO result is returned unchanged, whatever value it carries.
    	return pDao.consultarCodigoRegistroAnexo(codigoOperativo, periodo, anioAnexo, identificacionInformante, 
				estadoCarga);
    }
    
    /**
     * 
     * 
     * Obtener clase Impl. para Persistencia en Anexo
     * 
     * @param codigoOperativo
     * @return clase de persitencia de anexo si existe
     */
    @Override
	public String obtenerClasePersistenciaAnexo(String codigoOperativo){
		
		// Stays null when codigoOperativo is null or the DAO throws, so callers must handle a null
		// class name.
		String claseImpl = null;
		
		try {
			claseImpl = this.obtenerClasePersistencia(codigoOperativo);
		} catch (PersistenciaException e) {
			log.error("Error en obtener clase de Impl. para Persistencia en Anexo tipo:" + codigoOperativo, e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime en obtener clase de Impl. para Persistencia en"
					+ " Anexo tipo:" + codigoOperativo , e);
		}
		
		return claseImpl;
	}
	
	/**
	 * Only null is rejected; an empty codigoOperativo still goes to the DAO.
	 */
	private String obtenerClasePersistencia(String codigoOperativo) throws PersistenciaException {
		
		if(codigoOperativo == null){
    		throw new PersistenciaException(CODIGO_OPERATIVO_NULL + codigoOperativo );
    	}
		
		return pDao.obtenerClasePersistenciaAnexo(codigoOperativo);
	}
	
	/**
	 * 
	 * 
	 * Persistir nuevo anexo para procesamiento
	 * 
	 * @param anexo para procesamiento
	 * @return respuesta
	 */
	@Override
	public boolean persistirAnexo(RigRegistroAnexo anexo)
	{
		// Becomes true only when pDao.persistir returns without throwing; either caught exception
		// type leaves false.
		boolean respuesta = false;
		
		try {
			this.persistir(anexo);
			respuesta = true;
		} catch (PersistenciaException e) {
			log.error("Error en Carga de nuevo anexo:", e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime en Carga de nuevo anexo:" , e);
		}
		
		return respuesta;
	}
	
	private void persistir(RigRegistroAnexo anexo) throws PersistenciaException
	{

		// A null annex is rejected here and never reaches the DAO.
		if(anexo == null){
			throw new PersistenciaException(" Objeto de Anexo a cargar no debe ser null:" + anexo );
		}
		
		pDao.persistir(anexo);
	}
	
	/**
	 * 
	 * 
	 * Obtener anexo por id del mismo 
	 * 
	 * @param idsAnexos
	 * @return lista de anexos cargados
	 */
    @Override
	public List<RigRegistroAnexo> obtenerAnexos(String... idsAnexos)
    {
    	
		// Replaced only when obtenerListaAnexos returns, so on either caught exception the caller
		// gets this empty list rather than null.
		List<RigRegistroAnexo> listaAnexos = new ArrayList<RigRegistroAnexo>();
		
		try {
			listaAnexos = this.obtenerListaAnexos(idsAnexos);
		} catch (PersistenciaException e) {
			log.error("Error al obtener anexos por Id --->"+idsAnexos,e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en Runtime al obtener anexos por Id --->" , e);
		}
		
		return listaAnexos;
	}
    
    /**
     * Each id is looked up on its own. Non-numeric ids are logged and skipped, and ids with no row
     * are dropped, so the result keeps input order but may be shorter. Duplicate ids give
     * duplicate entries. Example: ids "12", "x", "15" with no row for 15 yields only annex 12.
     */
    private List<RigRegistroAnexo> obtenerListaAnexos(String... idsAnexos) throws PersistenciaException{
    	
    	List<RigRegistroAnexo> listaAnexos = new ArrayList<RigRegistroAnexo>();
		
		for(String idAnexo : idsAnexos){
			RigRegistroAnexo anexo = null;
			try{
				// new Long parses a decimal string; null, "", "12a" or an out-of-range value throw
				// NumberFormatException, which the catch below handles per id so the loop
				// continues.
				anexo = pDao.consultarPorCodigoAnexo(new Long(idAnexo));
				if(anexo != null){
					listaAnexos.add(anexo);
				}
			}catch(NumberFormatException nfe){
				log.error("Error en valor de codigo de anexo, debe ser numerico --->", nfe);
			}
		}
		
		return listaAnexos;
    }

    /**
     * 
     * 
     * Modificar Fase de un anexo
     * 
     * @param codigoAnexo
     * @param fase
     * @return respuesta
     */
    @Override
	public boolean modificarFaseAnexo(Long codigoAnexo, FasesAnexoEnum fase){
		
		// Same wrap-and-log pattern: true only if modificarFase completes.
		boolean respuesta = false;
		
		try {
			this.modificarFase(codigoAnexo, fase);
			respuesta = true;
		} catch (PersistenciaException e) {
			log.error("Error en modificacion de Fase de anexo:" + codigoAnexo, e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime en modificacion de Fase de anexo:" + codigoAnexo , e);
		}
		
		return respuesta;
	}
	
    
    /**
     * Same pattern as modificarFaseAnexo but for the load state; false on either caught exception
     * type.
     */
    @Override
    public boolean modificarEstadoCargaAnexo(Long codigoAnexo, EstadosCargaEnum estado){
		
		boolean respuesta = false;
		
		try {
			this.modificarEstadoCarga(codigoAnexo, estado);
			respuesta = true;
		} catch (PersistenciaException e) {
			log.error("Error en modificacion de Estado Carga de anexo:" + codigoAnexo, e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime en modificacion de Estado Carga de anexo:" + codigoAnexo , e);
		}
		
		return respuesta;
	}
    
	private void modificarFase(Long codigoAnexo, FasesAnexoEnum fase) throws PersistenciaException{
    	
    	// Only codigoAnexo is checked; fase goes to the DAO unchecked.
    	if(codigoAnexo <= 0){
    		throw new PersistenciaException(" Codigo de anexo debe ser > 0:" + codigoAnexo);
    	}
    	
    	pDao.modificarFaseAnexo(codigoAnexo, fase);
    }
	
	private void modificarEstadoCarga(Long codigoAnexo, EstadosCargaEnum estado) throws PersistenciaException{
    	
    	// Only codigoAnexo is checked; estado goes to the DAO unchecked.
    	if(codigoAnexo <= 0){
    		throw new PersistenciaException(" Codigo de anexo debe ser > 0:" + codigoAnexo);
    	}
    	
    	pDao.modificarEstadoCarga(codigoAnexo, estado);
    }
    /**
     * 
     * Obtener el code MD5 del archivo de anexo (sin implementacion, devuelve null)
     * 
     * @param codigoAnexo
     * @param MD5AnexoActual
     * @return null
     */
	@Override
	public String obtenerMD5Anexo(Long codigoAnexo, String MD5AnexoActual) {
		return null;
	}
	
	/**
	 * 
	 *	Sin implementacion.
	 *
	 * @param anexo
	 */
	@Override
	public void guardarAnexo(RigRegistroAnexo anexo) {
		
	}
	
	/**
	 *					
	 * Consulta lista idAnexo (sin implementacion, devuelve null)
	 * 
	 * @param nombreServidor
	 * @param numRegistros
	 * 
	 * @return null
	 */
	@Override
	public List<String> obtenerListaIdAnexos(String nombreServidor, int numRegistros) {
		return null;
	}

	
	/**
	 *					
	 * Consulta por hash.
	 * 
	 * @param cadenaHash
	 * @param identificacionInformante
	 * @param periodo
	 * @return idAnexos
	 */
	@Override
	public List<Long> consultarPorHash(String cadenaHash, String identificacionInformante,
			int periodo) {
		// Pass-through with no validation or exception handling; the DAO's list is returned as is.
		return pDao.consultarPorHash(cadenaHash, identificacionInformante, periodo);
	}
	
	/**
	 * 
	 *  Consulta datos de anexo para una recarga
	 *
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param periodo
	 * @param anioAnexo
	 * @return resultado de la consulta de recarga
	 */
	@Override
	public boolean  consultarRecarga(String codigoOperativo, String identificacionInformante, 
			Integer periodo, Integer anioAnexo) {
		// The DAO gets the list of identifications returned for identificacionInformante, not the
		// single value; a wrapper failure is not caught here.
		List<String> listaIdentificaciones = servicioPersonaWrapper.obtenerIdentificacionesPersona(identificacionInformante);
		return pDao.consultarRecarga(codigoOperativo, listaIdentificaciones, periodo, anioAnexo);
	}
	
	/**
	 * 
	 * SE CONSULTA UNA LISTA DE ANEXOS POR TIPO DE RUC Y PERIODO
	 * 
	 * @param codigoOperativo
	 * @param periodo
	 * @param anioAnexo
	 * @param identificacionInformante
	 * @return List<RigRegistroAnexoConsulta>
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarPorTipoRucPeriodo(String codigoOperativo, int periodo, 
				int anioAnexo, String identificacionInformante){
		
		// Pass-through: no argument checks, and DAO exceptions reach the caller.
		return pDao.consultarPorTipoRucPeriodo(codigoOperativo, periodo, anioAnexo, identificacionInformante);
	}
	
	/**
	 * 
	 * SE CONSULTA UNA LISTA DE ANEXOS POR TIPO DE RUC Y PERIODO
	 * 
	 * @param codigoOperativo
	 * @param periodo
	 * @param anioAnexo
	 * @param identificacionInformante
	 * @return List<RigRegistroAnexoConsulta>
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucPeriodo(String codigoOperativo, 
				int periodo, int anioAnexo, String identificacionInformante){
		// Pass-through to a separate DAO query with the same arguments as
		// consultarPorTipoRucPeriodo.
		return pDao.consultarAnexosPorTipoRucPeriodo(codigoOperativo, periodo, anioAnexo, identificacionInformante);
	}
	
	/**
	 * 
	 * SE CONSULTA UNA LISTA DE ANEXOS POR TIPO DE RUC Y FASE
	 * 
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param fase
	 * 
	 * @return List<RigRegistroAnexoConsulta>
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarAnexosPorTipoRucFase(String codigoOperativo,
			String identificacionInformante, FasesAnexoEnum fase) {
		// Pass-through; fase goes to the DAO as given.
		return pDao.consultarAnexosPorTipoRucFase(codigoOperativo, identificacionInformante,fase);
	}
	
	/**
	 * 
	 * SE CONSULTA UNA LISTA DE ANEXOS POR ID
	 * 
	 * @param codigoAnexo
	 * 
	 * @return List<RigRegistroAnexoConsulta>
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarPorCodigoSecuencial(Long codigoAnexo) {
		// Pass-through keyed only by the annex sequence number.
		return pDao.consultarPorCodigoSecuencial(codigoAnexo);
	}
	
	/**
	 * 
	 * SE CONSULTA UNA LISTA DE ANEXOS POR ID
	 * 
	 * @param codigoAnexo
	 * 
	 * @return List<RigRegistroAnexoConsulta>
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarAnexoPorSecuencial(Long codigoAnexo) {
		// Pass-through to a separate DAO query with the same key as consultarPorCodigoSecuencial.
		return pDao.consultarAnexoPorSecuencial(codigoAnexo);
	}
	
	/**
	 * 
	 * Consulta los campos del talon por tipo de RUC y periodo
	 * 
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarCamposTalonPorTipoRucPeriodo(String codigoOperativo, 
			int periodo, int anioAnexo, String identificacionInformante){
	
		// Pass-through for the talon fields, with the same arguments as the period queries.
		return pDao.consultarCamposTalonPorTipoRucPeriodo(codigoOperativo, periodo, anioAnexo, identificacionInformante);
	}
	
	/**
	 * 
	 * Consulta los campos del talon por codigo secuencial
	 * 
	 */
	@Override
	public List<RigRegistroAnexoConsulta> consultarCamposTalonPorCodigoSecuencial(Long codigoAnexo){
		// Pass-through for the talon fields of a single annex.
		return pDao.consultarCamposTalonPorCodigoSecuencial(codigoAnexo);
	}
	
	/**
	 * 
	 * 
	 * Consultar archivo generado para el informante
	 * de acuerdo al anexo que se envio
	 * 
	 * 
	 * @param codigoAnexo
	 * @return archivo generado para el informante
	 */
	@Override
	public DatosDescargaArchivo consultarArchivoAnexo(Long codigoAnexo){
		
		// Stays null when the stored bytes are null or empty, so the returned DatosDescargaArchivo
		// can carry a null stream.
		InputStream archivoAnexo = null;
		
		RigRegistroAnexo anexo = pDao.consultarPorCodigoAnexo(codigoAnexo);
		
		// Returns null when no row matches codigoAnexo.
		if(anexo == null){
			return null;
		}
		byte[] datosArchivo = anexo.getArchivoAnexo();
		
		if(datosArchivo != null && datosArchivo.length > 0){
			// Wraps the stored bytes in memory; nothing else opens the stream, so the receiver
			// decides when to read it.
			archivoAnexo = new ByteArrayInputStream(datosArchivo);
		}

		// The download data is built from the stored row: the annex's own operative code and its
		// number as text, not the caller's argument.
		return new DatosDescargaArchivo(archivoAnexo, anexo.getCodigoOperativo(), anexo.getCodigoAnexo().toString());
		
	}
	
	/**
	 * 
	 * 
	 * GENERAR TALON COMPLETO - Formato HTML
	 * 
	 * @param codigoAnexo
	 * @param codigoOperativo se reemplaza por el del anexo consultado
	 * @return Talon Completo
	 * 
	 */
	@Override
	public String generarTalonCompleto(Long codigoAnexo, String codigoOperativo){
		
		Properties datosTalon = null;
		String descripcionAnexo = null;
		String plantillaCabeceraTalon = null;
		PerPersona persona = null;
		StringBuilder talonCompleto = new StringBuilder();
		// Created on each call because SimpleDateFormat is not thread-safe; pattern is
		// day/month/year with 24-hour time.
		SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Stays false unless the annex is in state CDEF and the DAO reports a substitutive load.
		boolean sustitutiva = false;
		
		// With no matching row, the block below is skipped and the method returns an empty string.
		RigRegistroAnexoConsulta anexoConsulta = pDao.consultarAnexoCamposTalonPorCodigoSecuencial(codigoAnexo);
		
		if(anexoConsulta != null){
			// The caller's codigoOperativo is overwritten, so only the stored operative code picks
			// the template.
			codigoOperativo = anexoConsulta.getCodigoOperativo();
			
			// Template file named after the operative code, e.g. code "ABC" loads
			// "ABC_talonResumen.properties".
			datosTalon = PropertiesUtil.obtenerPropiedades(codigoOperativo+"_talonResumen.properties");	
			
			if(datosTalon!=null){
				// Without the properties file this stays null and the header is left out of the
				// talon.
				plantillaCabeceraTalon = datosTalon.getProperty("rtf.cabeceraTalonResumen");	
			}

			String fechaFormateada = formatoFecha.format(anexoConsulta.getFechaPresentacion());
			descripcionAnexo = anexoDao.consultarDescTipoAnexo(anexoConsulta.getCodigoOperativo());
			
			PerIdentificacionPersona identificacionPersona = servicioIdentificacionPersona.obtenerPorIdentificacion(anexoConsulta.getIdentificacionInformante(), anexoConsulta.getCodigoTipoIdentificacion());
			
			if(identificacionPersona != null){
				persona = servicioPersona.obtenerPersonaPorIdentificacion(identificacionPersona.getIdentificacion());
			}
			
			// The talon body is fetched whether or not a header template exists.
			String archivoTalon = pDao.consultarArchivoTalon(anexoConsulta.getCodigoAnexo());
			
			if(anexoConsulta.getEstadoCarga()!= null && anexoConsulta.getEstadoCarga().equals(EstadosCargaEnum.CDEF)){
				// The substitutive check runs only for state CDEF; any other state, or null, keeps
				// sustitutiva false.
				sustitutiva = pDao.consultaCargaSustitutiva(anexoConsulta.getCodigoOperativo(),anexoConsulta.getIdentificacionInformante(), anexoConsulta.getPeriodo(), anexoConsulta.getAnioAnexo());
			}

			String anio = Integer.toString(anexoConsulta.getAnioAnexo());
			String periodo = Integer.toString(anexoConsulta.getPeriodo());
			// String.replace swaps every occurrence of each token. #RAZON_SOCIAL# is only replaced
			// when a person was found, so it otherwise stays in the output as written.
			if(plantillaCabeceraTalon != null)
			{
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#DESCRIPCION_ANEXO#", descripcionAnexo);
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#NUM_INDENTIFICACION#", anexoConsulta.getIdentificacionInformante());
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#ANIO#", anio);
				if(persona != null){
					plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#RAZON_SOCIAL#", persona.getNombreCompleto());
				}
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#DESC_MES#", anexoConsulta.getDescripcionPeriodo());
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#FECHA#", fechaFormateada);
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#PERIODO#", periodo);
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#ESTADO#", anexoConsulta.getEstadoCarga().getDescripcion());
				// Substitutive annexes show "SUSTITUTIVA"; the rest get a single space so the
				// token does not appear.
				if(sustitutiva){
					plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#SUSTITUTIVA#", "SUSTITUTIVA" );
				}else{
					plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#SUSTITUTIVA#", " " );
				}
				plantillaCabeceraTalon = plantillaCabeceraTalon.replace("#CODIGO_ANEXO#", anexoConsulta.getCodigoAnexo().toString());
			}
			
			// Output wraps the header and body in a div whose class is the lowercased operative
			// code, e.g. "ABC" gives "<div class='abc'>".
			talonCompleto.append("<div class='"+anexoConsulta.getCodigoOperativo().toLowerCase()+"'>");
			// A missing template, header key or talon file leaves its part out.
			if(plantillaCabeceraTalon != null){
				talonCompleto.append(plantillaCabeceraTalon);
			}
			if(archivoTalon != null){
				talonCompleto.append(archivoTalon);
			}
			talonCompleto.append("</div>");
		}
		
		// The debug guard avoids building and logging the whole talon when debug output is off.
		if(log.isDebugEnabled()){
			log.debug("===================Talon generado========================");
			log.debug(talonCompleto.toString());
		}
		
		return talonCompleto.toString();
	}
	
	/**
	 * 
	 * 
	 * Consultar Estado de Carga del anexo de recarga anterior
	 * 
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param periodo
	 * @param anioAnexo
	 * @param numRegistro
	 * @return estado de carga anterior
	 */
	@Override
	public EstadosCargaEnum consultaEstadoCargaAnterior(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo,
			Integer numRegistro){
		
		// Null is returned when validation or the lookup throws either exception type.
		EstadosCargaEnum estadoCargaAnterior = null;
		
		try {
			estadoCargaAnterior = this.consultaEstadoCarga(codigoOperativo, identificacionInformante, periodo, 
					anioAnexo, numRegistro);
		} catch (PersistenciaException e) {
			log.error("Error en obtener Estado de carga anterior:" + codigoOperativo, e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime en obtener Estado Carga anterior:" + codigoOperativo , e);
		}
		
		return estadoCargaAnterior;
	}
	
	/**
	 * Same checks as consultarCodigoAnexo except that estadoCarga is absent and numRegistro is not
	 * checked.
	 */
	private EstadosCargaEnum consultaEstadoCarga(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo,
			Integer numRegistro) throws PersistenciaException {
		
		if(codigoOperativo == null){
    		throw new PersistenciaException(CODIGO_OPERATIVO_NULL + codigoOperativo );
    	}
		
		// Periodo and anioAnexo are Integer here and are unboxed for the comparisons.
		if(periodo < 0){
    		throw new PersistenciaException(" Valor de Periodo invalido:" +  periodo);
    	}
    	if(anioAnexo <= 0){
    		throw new PersistenciaException("Anio Anexo invalido:" +  anioAnexo);
    	}
    	if(identificacionInformante == null){
    		throw new PersistenciaException( " Identificacion Informante no debe ser null:" +  identificacionInformante);
    	} 
		
		return pDao.consultaEstadoCargaAnterior(codigoOperativo, identificacionInformante, periodo, 
				anioAnexo, numRegistro);
	}
	
	/**
	 * 
	 * 
	 * @param codigoOperativo
	 * @param identificacionInformante
	 * @param periodo
	 * @param anioAnexo
	 * @param codigoAnexo
	 * @return [idAnexo, Estado]
	 */
	@Override
	public String[] consultaIdYEstadoAnexoAnterior(String codigoOperativo,
			String identificacionInformante, Integer periodo, Integer anioAnexo, long codigoAnexo){
		
		String[] idYEstadoAnexoAnterior = null;
		// The identification list is fetched outside the try, so an exception from the wrapper is
		// not caught or logged here.
		List<String> listaIdentificaciones = servicioPersonaWrapper.obtenerIdentificacionesPersona(identificacionInformante);
		try {
			idYEstadoAnexoAnterior = this.consultaIdYEstado(codigoOperativo, listaIdentificaciones, periodo, anioAnexo, codigoAnexo);
		} catch (PersistenciaException e) {
			log.error("Error en obtener en obtener Id Y Estado de Anexo anterior:" + codigoOperativo, e );
		} catch (PersistenciaRuntimeException e){
			log.error("Error en runtime al obtener Id Y Estado de Anexo anterior:" + codigoOperativo , e);
		}
		
		return idYEstadoAnexoAnterior;
	}
	
	/**
	 * The informant is checked as a list: both null and empty are rejected, because the DAO query
	 * takes the whole list.
	 */
	private String[] consultaIdYEstado(String codigoOperativo, List<String> listaIdentificacionInformante,
			Integer periodo, Integer anioAnexo, long codigoAnexo) throws PersistenciaException {
		
		if(codigoOperativo == null){
    		throw new PersistenciaException(CODIGO_OPERATIVO_NULL + codigoOperativo );
    	}
		
		if(periodo < 0){
    		throw new PersistenciaException(" Valor de Periodo invalido:" +  periodo);
    	}
    	if(anioAnexo <= 0){
    		throw new PersistenciaException(" Anio Anexo invalido:" +  anioAnexo);
    	}
    	if(listaIdentificacionInformante == null || listaIdentificacionInformante.isEmpty()){
    		throw new PersistenciaException( " La lista de Identificaciones del Informante no debe ser null:" +  listaIdentificacionInformante);
    	} 
		
		// codigoAnexo is passed as given with no range check, unlike the modify methods.
		return pDao.consultaIdYEstadoAnexoAnteriorLista(codigoOperativo, listaIdentificacionInformante, periodo, 
				anioAnexo, codigoAnexo);
	}

	/**
	 * Rejects a non-positive codigoAnexo with an unchecked RuntimeException instead of
	 * PersistenciaException, so unlike the other update methods the failure reaches the caller.
	 * The priority value itself is not checked.
	 */
	@Override
	public void modificarPrioridad(Long codigoAnexo, int prioridad) {
		
		if(codigoAnexo <= 0){
    		throw new RuntimeException("modificarPrioridad() --> Prioridad de anexo debe ser > 0:" 
    				+ codigoAnexo + ", Prioridad:" + prioridad);
    	}
		
		pDao.modificarPrioridad(codigoAnexo, prioridad);
	}
	
}
