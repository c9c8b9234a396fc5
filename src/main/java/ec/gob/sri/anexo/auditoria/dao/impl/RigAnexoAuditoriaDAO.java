/*
 * Stateless EJB that gives RigAnexoAuditoria records, keyed by Long, the data-access operations
 * inherited from GenericDAO, bound locally as RigAnexoAuditoriaDaoLocal.
 */
package ec.gob.sri.anexo.auditoria.dao.impl;

import ec.gob.sri.anexo.auditoria.dao.service.IRigAnexoAuditoriaDao;
import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoria;
import ec.gob.sri.anexo.dao.impl.GenericDAO;

import javax.ejb.Stateless;

import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "RigAnexoAuditoriaDaoLocal")
public class RigAnexoAuditoriaDAO extends GenericDAO<RigAnexoAuditoria, Long>
		implements IRigAnexoAuditoriaDao {

}
