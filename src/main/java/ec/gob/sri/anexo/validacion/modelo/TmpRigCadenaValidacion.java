/*
 * Stores one binary blob per codigoAnexo in RIG_TMP_CADENA_VALIDACION, and the named query loads
 * the row for a given codigo. Mapping annotations are on the getters, so the provider uses
 * property access.
 */
package ec.gob.sri.anexo.validacion.modelo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the rig_tmp_cadena_validacion database table.
 * 
 */
@Entity
@Table(name = "RIG_TMP_CADENA_VALIDACION")
@NamedQueries(value = { @NamedQuery(name = "RigCadenaValidacionTemporal.findByCodigoAnexo", query = "select r from TmpRigCadenaValidacion r where r.codigoAnexo=:codigo") })
public class TmpRigCadenaValidacion {
	// A primitive long, so an unset key reads as 0 rather than null.
	long codigoAnexo;
	byte[] objetoCadenaValidacion;
	
	@Id
	@Column(name = "codigo_anexo")
	public long getCodigoAnexo() {
		return codigoAnexo;
	}

	public void setCodigoAnexo(long codigoAnexo) {
		this.codigoAnexo = codigoAnexo;
	}

	// @Lob on a byte array maps the column as a binary large object.
	@Column(name = "objeto_cadena")
	@Lob
	public byte[] getObjetoCadenaValidacion() {
		return objetoCadenaValidacion;
	}

	public void setObjetoCadenaValidacion(byte[] objetoCadenaValidacion) {
		this.objetoCadenaValidacion = objetoCadenaValidacion;
	}
}
