/*
 * Serves the annex reporting screens: buscar turns uploaded annex records into report rows, adding
 * the company name and the uploading user's office, and buscarDatosAuditoria fetches audit entries
 * and fills in each entry's regional name. Both widen the date range to whole days before asking
 * IReportesDao. The other methods build JSF SelectItem lists for the filter combos or pass
 * annex-type queries straight to IAnexoDao. The only fields are the container-injected DAOs,
 * services and data source; each call keeps its working data in locals.
 */
package ec.gob.sri.anexo.persistencia.reportes.impl;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoriaConsulta;
import ec.gob.sri.anexo.dao.service.IAnexoDao;
import ec.gob.sri.anexo.modelo.SriOperativos;
import ec.gob.sri.anexo.persistencia.dao.jdbc.impl.PersistenciaJdbcDao;
import ec.gob.sri.anexo.persistencia.dao.jdbc.service.IPersistenciaJdbcDao;
import ec.gob.sri.anexo.persistencia.enumeracion.TipoReporteEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.reportes.dao.service.IReportesDao;
import ec.gob.sri.anexo.persistencia.reportes.service.IReportesService;
import ec.gob.sri.anexo.persistencia.utils.DateUtil;
import ec.gob.sri.anexo.persona.service.IPersonaService;
import ec.gov.sri.adm.ejb.entity.interfaces.EstructuraOrganizacionalValue;
import ec.gov.sri.adm.servicio.ServicioEstructuraOrganizacional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.faces.model.SelectItem;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "ReportesServiceLocal")
public class ReportesServiceImpl implements IReportesService{
	
	private static final Logger log = Logger.getLogger(ReportesServiceImpl.class);	
	@EJB
	IReportesDao iReportesDao;
	
	@EJB
	IAnexoDao anexoDao;
	
	@EJB
                private IPersonaService personaService;
	/**
	 * Used only to build a new PersistenciaJdbcDao on each buscar call that has results, for
	 * office lookups by user code.
	 */
	@Resource(mappedName = "java:/RigDS")
	DataSource ds;

	@Override
	public List<ItemReporteDeAgencia> buscar(
		Date fechaInicialBuscarPrevia, 
		Date fechaFinalBuscarPrevia, 
		String codigoOperativo,
		String codigoUsuarioBuscar,
		String codigoRegionalBuscar){
		// The returned list is never null; it stays empty when the DAO returns null or no records.
		List<ItemReporteDeAgencia> listado = null;
					
		//--Se encera la hora en la fecha inicial
		Date fechaInicialBuscar = DateUtil.encerarTiempo(fechaInicialBuscarPrevia);
		//--Se lleva la fecha final al fin del dia
		Date fechaFinalBuscar = DateUtil.obtenerFinDia(fechaFinalBuscarPrevia); 
		listado = new ArrayList<ItemReporteDeAgencia>();
		
		List<RigRegistroAnexo> resultado =	iReportesDao.obtenerPorFechaCodigoOperativoUsuarioRegional(fechaInicialBuscar, fechaFinalBuscar, codigoOperativo, codigoUsuarioBuscar, codigoRegionalBuscar);
		
		if(resultado!=null){
			if(!resultado.isEmpty()){
				String sinInformacion = "S/I";
				
				String oficina = sinInformacion;
				List<String> listaUsuarios = null;
				Map<String, String>  mapaUsuarios = new HashMap<String, String>(); 
				IPersistenciaJdbcDao ipJdbcDao = new PersistenciaJdbcDao(ds);
				if((codigoUsuarioBuscar!=null) && !("TODOS".equalsIgnoreCase(codigoUsuarioBuscar))){
					//investigar la oficina por el codigo del usuario
					oficina = ipJdbcDao.consultarOficinaPorUsuario(codigoUsuarioBuscar);
					log.info("ReportesServiceImpl -->usuario:"+codigoUsuarioBuscar+", oficina:"+oficina);
				}else if((codigoUsuarioBuscar!=null) && "TODOS".equalsIgnoreCase(codigoUsuarioBuscar)){
					
					// The user list depends on codigoOperativo alone, not on the dates or the
					// regional, so it can include users with no rows in this result.
					listaUsuarios = iReportesDao.obtenerUsuariosCarga(codigoOperativo);
					
					if((listaUsuarios != null) && !(listaUsuarios.isEmpty())){
						for (String usuario : listaUsuarios) {
							//consultar la oficina de cada usuario de carga
							
							oficina = ipJdbcDao.consultarOficinaPorUsuario(usuario);
							log.info("ReportesServiceImpl UsuariosTODOS:: -->usuario:"+usuario+", oficina:"+oficina);
							mapaUsuarios.put(usuario, oficina);
						}
						// un usuario que no esta en el mapa queda sin informacion
						oficina = sinInformacion;
					}
				}
				
				for(RigRegistroAnexo rigAnexo : resultado){
					
                                                   // One company-name lookup per record, even when
                                                   // several records share the same person code.
                                                   String razonSocial = this.personaService.obtenerRazonSocialPorCodigo(rigAnexo.getCodigoPersona());
					
					if(razonSocial==null){
						razonSocial=sinInformacion;
						if(log.isDebugEnabled()){
						
							log.debug("La razon social para el RUC "+ rigAnexo.getIdentificacionInformante()+" no existe");						
						}
					}
					//oficina propia del usuario que cargo el anexo cuando se consultaron todos
					String oficinaItem = oficina;
					if(mapaUsuarios.containsKey(rigAnexo.getCodigoUsuarioCarga())){
						oficinaItem = mapaUsuarios.get(rigAnexo.getCodigoUsuarioCarga());
					}
					ItemReporteDeAgencia item = new ItemReporteDeAgencia(
							rigAnexo.getCodigoAnexo(),
							(rigAnexo.getCodigoUsuarioCarga()==null?sinInformacion:rigAnexo.getCodigoUsuarioCarga().toUpperCase()),
							razonSocial, 
							(rigAnexo.getIdentificacionInformante()==null?sinInformacion:rigAnexo.getIdentificacionInformante()),
							rigAnexo.getAnioAnexo(),
							(rigAnexo.getDescripcionPeriodo()==null?sinInformacion:rigAnexo.getDescripcionPeriodo()),
							rigAnexo.getTotalRegistros(),
							oficinaItem,
							rigAnexo.getFechaPresentacion(),
							rigAnexo.getCodigoOperativo());
					listado.add(item);
				}
					
			}						
		}
		return listado;
	}
	
