/*
 * Acts as the @IdClass key of VersionFichaTecnica, with codigoOperativo and codigoVersion named to
 * match the entity's @Id properties. Keys compare by value over both codes, and the column
 * mappings on the getters are read-only like the entity's.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;

public class VersionFichaTecnicaPk implements Serializable {
	
	private static final long serialVersionUID = -136637598760427702L;
	
	/**
	 * Public fields, so the codes can be changed directly as well as through the setters; equals
	 * and hashCode always see the current values.
	 */
	public String codigoOperativo;
	public String codigoVersion;

	/**
	 * JPA requires this public no-argument constructor to build keys; both codes start as null.
	 */
	public VersionFichaTecnicaPk() {
		codigoOperativo = null;
		codigoVersion = null;
	}

	public VersionFichaTecnicaPk(String codigoOperativo, String codigoVersion) {
		this.codigoOperativo = codigoOperativo;
		this.codigoVersion = codigoVersion;
	}

	/**
	 * Equal only when both codes match, null codes included; hashCode uses the same codes.
	 */
	public boolean equals(Object other) {
		if (other instanceof VersionFichaTecnicaPk) {
			final VersionFichaTecnicaPk otherPk = (VersionFichaTecnicaPk) other;
			final boolean areEqual = (Objects.equals(otherPk.codigoOperativo, codigoOperativo) && Objects.equals(otherPk.codigoVersion,
					codigoVersion));
			return areEqual;
		} else {
			return false;
		}
	}

	/**
	 * Uses the same two codes equals compares, so equal keys always share a hash; null codes are
	 * allowed.
	 */
	public int hashCode() {
		return Objects.hash(codigoOperativo, codigoVersion);
	}

	@Column(name = "CODIGO_OPERATIVO", unique = false, nullable = false, insertable = false, updatable = false)
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	@Column(name = "CODIGO_VERSION", unique = false, nullable = false, insertable = false, updatable = false)
	public String getCodigoVersion() {
		return codigoVersion;
	}

	public void setCodigoVersion(String codigoVersion) {
		this.codigoVersion = codigoVersion;
	}

}
