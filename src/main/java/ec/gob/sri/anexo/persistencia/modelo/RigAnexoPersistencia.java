/*
 * JPA entity for table RIG_ANEXO_PERSISTENCIA_IMPL that pairs each operative code with a
 * CLASE_IMPL_PERSISTENCIA string and a description, exposed only through getters and setters.
 */
package ec.gob.sri.anexo.persistencia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RIG_ANEXO_PERSISTENCIA_IMPL")
public  class RigAnexoPersistencia implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The operative code is the primary key, so each code has at most one row; it has no
	 * generator, so callers set it before persisting.
	 */
	@Id
	@Column(name = "CODIGO_OPERATIVO", nullable = false, columnDefinition = "CHAR(3)")
	private String codigoOperativo;
	@Column(name = "CLASE_IMPL_PERSISTENCIA")
	private String claseImplPersistencia;
	
	private String descripcion;
	
	public String getCodigoOperativo() {
		return codigoOperativo;
	}
	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}
	public String getClaseImplPersistencia() {
		return claseImplPersistencia;
	}
	public void setClaseImplPersistencia(String claseImplPersistencia) {
		this.claseImplPersistencia = claseImplPersistencia;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
