/*
 * Serializable read-only style holder that joins audit data with annex details such as the
 * informant's identification, the annex year and the operative code. Values arrive through the
 * nine-argument constructor; there is no no-argument constructor, so the class is not an entity
 * and cannot be built empty.
 */
package ec.gob.sri.anexo.auditoria.modelo;

import ec.gob.sri.anexo.persistencia.enumeracion.TipoReporteEnum;

import java.io.Serializable;
import java.util.Date;

public class RigAnexoAuditoriaConsulta implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long codigoAnexo;
	private String identificacionInformante;
	private TipoReporteEnum modulo;
	private String usuario;
	private String codigoEstructuraOrganizacion;
	/**
	 * Not set by the constructor, so it stays null until setRegionalUsuario is called.
	 */
	private String regionalUsuario;
	private Date fechaAuditoria;
	private String ipUsuario;
	/**
	 * Primitive int, so it can never be null; the caller always supplies it in the constructor.
	 */
	private int anioAnexo;
	private String codigoOperativo;
	
	/**
	 * Copies each argument into the field of the same name; regionalUsuario is the only field left
	 * out and starts null.
	 */
	public RigAnexoAuditoriaConsulta(Long codigoAnexo, String identificacionInformante,
			TipoReporteEnum modulo, String usuario, String codigoEstructuraOrganizacion,
			Date fechaAuditoria, String ipUsuario, int anioAnexo, String codigoOperativo) {

		this.codigoAnexo = codigoAnexo;
		this.identificacionInformante = identificacionInformante;
		this.modulo = modulo;
		this.usuario = usuario;
		this.codigoEstructuraOrganizacion = codigoEstructuraOrganizacion;
		this.fechaAuditoria = fechaAuditoria;
		this.ipUsuario = ipUsuario;
		this.anioAnexo = anioAnexo;
		this.codigoOperativo = codigoOperativo;
	}

	public Long getCodigoAnexo() {
		return codigoAnexo;
	}

	public void setCodigoAnexo(Long codigoAnexo) {
		this.codigoAnexo = codigoAnexo;
	}

	public String getIdentificacionInformante() {
		return identificacionInformante;
	}

	public void setIdentificacionInformante(String identificacionInformante) {
		this.identificacionInformante = identificacionInformante;
	}

	public TipoReporteEnum getModulo() {
		return modulo;
	}

	public void setModulo(TipoReporteEnum modulo) {
		this.modulo = modulo;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getCodigoEstructuraOrganizacion() {
		return codigoEstructuraOrganizacion;
	}

	public void setCodigoEstructuraOrganizacion(
			String codigoEstructuraOrganizacion) {
		this.codigoEstructuraOrganizacion = codigoEstructuraOrganizacion;
	}

	public String getRegionalUsuario() {
		return regionalUsuario;
	}

	/**
	 * Only way to give regionalUsuario a value, since the constructor omits it.
	 */
	public void setRegionalUsuario(String regionalUsuario) {
		this.regionalUsuario = regionalUsuario;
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

	public int getAnioAnexo() {
		return anioAnexo;
	}

	public void setAnioAnexo(int anioAnexo) {
		this.anioAnexo = anioAnexo;
	}

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}
}
