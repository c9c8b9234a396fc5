/*
 * Serves as the @IdClass key of SriPlazosEntrega: its two fields carry the same names and types as
 * the entity's @Id fields, which is how JPA matches them. Instances are compared by value over
 * both fields, so a key built from the same codigoOperativo and novenoDigitoRuc finds the same row
 * in lookups and caches.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;

public class SriPlazosEntregaPk implements Serializable{

	private static final long serialVersionUID = -989806520615934616L;
	
	/**
	 * These column mappings repeat the entity's own; the provider takes the mapping from the
	 * entity, so both must stay in step when a column changes.
	 */
	@Column(name = "CODIGO_OPERATIVO", nullable = false, length = 5)
	private String codigoOperativo;
	
	@Column(name = "NOVENO_DIGITO_RUC", nullable = false, length = 1)
	private String novenoDigitoRuc;
	
	/**
	 * JPA needs a public no-argument constructor to create keys when loading; both parts start as
	 * null.
	 */
	public SriPlazosEntregaPk() {
		codigoOperativo = null;
		novenoDigitoRuc = null;
	}

	public SriPlazosEntregaPk(String codigoOperativo, String novenoDigitoRuc) {
		this.codigoOperativo = codigoOperativo;
		this.novenoDigitoRuc = novenoDigitoRuc;
	}

	/**
	 * Equal only when both fields match, null fields included; hashCode uses the same fields.
	 */
	public boolean equals(Object other) {
		if (other instanceof SriPlazosEntregaPk) {
			final SriPlazosEntregaPk otherSriPlazosEntregaPk = (SriPlazosEntregaPk) other;
			final boolean areEqual = (Objects.equals(otherSriPlazosEntregaPk.codigoOperativo, codigoOperativo) && 
					Objects.equals(otherSriPlazosEntregaPk.novenoDigitoRuc, novenoDigitoRuc));
			return areEqual;
		} else {
			return false;
		}
	}

	/**
	 * Hashes the same two fields equals compares, so equal keys always land in the same bucket;
	 * null fields are accepted.
	 */
	public int hashCode() {
		return Objects.hash(codigoOperativo, novenoDigitoRuc);
	}

	/**
	 * @return the codigoOperativo
	 */
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	/**
	 * @param codigoOperativo the codigoOperativo to set
	 */
	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	/**
	 * @return the novenoDigitoRuc
	 */
	public String getNovenoDigitoRuc() {
		return novenoDigitoRuc;
	}

	/**
	 * @param novenoDigitoRuc the novenoDigitoRuc to set
	 */
	public void setNovenoDigitoRuc(String novenoDigitoRuc) {
		this.novenoDigitoRuc = novenoDigitoRuc;
	}
}
