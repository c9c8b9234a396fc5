/*
 * Holds a three-part key of anio, codigoOperativo and periodo, compared by value so that two
 * instances built from the same values count as the same key. The fields are public and also have
 * setters, so equals and hashCode always reflect the current values. Changing a field after the
 * key sits in a hash-based collection changes its hash and can make it unreachable there. The
 * column mappings on the getters are read-only, so a provider reads these columns through them but
 * never writes them.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;

public class SriPeriodosPK implements Serializable {

	private static final long serialVersionUID = 1L;
	public Integer anio;
	public String codigoOperativo;
	public Integer periodo;

	/**
	 * A public no-argument constructor is required by JPA for key classes; it leaves every part
	 * null until set.
	 */
	public SriPeriodosPK() {
		anio = null;
		codigoOperativo = null;
		periodo = null;
	}

	public SriPeriodosPK(Integer anio, String codigoOperativo, Integer periodo) {
		this.anio = anio;
		this.codigoOperativo = codigoOperativo;
		this.periodo = periodo;
	}

	/**
	 * Equal only when all three fields match, null parts included; hashCode uses the same fields.
	 */
	public boolean equals(Object other) {
		if (other instanceof SriPeriodosPK) {
			final SriPeriodosPK otherSriPeriodosPK = (SriPeriodosPK) other;
			final boolean areEqual = (Objects.equals(otherSriPeriodosPK.anio, anio) && Objects.equals(otherSriPeriodosPK.codigoOperativo,
					codigoOperativo) && Objects.equals(otherSriPeriodosPK.periodo, periodo));
			return areEqual;
		} else {
			return false;
		}
	}

	/**
	 * Hashes the same three fields in the same order equals compares, so equal keys always hash
	 * alike; null parts are allowed.
	 */
	public int hashCode() {
		return Objects.hash(anio, codigoOperativo, periodo);
	}

	@Column(name = "CODIGO_OPERATIVO", unique = false, nullable = false, insertable = false, updatable = false)
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	@Column(name = "ANIO", unique = false, nullable = false, insertable = false, updatable = false)
	public Integer getAnio() {
		return anio;
	}

	public void setAnio(Integer anio) {
		this.anio = anio;
	}

	@Column(name = "PERIODO", unique = false, nullable = false, insertable = false, updatable = false)
	public Integer getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Integer periodo) {
		this.periodo = periodo;
	}
}
