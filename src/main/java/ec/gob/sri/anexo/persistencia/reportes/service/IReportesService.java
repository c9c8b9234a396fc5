/*
 * Local EJB contract for the annex reporting screens, implemented by ReportesServiceImpl: two
 * date-range searches, one for upload rows and one for audit entries, plus builders of combo
 * options and annex-type lookups.
 */
package ec.gob.sri.anexo.persistencia.reportes.service;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoriaConsulta;
import ec.gob.sri.anexo.modelo.SriOperativos;
import ec.gob.sri.anexo.persistencia.reportes.impl.ItemReporteDeAgencia;

import java.util.Date;
import java.util.List;

import javax.ejb.Local;
import javax.faces.model.SelectItem;

@Local
public interface IReportesService {
	
	public List<ItemReporteDeAgencia> buscar(Date fechaInicialBuscarPrevia, Date fechaFinalBuscarPrevia, String codigoOperativo, String codigoUsuarioBuscar, String codigoRegionalBuscar);
	public List<RigAnexoAuditoriaConsulta> buscarDatosAuditoria(Date fechaInicialBuscarPrevia, Date fechaFinalBuscarPrevia, String codigoOperativo, String codigoUsuarioBuscar, String codigoRegionalBuscar, String moduloBuscar);
	
	public List<SelectItem> cargarUsuariosCarga(String codigoOperativo);
	public List<SelectItem> cargarRegionales();
	public String consultarDescTipoAnexo(String codigoOperativo);
        public List<SriOperativos> consultarTiposAnexo();
        public List<SriOperativos> listarTiposAnexos();
	public List<SelectItem> cargarTiposReporte(); 
}
