/*
 * Sustituto del valor de usuario que devuelve ServicioUsuario.getUsuario en el sistema de
 * Administracion (otro modulo, no publicado). Solo los miembros que usa este back end.
 */
package ec.gov.sri.adm.ejb.entity.interfaces;

import java.io.Serializable;

public class UsuarioValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String estructuraOrganizacionalFk;

	public UsuarioValue(String estructuraOrganizacionalFk) {
		this.estructuraOrganizacionalFk = estructuraOrganizacionalFk;
	}

	public String getEstructuraOrganizacionalFk() {
		return estructuraOrganizacionalFk;
	}
}
