package ec.gob.sri.anexo.persona.service;

import ec.gov.sri.persona.modelo.PerIdentificacionPersona;
import ec.gov.sri.persona.modelo.PerPersona;

import java.util.List;

import javax.ejb.Local;

/*
 *
 * Interfaz de la Clase Persona
 * 
 */
@Local
public interface IPersonaService {
	/**
	 * Consulta los datos del Usuario configurado como parametro de ingreso
	 * 
	 * @param userId
	 *            Codigo de usuario para obtener la estructura organizacional
	 * @return String con la estructura organizacional asociada al usuario
	 */
	String recuperarEstructuraOrganizacional(String userId);

	/**
	 * Recupera el CIP de la Persona mediante su indentificaci√≥n
	 * 
	 * @param informante
	 *            Numero de Identificacion de la Persona
	 * @return Codigo de persona - Null otherwise
	 */
	Long obtenerCodigoPersonaPorIdentificacion(String informante);

	/**
	 * Recupera a la Persona mediante su indentificaci√≥n
	 * 
	 * @param informante
	 *            Numero de Identificacion de la Persona
	 * @return Objeto Persona - Null otherwise
	 */
	PerPersona obtenerPersonaPorIdentificacion(String informante);

	/**
	 * Consulta la Razon Social de la Persona
	 * 
	 * @param codigoPersona
	 *            Codigo de persona
	 * @return String con la Razon Social - NULL Otherwise
	 */
	String obtenerRazonSocialPorCodigo(Long codigoPersona);

	/**
	 * Consulta la Razon Social de la Persona
	 * 
	 * @param informante
	 *            Numero de Identificacion de la Persona
	 * @return String con la Razon Social - NULL Otherwise
	 */
	String obtenerRazonSocialPorIdentificacion(String informante);

	/**
	 * Recupera el Listado de Identificaciones de la Persona
	 * 
	 * @param informante
	 *            Numero de Identificacion de la Persona principal
	 * @return Listado de Objetos Identificacion Persona - Lista Vacia Otherwise
	 */
	List<PerIdentificacionPersona> obtenerObjetoIdentificacionesPersona(String informante);

	/**
	 * Recupera el Listado de Identificaciones de la Persona
	 * 
	 * @param informante
	 *            Numero de Identificacion de la Persona principal
	 * @return Listado de Identificaciones de Persona - Lista Vacia Otherwise
	 */
	List<String> obtenerIdentificacionesPersona(String informante);

	/**
	 * Recupera el Listado de Identificaciones de la Persona
	 * 
	 * @param codigoPersona
	 *            Codigo CIP de la Persona
	 * @return Listado de Identificaciones de Persona - Lista Vacia Otherwise
	 */
	List<PerIdentificacionPersona> obtenerObjetoIdentificacionesPersona(Long codigoPersona);
}
