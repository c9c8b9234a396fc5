/*
 * JPA entity for RIG_CADENA_VALIDACION: a validation chain with a sequence-generated id, looked up
 * by operative code and phase, and optionally by route, through the two named queries. Its list of
 * RigDetalleCadenaValidacion rows is the inverse side of the detail key's chain reference, loaded
 * lazily and sorted by each detail's orden, so reading it outside an open persistence context can
 * fail. Rows sit in a read-only second-level cache region.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@NamedQueries({
		// Both queries bind :codigo and :fase, and the second also binds :ruta; the first applies
		// no route filter.
		@NamedQuery(name = "RigCadenaValidacion.findCadenaDeValidacionByTipoyFase", query = "select r from RigCadenaValidacion r where r.codigoOperativo=:codigo and r.fase=:fase"),
		@NamedQuery(name = "RigCadenaValidacion.findCadenaValidacionByCodigoOperativoyFaseyRuta", query = "select r from RigCadenaValidacion r  where r.codigoOperativo=:codigo and r.fase=:fase and  r.ruta=:ruta") })
@Cache(usage= CacheConcurrencyStrategy.READ_ONLY, region="ec.gob.sri.anexo.validacion.modelo.RigCadenaValidacion")
@Table(name="RIG_CADENA_VALIDACION")
public class RigCadenaValidacion implements Serializable {

	private static final long serialVersionUID = -6631339721049350333L;

	private long id;
	private String codigoOperativo;
	private String ruta;
	private String fase;

	@Transient
	private List<RigDetalleCadenaValidacion> detalle;

	@Column(name="ruta", nullable=false)
	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	// mappedBy reaches through the embedded key to DetalleCadenaPk.idCadena, so the join column
	// lives on the detail table and adding to this list alone stores no link.
	@OneToMany(fetch=FetchType.LAZY, mappedBy="pk.idCadena")
	@OrderBy(value="orden")
	public List<RigDetalleCadenaValidacion> getDetalle() {
		return detalle;
	}

	public void setDetalle(List<RigDetalleCadenaValidacion> detalle) {
		this.detalle = detalle;
	}

	// The value comes from the rig_seq_cadena_val sequence on persist; as a primitive long, an
	// unsaved chain reads 0.
	@Id
	@Column (name="CODIGO_CADENA_VALIDACION", nullable=false)
	@SequenceGenerator(name="seq_cadena", sequenceName="rig_seq_cadena_val")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="seq_cadena")
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Column(name="codigo_operativo")
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	@Column(name="fase")
	public String getFase() {
		return fase;
	}

	public void setFase(String fase) {
		this.fase = fase;
	}

}
