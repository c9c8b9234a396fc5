package ec.gob.sri.anexo.persistencia.reportes.dao.impl;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoriaConsulta;
import ec.gob.sri.anexo.persistencia.enumeracion.TipoReporteEnum;
import ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexo;
import ec.gob.sri.anexo.persistencia.reportes.dao.service.IReportesDao;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "ReportesDaoLocal")
public class ReportesDao implements IReportesDao {

    private static final Logger log = Logger.getLogger(ReportesDao.class);
    /**
     * Container-managed, transaction-scoped persistence context injected into each bean instance.
     */
    @PersistenceContext
    EntityManager em;
    private static final String TODOS = "TODOS";

    @Override
    public List<String> obtenerUsuariosCarga(String codigoOperativo) {
        log.info("entro obtenerUsuariosCarga");
        String select = "select distinct r.codigoUsuarioCarga from RigRegistroAnexo r ";
        if (codigoOperativo != null && !TODOS.equalsIgnoreCase(codigoOperativo)) {
            select += "where r.codigoOperativo =:codigoOperativo ";
        }
        Query q = em.createQuery(select);
        // Must test the same condition as the where clause. Binding a name absent from the query
        // throws IllegalArgumentException, and an appended name left unbound makes execution fail.
        if (codigoOperativo != null && !TODOS.equalsIgnoreCase(codigoOperativo)) {
            q.setParameter("codigoOperativo", codigoOperativo);
        }
        return q.getResultList();

    }

    @Override
    public List<RigRegistroAnexo> obtenerPorFechaCodigoOperativoUsuarioRegional(Date fechaInicio, Date fechaFin, String codigoOperativo, String usuario, String regional) {
        StringBuffer stringBuffer = new StringBuffer(200);
        // BETWEEN includes both ends, so rows dated exactly fechaInicio or fechaFin are returned.
        stringBuffer.append("select r from RigRegistroAnexo r where r.fechaPresentacion between :fechaInicial and :fechaFinal ");
        if (codigoOperativo != null && !TODOS.equalsIgnoreCase(codigoOperativo)) {
            stringBuffer.append(" and r.codigoOperativo=:codigoOperativo ");
        }
        if (usuario != null && !TODOS.equalsIgnoreCase(usuario)) {
            stringBuffer.append(" and r.codigoUsuarioCarga=:codigoUsuario ");
        }
        if (regional != null && !TODOS.equalsIgnoreCase(regional)) {
            stringBuffer.append(" and r.codigoEstructuraOrganizacional LIKE :regional ");
        }
        Query q = em.createQuery(stringBuffer.toString());
        q.setParameter("fechaInicial", fechaInicio);
        q.setParameter("fechaFinal", fechaFin);
        // The operands are in the other order, but the test is the same. equalsIgnoreCase(null)
        // returns false, so a null value still skips binding.
        if (!TODOS.equalsIgnoreCase(codigoOperativo) && codigoOperativo != null) {
            q.setParameter("codigoOperativo", codigoOperativo);
        }
        if (!TODOS.equalsIgnoreCase(usuario) && usuario != null) {
            q.setParameter("codigoUsuario", usuario);
        }
        if (regional != null && !TODOS.equalsIgnoreCase(regional)) {
            // The trailing % makes a prefix match: regional R1 matches R1, R10 and R1-05.
            q.setParameter("regional", regional + "%");
        }
        return q.getResultList();
    }

    @Override
    public List<RigAnexoAuditoriaConsulta> obtenerAuditoriaPorFechaCodigoOperativoUsuarioRegionalModulo(Date fechaInicio, Date fechaFin, String codigoOperativo, String usuario, String regional, TipoReporteEnum modulo) {
        StringBuffer stringBuffer = new StringBuffer(500);
        // Joins audit rows to registry rows on codigoAnexo and builds one
        // RigAnexoAuditoriaConsulta per row. The nine selected paths must match a constructor of
        // that class in order and type. The date range applies to fechaAuditoria, not
        // fechaPresentacion.
        stringBuffer.append("select new ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoriaConsulta ( rr.codigoAnexo,rr.identificacionInformante,ra.modulo,ra.usuario,ra.codigoEstructuraOrganizacion ,ra.fechaAuditoria,ra.ipUsuario,rr.anioAnexo,rr.codigoOperativo)  from RigAnexoAuditoria ra, RigRegistroAnexo rr where ra.codigoAnexo=rr.codigoAnexo and ra.fechaAuditoria between :fechaInicial and :fechaFinal ");
        if (codigoOperativo != null && !TODOS.equalsIgnoreCase(codigoOperativo)) {
            stringBuffer.append(" and rr.codigoOperativo=:codigoOperativo ");
        }
        if (usuario != null && !TODOS.equalsIgnoreCase(usuario)) {
            stringBuffer.append(" and ra.usuario=:codigoUsuario ");
        }

        if (regional != null && !TODOS.equalsIgnoreCase(regional)) {
            // Filters on the audit entry's codigoEstructuraOrganizacion, not on the record's
            // codigoEstructuraOrganizacional.
            stringBuffer.append(" and ra.codigoEstructuraOrganizacion LIKE :regional ");
        }
        if (modulo != null) {
            stringBuffer.append(" and ra.modulo=:modulo ");
        }

        Query q = em.createQuery(stringBuffer.toString());
        q.setParameter("fechaInicial", fechaInicio);
        q.setParameter("fechaFinal", fechaFin);
        if (codigoOperativo != null && !TODOS.equalsIgnoreCase(codigoOperativo)) {
            q.setParameter("codigoOperativo", codigoOperativo);
        }
        if (usuario != null && !TODOS.equalsIgnoreCase(usuario)) {
            q.setParameter("codigoUsuario", usuario);
        }
        if (regional != null && !TODOS.equalsIgnoreCase(regional)) {
            q.setParameter("regional", regional + "%");
        }
        if (modulo != null) {
            q.setParameter("modulo", modulo);
        }

        return q.getResultList();
    }
}
