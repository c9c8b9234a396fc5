/*
 * Embeddable composite key pairing one validation chain with one validation, each side a
 * many-to-one join on its own code column and mapped through the getters. Since equals and
 * hashCode are not overridden, two keys with the same references compare equal only when they are
 * the same object.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class DetalleCadenaPk implements Serializable{
	private static final long serialVersionUID = 882903582637574736L;
	private RigCadenaValidacion idCadena;
	private RigValidacion idValidacion;
	 
	 	
	@ManyToOne
	@JoinColumn(name="CODIGO_CADENA_VALIDACION", referencedColumnName="CODIGO_CADENA_VALIDACION")
    public RigCadenaValidacion getIdCadena() {
		return idCadena;
	}

	public void setIdCadena(RigCadenaValidacion idCadena) {
		this.idCadena = idCadena;
	}

	@ManyToOne
	@JoinColumn(name="CODIGO_VALIDACION", referencedColumnName="CODIGO_VALIDACION")
	public RigValidacion getIdValidacion() {
		return idValidacion;
	}

	public void setIdValidacion(RigValidacion idValidacion) {
		this.idValidacion = idValidacion;
	}

	
	
	}