	@Override
	public List<RigAnexoAuditoriaConsulta> buscarDatosAuditoria(Date fechaInicialBuscarPrevia,
			Date fechaFinalBuscarPrevia, String codigoOperativo,
			String codigoUsuarioBuscar, String codigoRegionalBuscar,
			String moduloBuscarStr) {
    	TipoReporteEnum moduloBuscar = null;	
		//--Se encera la hora en la fecha inicial
		Date fechaInicialBuscar = DateUtil.encerarTiempo(fechaInicialBuscarPrevia);
		//--Se lleva la fecha final al fin del dia
		Date fechaFinalBuscar = DateUtil.obtenerFinDia(fechaFinalBuscarPrevia); 
    	if((moduloBuscarStr!=null) && !("TODOS".equalsIgnoreCase(moduloBuscarStr))){
    		// Any text that is not exactly the name of a TipoReporteEnum constant, a different
    		// letter case included, makes valueOf throw IllegalArgumentException.
    		moduloBuscar = TipoReporteEnum.valueOf(moduloBuscarStr);
    	}
		List<RigAnexoAuditoriaConsulta> listaResultado = iReportesDao.obtenerAuditoriaPorFechaCodigoOperativoUsuarioRegionalModulo(fechaInicialBuscar, fechaFinalBuscar, codigoOperativo, codigoUsuarioBuscar, codigoRegionalBuscar, moduloBuscar);
		
		for(RigAnexoAuditoriaConsulta item:listaResultado){
			// Rows with no structure code keep their regional unset; otherwise only the code's
			// first character picks the regional, so "1203" is looked up as "1", using a new
			// ServicioEstructuraOrganizacional per row, and the DAO's own list is returned with
			// its items modified.
			if(item.getCodigoEstructuraOrganizacion()!=null){
				String regional = new ServicioEstructuraOrganizacional().getEstrucutraOrganizacional(item.getCodigoEstructuraOrganizacion().substring(0, 1)).getDescripcion();
				item.setRegionalUsuario(regional);
			}
		}
		
		return listaResultado;
	}	
	
	@Override
	public List<SelectItem> cargarUsuariosCarga(String codigoOperativo) {
		
		// Each user code serves as both value and label of its option; a null or empty list gives
		// an empty option list, not null.
		List<String> listaUsuarios = iReportesDao.obtenerUsuariosCarga(codigoOperativo);
		List<SelectItem> usuariosCargaItems = new ArrayList<SelectItem>();
		if((listaUsuarios!=null) && !(listaUsuarios.isEmpty())){
			for(String usuario: listaUsuarios){
				usuariosCargaItems.add(new SelectItem(usuario, usuario));
			}
		}
		log.info("Se encontraron:"+usuariosCargaItems.size()+" usuarios que han cargado anexos para "+codigoOperativo);
		return usuariosCargaItems;
	}
	

	@Override
	public List<SelectItem> cargarRegionales() {
		// Options use the regional code as value and its description as label, in the collection's
		// iteration order.
		Collection<EstructuraOrganizacionalValue> listaRegionales = new ServicioEstructuraOrganizacional().obtenerRegionales();				
		List<SelectItem> regionalesItems = new ArrayList<SelectItem>();
		if((listaRegionales!=null) && !(listaRegionales.isEmpty())){
                            log.info("Entro if cargarRegionales");
			for(EstructuraOrganizacionalValue estructuraOrganizacionalValue: listaRegionales){
                                    regionalesItems.add(new SelectItem(estructuraOrganizacionalValue.getCodigo(), estructuraOrganizacionalValue.getDescripcion())); 
			}
		}
		log.info("Se encontraron:"+regionalesItems.size()+" regionales.");
		return regionalesItems;
	}  

	/**
	 * Metodo para cargar los modulos al combobox de la interfaz grafica
	 * 
	 */
	@Override
	public List<SelectItem> cargarTiposReporte(){

		// values() returns the constants in declaration order; each option carries the constant
		// itself as value and its description as label.
		List<TipoReporteEnum> listaTipoReportes= Arrays.asList(TipoReporteEnum.values());
		List<SelectItem> listaTipoReportesSelect = new ArrayList<SelectItem>();
		for (TipoReporteEnum tipoReporte : listaTipoReportes) {
			listaTipoReportesSelect.add(new SelectItem(tipoReporte,
					tipoReporte.getDescripcion()));
		}
		return listaTipoReportesSelect;
	}
	
	@Override
	public String consultarDescTipoAnexo(String codigoOperativo){
		// This and the two methods below delegate straight to IAnexoDao without further handling.
		return anexoDao.consultarDescTipoAnexo(codigoOperativo);
	}
	
	@Override
	public List<SriOperativos> consultarTiposAnexo(){
		return anexoDao.consultarTiposAnexo();
	}

	@Override
	public List<SriOperativos> listarTiposAnexos() {
            return  anexoDao.listarTiposAnexos();
            
	}
}
