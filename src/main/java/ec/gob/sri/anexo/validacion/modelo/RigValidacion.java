/*
 * JPA entity for RIG_VALIDACION: one validation with a sequence-generated id, a source column and
 * a description, held in a read-only cache region. Its detail list is the inverse side of
 * DetalleCadenaPk.idValidacion, fetched lazily and with no declared order, listing the chain
 * entries that use this validation.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name="RIG_VALIDACION")
@Cache(usage=CacheConcurrencyStrategy.READ_ONLY, region="ec.gob.sri.anexo.validacion.model.RigValidacion")
public class RigValidacion implements Serializable {

	private static final long serialVersionUID = 3660927682100088489L;
	
	private long id;
	private String fuenteDeValidacion;
	private String descripcion;
	private List<RigDetalleCadenaValidacion> detalle;

	@OneToMany(fetch=FetchType.LAZY, mappedBy="pk.idValidacion")
	public List<RigDetalleCadenaValidacion> getDetalle() {
		return detalle;
	}

	public void setDetalle(List<RigDetalleCadenaValidacion> detalle) {
		this.detalle = detalle;
	}	
	

	/**
	 * The id comes from rig_seq_validacion on persist, so an unsaved instance reads 0.
	 */
	@Id @Column(name="codigo_validacion") @SequenceGenerator( name="seq_val", sequenceName="rig_seq_validacion" )
	@GeneratedValue( strategy=GenerationType.SEQUENCE, generator="seq_val" )
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * Mapping uses the getters, so the persistent property is claseDeValidacion, not the field
	 * name fuenteDeValidacion; JPQL must use claseDeValidacion, stored in column fuente.
	 */
	@Column( name="fuente" )
	public String getClaseDeValidacion() {
		return fuenteDeValidacion;
	}

	public void setClaseDeValidacion(String claseDeValidacion) {
		this.fuenteDeValidacion = claseDeValidacion;
	}

	@Column( name="descripcion" )
	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

}
