package ec.gob.sri.anexo.persistencia.enumeracion;

/**
 * Holds only start and end element events. Other XML parse events have no constant here.
 */
public enum EventEnum {

	/** Evento que inicia un elemento xml. */
	STARTELEMENT,

	/** Evento que finaliza un elemento xml. */
	ENDELEMENT;

}
