/*
 * JPA entity for the financial institution type catalogue: a string code that is the primary key,
 * a required description, and a named query that lists every row ordered by code.
 */
package ec.gob.sri.anexo.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Tipos de instituciones financieras; la clave es el codigo.
 */
@Entity
@Table(name = "ADM_TIPOS_INST_FINANCIERAS")
@NamedQueries({
	// Codes are compared as text, so for example "10" sorts ahead of "9".
	@NamedQuery(name = "AdmTiposInstitucionesFinancieras.obtenerTodas", query = "select o from AdmTiposInstitucionesFinancieras o order by o.codigo")
})
public class AdmTiposInstitucionesFinancieras implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(nullable = false)
	private String codigo;

	@Column(nullable = false)
	private String descripcion;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
