/*
 * Sustituto del modelo PerIdentificacionPersona del sistema de Personas (otro modulo, no
 * publicado). Solo los miembros que usa este back end.
 */
package ec.gov.sri.persona.modelo;

import java.io.Serializable;

public class PerIdentificacionPersona implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String identificacion;

	public PerIdentificacionPersona(String identificacion) {
		this.identificacion = identificacion;
	}

	public String getIdentificacion() {
		return identificacion;
	}
}
