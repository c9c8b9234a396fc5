/*
 * JPA entity for the rig_anexo_fase_factor table, pairing an operative code and a current phase
 * with a next phase and a numeric factor. Rows are looked up through the named query on operative
 * code plus current phase. The phase columns hold enum constant names, so the stored text must
 * match FasesAnexoEnum exactly.
 */
package ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo;

import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The query binds :codigoOperativo and :faseEstado and returns whole entities, so a caller that
 * needs the number reads it through getFactor.
 */
@Entity
@NamedQuery(name="consultarFactorPorTipoYEstadoAnexo", query="SELECT raff FROM RigAnexoFaseFactor raff WHERE raff.codigoOperativo =:codigoOperativo and raff.faseEstado =:faseEstado")
@Table(name="rig_anexo_fase_factor")
public class RigAnexoFaseFactor {

	/**
	 * The key comes from the database sequence rig_seq_anexo_fase_factor through the generator
	 * named seq_anexo_fase_factor; because it is a primitive long, an unsaved entity reads as 0,
	 * not null.
	 */
	@Id
	@SequenceGenerator(name = "seq_anexo_fase_factor", sequenceName = "rig_seq_anexo_fase_factor")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "seq_anexo_fase_factor")
	@Column(name="CODIGO_ANEXO_FASE_FACTOR", nullable=false)
	private long id;
	
	@Column(name="codigo_operativo", nullable= false)
	private String codigoOperativo;
	
	/**
	 * Stored as the enum name rather than its ordinal, so reordering FasesAnexoEnum does no harm,
	 * but renaming a constant leaves existing rows matching nothing.
	 */
	@Column(name="FASE_ANEXO", nullable= false)
	@Enumerated(EnumType.STRING)
	private FasesAnexoEnum faseEstado;

	@Column(name="FASE_ANEXO_SIGUIENTE", nullable= false)
	@Enumerated(EnumType.STRING)
	private FasesAnexoEnum faseSiguiente;
	
	@Column(nullable=false, name="factor")
	private long factor;

	
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the codigoOperativo
	 */
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	/**
	 * @param codigoOperativo the codigoOperativo to set
	 */
	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	/**
	 * @return the faseEstado
	 */
	public FasesAnexoEnum getFaseEstado() {
		return faseEstado;
	}

	/**
	 * @param faseEstado the faseEstado to set
	 */
	public void setFaseEstado(FasesAnexoEnum faseEstado) {
		this.faseEstado = faseEstado;
	}

	/**
	 * @return the faseSiguiente
	 */
	public FasesAnexoEnum getFaseSiguiente() {
		return faseSiguiente;
	}

	/**
	 * @param faseSiguiente the faseSiguiente to set
	 */
	public void setFaseSiguiente(FasesAnexoEnum faseSiguiente) {
		this.faseSiguiente = faseSiguiente;
	}

	/**
	 * @return the factor
	 */
	public long getFactor() {
		return factor;
	}

	/**
	 * @param factor the factor to set
	 */
	public void setFactor(long factor) {
		this.factor = factor;
	}
}
