/*
 * Stateless local EJB that answers person lookups by handing them to two injected person services,
 * and organisational-structure lookups to a ServicioUsuario created on each call. Lookups by
 * identification number first resolve the PerPersona through obtenerPersonaPorIdentificacion, then
 * read its code, its full name, or its list of identifications (fetched by that code). The calls
 * that reach the services catch any exception, log only its message, and return null or whatever
 * result was set before the failure. Callers therefore cannot tell "not found" apart from an error
 * and must check for null.
 */
package ec.gob.sri.anexo.persona.impl;

import ec.gob.sri.anexo.persona.service.IPersonaService;
import ec.gov.sri.adm.servicio.ServicioUsuario;
import ec.gov.sri.persona.modelo.PerIdentificacionPersona;
import ec.gov.sri.persona.modelo.PerPersona;
import ec.gov.sri.persona.servicio.ServicioIdentificacionPersona;
import ec.gov.sri.persona.servicio.ServicioPersona;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

/*
 *
 * Implementación de la Interfaz de la Clase Persona
 * 
 */
@SuppressWarnings("Duplicates")
@Stateless
@LocalBinding(jndiBinding = "PersonaServiceLocal")
public class PersonaServiceImpl implements IPersonaService {

	// define the LOG for the class
	protected static final Logger LOG = Logger.getLogger(PersonaServiceImpl.class);

	/**
	 * Container-injected service that resolves PerPersona records, either by identification number
	 * or by primary code.
	 */
	@EJB(mappedName = "ServicioPersonaBean/local")
	private ServicioPersona servicioPersona;
	/**
	 * Container-injected service that returns the identification records belonging to a person
	 * code.
	 */
	@EJB(mappedName = "ServicioIdentificacionPersonaBean/local")
	private ServicioIdentificacionPersona servicioIdentificacionPersona;

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#
	 * recuperarEstructuraOrganizacional(java.lang.String)
	 */
	@Override
	public String recuperarEstructuraOrganizacional(String usuario) {
		String idEstructuraOrganizacional = null;
		try {
			ServicioUsuario servicioUsuario = new ServicioUsuario();
			// If getUsuario returns null, the chained call throws a NullPointerException; the
			// catch below handles it, so the method returns null.
			idEstructuraOrganizacional = servicioUsuario.getUsuario(usuario).getEstructuraOrganizacionalFk();
		} catch (Exception e) {
			LOG.error("Error al obtener la estructura organizacional: " + e.getMessage());
		}
		return idEstructuraOrganizacional;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerCodigoPersonaPorIdentificacion(java.lang.String)
	 */
	@Override
	public Long obtenerCodigoPersonaPorIdentificacion(String informante) {
		// Stays null when no person matches, so the interface's "Null otherwise" result needs no
		// extra branch.
		Long codigoPersona = null;
		try {
			// Goes through obtenerPersonaPorIdentificacion, which already logs and swallows
			// service errors, so a failed lookup arrives here as a null person.
			PerPersona persona = obtenerPersonaPorIdentificacion(informante);
			if (persona != null) codigoPersona = persona.getCodigoPersona();
		} catch (Exception e) {
			LOG.error("Error al obtener el codigo de persona: " + e.getMessage());
		}
		return codigoPersona;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerPersonaPorIdentificacion(java.lang.String)
	 */
	@Override
	public PerPersona obtenerPersonaPorIdentificacion(String informante) {
		PerPersona persona = null;
		try {
			persona = this.servicioPersona.obtenerPersonaPorIdentificacion(informante);
		} catch (Exception e) {
			LOG.error("Error al obtener la persona: " + e.getMessage());
		}
		return persona;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerRazonSocialPorCodigo(java.lang.Long)
	 */
	@Override
	public String obtenerRazonSocialPorCodigo(Long codigoPersona) {
		PerPersona persona = null;
		String razonSocial = null;
		try {
			// Looks the person up by primary code rather than by identification number, so callers
			// that already hold the code skip the identification lookup.
			persona = this.servicioPersona.obtenerPorId(codigoPersona);
			if (persona != null) razonSocial = persona.getNombreCompleto();
		} catch (Exception e) {
			LOG.error("Error al obtener la razon social de persona: " + e.getMessage());
		}
		return razonSocial;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerRazonSocialPorIdentificacion(java.lang.String)
	 */
	@Override
	public String obtenerRazonSocialPorIdentificacion(String informante) {
		PerPersona persona = null;
		String razonSocial = null;
		try {
			persona = obtenerPersonaPorIdentificacion(informante);
			if (persona != null) razonSocial = persona.getNombreCompleto();
		} catch (Exception e) {
			LOG.error("Error al obtener la razon social de persona: " + e.getMessage());
		}
		return razonSocial;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerObjetoIdentificacionesPersona(java.lang.String)
	 */
	@Override
	public List<PerIdentificacionPersona> obtenerObjetoIdentificacionesPersona(String informante) {
		PerPersona persona = null;
		// Sentinel code used when no person matches the identification; it is still passed to the
		// code-based lookup below instead of ending the call early.
		Long codigoPersona = -1L;
		// Obtener la persona por la identificación y mandar a
		// recuperar el código
		// de la persona
		persona = obtenerPersonaPorIdentificacion(informante);
		if (persona != null) codigoPersona = persona.getCodigoPersona();
		return obtenerObjetoIdentificacionesPersona(codigoPersona);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerIdentificacionesPersona(java.lang.String)
	 */
	@Override
	public List<String> obtenerIdentificacionesPersona(String informante) {
		// Obtener las identificaciones de la persona por su
		// informante
		List<PerIdentificacionPersona> listaIdentificacionesObj = obtenerObjetoIdentificacionesPersona(informante);
		// Always a new list, never null, even when the lookup below yields null or an empty list.
		List<String> listaIdentificaciones = new ArrayList<String>();
		// The null check is needed because the code-based lookup can return null if the service
		// itself returns null.
		if (listaIdentificacionesObj != null && !listaIdentificacionesObj.isEmpty())
			for (PerIdentificacionPersona idPersona : listaIdentificacionesObj)
				listaIdentificaciones.add(idPersona.getIdentificacion());
		return listaIdentificaciones;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ec.gob.sri.anexo.persona.service.IPersonaService#obtenerObjetoIdentificacionesPersona(java.lang.Long)
	 */
	@Override
	public List<PerIdentificacionPersona> obtenerObjetoIdentificacionesPersona(Long codigoPersona) {
		// Starts as an empty list so that a service exception leaves an empty result rather than
		// null.
		List<PerIdentificacionPersona> listaIdentificaciones = new ArrayList<>();
		try {
			// Replaces the default with the service result, which is returned as given, so a null
			// from the service reaches the caller unchanged.
			listaIdentificaciones = this.servicioIdentificacionPersona.obtenerIdentificacionesPorCodigoPersona(codigoPersona);
		} catch (Exception e) {
			LOG.error("Error al obtener la razon social de persona: " + e.getMessage());
		}
		return listaIdentificaciones;
	}

}
