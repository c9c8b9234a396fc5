/*
 * Sustituto del modelo PerPersona del sistema de Personas (otro modulo, no publicado). Solo los
 * miembros que usa este back end.
 */
package ec.gov.sri.persona.modelo;

import java.io.Serializable;

public class PerPersona implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long codigoPersona;
	private final String nombreCompleto;

	public PerPersona(Long codigoPersona, String nombreCompleto) {
		this.codigoPersona = codigoPersona;
		this.nombreCompleto = nombreCompleto;
	}

	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}
}
