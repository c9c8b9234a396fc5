/*
 * Local EJB contract through which callers record one audit entry.
 */
package ec.gob.sri.anexo.auditoria.service;

import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoria;

import javax.ejb.Local;

/**
 * 
 * @descripcion: Auditoria
 *
 */
@Local
public interface IAuditoriaService {
	
	
	void crearRegistroAuditoria(RigAnexoAuditoria registroAuditoria);
}
