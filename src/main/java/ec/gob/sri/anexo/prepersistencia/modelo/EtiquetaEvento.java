package ec.gob.sri.anexo.prepersistencia.modelo;

import ec.gob.sri.anexo.persistencia.enumeracion.EventEnum;

/**
 * Clase que representa la configuracion de cataloologo de las etiquetas de los
 * anexos asociado a su evento.
 * 
 */
public class EtiquetaEvento {

	/**
	 * Catalogo del evento.
	 */
	private EventEnum evento;
	
	/**
	 * Etiqueta configurada.
	 */
	private String etiqueta;

	/**
	 * 
	 * @param evento
	 * @param etiqueta
	 */
	public EtiquetaEvento(EventEnum evento, String etiqueta) {
		this.evento = evento;
		this.etiqueta = etiqueta;
	}

	/**
	 * @getter evento
	 */
	public EventEnum getEvento() {
		return evento;
	}

	/**
	 * @setter evento
	 */
	public void setEvento(EventEnum evento) {
		this.evento = evento;
	}

	/**
	 * @getter etiqueta
	 */
	public String getEtiqueta() {
		return etiqueta;
	}

	/**
	 * @setter etiqueta
	 */
	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

}
