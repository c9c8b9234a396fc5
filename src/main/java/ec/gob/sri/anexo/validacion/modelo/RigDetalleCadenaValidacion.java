/*
 * JPA entity for RIG_DETALLE_CADENA_VALIDACION, a join row that places one RigValidacion in one
 * RigCadenaValidacion at position orden, which the chain's list sorts by. Its identity is the
 * embedded pair of both references, and getCadena and getValidacion read and write through that
 * key, so setting them changes the row's identity.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;

import javax.persistence.AssociationOverride;
import javax.persistence.AssociationOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name="RIG_DETALLE_CADENA_VALIDACION")
@AssociationOverrides({
	@AssociationOverride(name="pk.idCadena", joinColumns = @JoinColumn(name = "CODIGO_CADENA_VALIDACION")),
	@AssociationOverride(name="pk.idValidacion", joinColumns = @JoinColumn(name = "CODIGO_VALIDACION"))})
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY, region="ec.gob.sri.anexo.validacion.modelo.RigDetalleCadenaValidacion")
public class RigDetalleCadenaValidacion implements Serializable {

	private static final long serialVersionUID = -6670821836139086552L;

	// Created at construction so the pass-through accessors can call getPk() before any key is
	// set; after setPk(null) they throw.
	private DetalleCadenaPk pk = new DetalleCadenaPk();
	private int orden;

	@EmbeddedId
	public DetalleCadenaPk getPk() {
		return pk;
	}

	public void setPk(DetalleCadenaPk pk) {
		this.pk = pk;
	}

	@Column(name="ORDEN")
	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	@Transient
    public RigCadenaValidacion getCadena() {
        return getPk().getIdCadena();
    }
     
	public void setCadena(RigCadenaValidacion cadena) {
        getPk().setIdCadena(cadena);
    }
     
	@Transient
    public RigValidacion getValidacion() {
        return getPk().getIdValidacion();
    }
     
	public void setValidacion(RigValidacion validacion) {
        getPk().setIdValidacion(validacion);
    }
	
	
}
