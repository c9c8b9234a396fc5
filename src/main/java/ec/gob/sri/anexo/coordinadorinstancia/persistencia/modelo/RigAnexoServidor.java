package ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Each annex code is the primary key here, so an annex maps to at most one server capacity row at
 * a time.
 */
@Entity
@Table(name = "rig_anexo_servidor")
public class RigAnexoServidor implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The key is not generated, so codigoAnexo must be set before persisting.
	 */
	@Id
	@Column(name = "codigo_anexo_servidor", nullable = false)
	private long codigoAnexo;

	/**
	 * This is the capacity row's key held as a plain long, not a JPA relation, so any join to
	 * rig_servidor_capacidad has to be written in a query.
	 */
	@Column(name = "CODIGO_SERVIDOR_CAPACIDAD", nullable = false)
	private long servidor;

	@Column(name = "CODIGO_OPERATIVO")
	private String codigoOperativo;

	@Column(name = "IDENTIFICACION_INFORMANTE")
	private String idInformante;

	/**
	 * periodo and anio are primitives and persist as 0 if never set.
	 */
	@Column(name = "PERIODO")
	private long periodo;
	
	@Column(name = "ANIO")
	private int anio;
	
	/**
	 * @return the codigoOperativo
	 */
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	/**
	 * @param codigoOperativo
	 *            the codigoOperativo to set
	 */
	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	/**
	 * @return the idInformante
	 */
	public String getIdInformante() {
		return idInformante;
	}

	/**
	 * @param idInformante
	 *            the idInformante to set
	 */
	public void setIdInformante(String idInformante) {
		this.idInformante = idInformante;
	}

	/**
	 * @return the periodo
	 */
	public long getPeriodo() {
		return periodo;
	}

	/**
	 * @param periodo
	 *            the periodo to set
	 */
	public void setPeriodo(long periodo) {
		this.periodo = periodo;
	}

	/**
	 * @return the codigoAnexo
	 */
	public long getCodigoAnexo() {
		return codigoAnexo;
	}

	/**
	 * @param codigoAnexo
	 *            the codigoAnexo to set
	 */
	public void setCodigoAnexo(long codigoAnexo) {
		this.codigoAnexo = codigoAnexo;
	}

	/**
	 * @return the servidor
	 */
	public long getServidor() {
		return servidor;
	}

	/**
	 * @param servidor
	 *            the servidor to set
	 */
	public void setServidor(long servidor) {
		this.servidor = servidor;
	}

	/**
	 * @return the anio
	 */
	public int getAnio() {
		return anio;
	}

	/**
	 * @param anio the anio to set
	 */
	public void setAnio(int anio) {
		this.anio = anio;
	}
}
