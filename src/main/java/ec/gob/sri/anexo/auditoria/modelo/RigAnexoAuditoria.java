/*
 * JPA entity for one row of RIG_ANEXO_AUDITORIA, recording who touched an annex record, from which
 * IP, in which module and when. AuditoriaServiceImpl fills fechaAuditoria; the caller must set
 * every other NOT NULL field before the record is handed on for creation.
 */
package ec.gob.sri.anexo.auditoria.modelo;

import ec.gob.sri.anexo.persistencia.enumeracion.TipoReporteEnum;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RIG_ANEXO_AUDITORIA")
public class RigAnexoAuditoria  implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key drawn from the RIG_SEQ_ANEXO_AUDITORIA database sequence, so callers leave it
	 * unset on new records.
	 */
	@Id
	@SequenceGenerator(name = "seq_auditoria", sequenceName = "RIG_SEQ_ANEXO_AUDITORIA")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "seq_auditoria")
	@Column(name = "CODIGO_ANEXO_AUDITORIA", nullable = false)
	private Long codigoAuditoria;

	/**
	 * Identifier of the annex record being audited; mapped as a NOT NULL column, like usuario,
	 * fechaAuditoria, ipUsuario and modulo.
	 */
	@Column(name = "CODIGO_REGISTRO_ANEXO", nullable = false)
	private Long codigoAnexo;
	
	@Column(name = "USUARIO", nullable = false)
	private String usuario;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date, so several audits on the same day stay
	 * ordered.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHA_AUDITORIA", nullable = false)
	private Date fechaAuditoria;
	
	@Column(name = "IP_USUARIO", nullable = false)
	private String ipUsuario;
	
	/**
	 * Stored as the enum constant's name, so renaming a TipoReporteEnum constant leaves existing
	 * rows unreadable as that value.
	 */
	@Column(name = "MODULO", nullable = false)
    @Enumerated(EnumType.STRING)
	private TipoReporteEnum modulo;
	
	/**
	 * Optional column; with observaciones, it may stay null.
	 */
	@Column(name = "CODIGO_ESTRUCTURA_ORGANIZACION")
	private String codigoEstructuraOrganizacion;

	@Column(name = "OBSERVACIONES")
	private String observaciones;
	
	public Long getCodigoAuditoria() {
		return codigoAuditoria;
	}

	public void setCodigoAuditoria(Long codigoAuditoria) {
		this.codigoAuditoria = codigoAuditoria;
	}

	public Long getCodigoAnexo() {
		return codigoAnexo;
	}

	public void setCodigoAnexo(Long codigoAnexo) {
		this.codigoAnexo = codigoAnexo;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Date getFechaAuditoria() {
		return fechaAuditoria;
	}

	public void setFechaAuditoria(Date fechaAuditoria) {
		this.fechaAuditoria = fechaAuditoria;
	}

	public String getIpUsuario() {
		return ipUsuario;
	}

	public void setIpUsuario(String ipUsuario) {
		this.ipUsuario = ipUsuario;
	}

	public TipoReporteEnum getModulo() {
		return modulo;
	}

	public void setModulo(TipoReporteEnum modulo) {
		this.modulo = modulo;
	}
	
	public String getCodigoEstructuraOrganizacion() {
		return codigoEstructuraOrganizacion;
	}

	public void setCodigoEstructuraOrganizacion(String codigoEstructuraOrganizacion) {
		this.codigoEstructuraOrganizacion = codigoEstructuraOrganizacion;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}
