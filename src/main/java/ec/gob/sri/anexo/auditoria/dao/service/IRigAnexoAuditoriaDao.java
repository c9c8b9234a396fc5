/*
 * Local EJB contract for RigAnexoAuditoria data access, adding nothing beyond IGenericDAO.
 */
package ec.gob.sri.anexo.auditoria.dao.service;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoria;
import ec.gob.sri.anexo.dao.service.IGenericDAO;

import javax.ejb.Local;

@Local
public interface IRigAnexoAuditoriaDao extends IGenericDAO<RigAnexoAuditoria, Long> {
	
}
