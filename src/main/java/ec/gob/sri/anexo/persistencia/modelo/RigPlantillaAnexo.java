/*
 * JPA entity for rig_plantilla_anexo rows, each linking a plantilla code to a three-character
 * operative code and a seven-character type description. It also defines one named query that
 * looks up plantilla codes by those two values.
 */
package ec.gob.sri.anexo.persistencia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * consultarPlantilla returns Long codes, not entities, and both parameters must be bound. No
 * uniqueness is declared on the pair, so a call can yield several codes or an empty list.
 */
@Entity
@NamedQuery(name = "consultarPlantilla", query = "SELECT c.codigoPlantilla FROM RigPlantillaAnexo c "
		+ "WHERE c.codigoOperativo = :codigoOperativo and c.tipoDescripcionPlantilla = :tipoDescripcionPlantilla")
@Table(name = "rig_plantilla_anexo")
public class RigPlantillaAnexo  implements Serializable  {

	private static final long serialVersionUID = 1L;
	/**
	 * The key has no generator, so it must be assigned before the entity is persisted.
	 */
	@Id
	@Column(name = "codigo_plantilla_anexo", nullable = false)
	private Long codigoPlantilla;

	@Column(name = "codigo_operativo", nullable = false, columnDefinition = "CHAR(3)")
	private String codigoOperativo;

	/**
	 * Declared as a fixed-width CHAR(7) column that cannot be null.
	 */
	@Column(name = "tipo_descripcion_plantilla", nullable = false, columnDefinition = "CHAR(7)")
	private String tipoDescripcionPlantilla;

	@Column(name = "descripcion")
	private String descripcion;

	public Long getCodigoPlantilla() {
		return codigoPlantilla;
	}

	public void setCodigoPlantilla(Long codigoPlantilla) {
		this.codigoPlantilla = codigoPlantilla;
	}

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	public String getTipoDescripcionPlantilla() {
		return tipoDescripcionPlantilla;
	}

	public void setTipoDescripcionPlantilla(String tipoDescripcionPlantilla) {
		this.tipoDescripcionPlantilla = tipoDescripcionPlantilla;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
