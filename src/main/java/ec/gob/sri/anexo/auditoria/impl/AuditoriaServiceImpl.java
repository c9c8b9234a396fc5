/*
 * Stamps an audit record with the current server time and passes it to the injected audit DAO's
 * create; the caller must fill every other field.
 */
package ec.gob.sri.anexo.auditoria.impl;

import ec.gob.sri.anexo.auditoria.dao.service.IRigAnexoAuditoriaDao;
import ec.gob.sri.anexo.auditoria.modelo.RigAnexoAuditoria;
import ec.gob.sri.anexo.auditoria.service.IAuditoriaService;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.jboss.ejb3.annotation.LocalBinding;

/**
 * 
 * @descripcion: Auditoria
 *
 */
@Stateless
@LocalBinding(jndiBinding = "AuditoriaServiceLocal")
public class AuditoriaServiceImpl implements IAuditoriaService {

	@EJB
	IRigAnexoAuditoriaDao rigAnexoAuditoriaDao;
	
	/**
	 * 
	 * @descripcion: crearRegistroAuditoria metodo usado para grabar una auditoria
	 * @param registroAuditoria
	 *
	 */
	public void crearRegistroAuditoria(RigAnexoAuditoria registroAuditoria) {
		// The record's fechaAuditoria is always overwritten with the moment of this call, so any
		// date the caller set is lost; a null record fails with NullPointerException before
		// reaching the DAO.
		Calendar fechaAuditoria = new GregorianCalendar();
		fechaAuditoria.setTime(new Date());
		
		registroAuditoria.setFechaAuditoria(fechaAuditoria.getTime());
        rigAnexoAuditoriaDao.create(registroAuditoria);
	}

}
