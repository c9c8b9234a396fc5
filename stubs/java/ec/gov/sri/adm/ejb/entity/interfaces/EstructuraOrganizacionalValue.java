/*
 * Sustituto del valor EstructuraOrganizacionalValue del sistema de Administracion (otro modulo,
 * no publicado). Solo los miembros que usa este back end.
 */
package ec.gov.sri.adm.ejb.entity.interfaces;

import java.io.Serializable;

public class EstructuraOrganizacionalValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String codigo;
	private final String descripcion;

	public EstructuraOrganizacionalValue(String codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
