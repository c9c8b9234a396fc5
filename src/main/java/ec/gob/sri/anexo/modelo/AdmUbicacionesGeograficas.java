/*
 * JPA entity for geographic locations, keyed by a string code with a required description, held
 * read-write in a second-level cache region named after the class, the same region in which the
 * deployment tests expect the locations listener to be registered.
 */
package ec.gob.sri.anexo.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Ubicaciones geograficas, en la cache de segundo nivel bajo la region que registra su DAO.
 */
@Entity
@Table(name = "ADM_UBICACIONES_GEOGRAFICAS")
@NamedQueries({
	// Ordering is on the text code, which puts "0901" ahead of "1701" in the reload check of the
	// catalogue tests.
	@NamedQuery(name = "AdmUbicacionesGeograficas.obtenerTodas", query = "select o from AdmUbicacionesGeograficas o order by o.codigo")
})
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ec.gob.sri.anexo.modelo.AdmUbicacionesGeograficas")
public class AdmUbicacionesGeograficas implements Serializable {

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
