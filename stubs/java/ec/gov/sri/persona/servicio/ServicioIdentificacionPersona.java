/*
 * Sustituto de la vista local ServicioIdentificacionPersona del sistema de Personas (otro
 * modulo, no publicado). La implementa ServicioIdentificacionPersonaBean, desplegado como
 * "ServicioIdentificacionPersonaBean/local".
 */
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerIdentificacionPersona;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ServicioIdentificacionPersona {

	PerIdentificacionPersona obtenerPorIdentificacion(String identificacion, String codigoTipoIdentificacion);

	List<PerIdentificacionPersona> obtenerIdentificacionesPorCodigoPersona(Long codigoPersona);
}
