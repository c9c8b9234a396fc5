package ec.gob.sri.anexo.persistencia.reportes.dao.service;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoriaConsulta;
import ec.gob.sri.anexo.persistencia.enumeracion.TipoReporteEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;

import java.util.Date;
import java.util.List;

import javax.ejb.Local;

@Local
public interface IReportesDao {

    List<String> obtenerUsuariosCarga(String codigoOperativo);

    /**
     * Both dates are inclusive bounds. regional is matched as a prefix of the organizational
     * structure code.
     */
    List<RigRegistroAnexo> obtenerPorFechaCodigoOperativoUsuarioRegional(Date fechaInicio, Date fechaFin, String codigoOperativo, String usuario, String regional);

    List<RigAnexoAuditoriaConsulta> obtenerAuditoriaPorFechaCodigoOperativoUsuarioRegionalModulo(Date fechaInicio, Date fechaFin, String codigoOperativo, String usuario, String regional, TipoReporteEnum modulo);
}
