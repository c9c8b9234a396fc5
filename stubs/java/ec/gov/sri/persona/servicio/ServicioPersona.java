/*
 * Sustituto de la vista local ServicioPersona del sistema de Personas (otro modulo, no
 * publicado). La implementa ServicioPersonaBean, desplegado como "ServicioPersonaBean/local".
 */
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerPersona;

import javax.ejb.Local;

@Local
public interface ServicioPersona {

	PerPersona obtenerPersonaPorIdentificacion(String identificacion);

	PerPersona obtenerPorId(Long codigoPersona);
}
