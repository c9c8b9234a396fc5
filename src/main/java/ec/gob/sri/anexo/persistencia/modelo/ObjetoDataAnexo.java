/*
 * Mutable holder for seven values that identify a filed annex: code, operative code, period, year,
 * informant identification, presentation date and period description. It can be filled all at once
 * through the full constructor or field by field through setters. It carries no persistence
 * annotations, so it is not mapped to any table.
 */
package ec.gob.sri.anexo.persistencia.modelo;

import java.util.Date;

public class ObjetoDataAnexo {
	private Long codigoAnexo;
	private String codigoOperativo;
	private int periodo;
	private int anioAnexo;
	private String identificacionInformante;
	/**
	 * The getter and setter pass this Date reference through unchanged, so the caller and this
	 * object share one mutable instance.
	 */
	private Date fechaPresentacion;
	private String descripcionPeriodo;

	/**
	 * Leaves the Long, String and Date fields null and both int fields at 0 until the setters run.
	 */
	public ObjetoDataAnexo() {
		super();
		}

	/**
	 * periodo and anioAnexo are adjacent int parameters, so swapping them at a call site compiles
	 * without complaint.
	 */
	public ObjetoDataAnexo(Long codigoAnexo, String codigoOperativo, int periodo, int anioAnexo,
			String identificacionInformante, Date fechaPresentacion, String descripcionPeriodo) {
		super();
		this.codigoAnexo = codigoAnexo;
		this.codigoOperativo = codigoOperativo;
		this.periodo = periodo;
		this.anioAnexo = anioAnexo;
		this.identificacionInformante = identificacionInformante;
		this.fechaPresentacion = fechaPresentacion;
		this.descripcionPeriodo = descripcionPeriodo;
	}

	public Long getCodigoAnexo() {
		return codigoAnexo;
	}

	public void setCodigoAnexo(Long codigoAnexo) {
		this.codigoAnexo = codigoAnexo;
	}

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	public int getPeriodo() {
		return periodo;
	}

	public void setPeriodo(int periodo) {
		this.periodo = periodo;
	}

	public int getAnioAnexo() {
		return anioAnexo;
	}

	public void setAnioAnexo(int anioAnexo) {
		this.anioAnexo = anioAnexo;
	}

	public String getIdentificacionInformante() {
		return identificacionInformante;
	}

	public void setIdentificacionInformante(String identificacionInformante) {
		this.identificacionInformante = identificacionInformante;
	}

	public Date getFechaPresentacion() {
		return fechaPresentacion;
	}

	public void setFechaPresentacion(Date fechaPresentacion) {
		this.fechaPresentacion = fechaPresentacion;
	}

	public String getDescripcionPeriodo() {
		return descripcionPeriodo;
	}

	public void setDescripcionPeriodo(String descripcionPeriodo) {
		this.descripcionPeriodo = descripcionPeriodo;
	}	
}
