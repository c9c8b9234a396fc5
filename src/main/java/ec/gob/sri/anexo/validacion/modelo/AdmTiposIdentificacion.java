/*
 * JPA entity mapped to ADM_TIPOS_IDENTIFICACION, keyed by the identification code column, with an
 * optional abbreviation and a required description.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@NamedQueries({
	// Sorted by description, not by code, so the order follows the visible text.
	@NamedQuery(name="AdmTiposIdentificacion.obtenerTodos", query="select a from AdmTiposIdentificacion a order by a.descripcion")
})
@Table(name="ADM_TIPOS_IDENTIFICACION")
public class AdmTiposIdentificacion implements Serializable {

	private static final long serialVersionUID = 5330001758902594603L;

	// No generator is declared, so the code must be assigned before persisting; because equals and
	// hashCode are not overridden, two instances with the same code are unequal unless they are
	// the same object.
	@Id
	@Column(name="CODIGO_IDENTIFICACION", nullable=false)
	private String codigoIdentificacion;

	@Column(name="ABREVIACION")
	private String abreviacion;

        @Column(name="DESCRIPCION", nullable=false)
	private String descripcion;

        public String getCodigoIdentificacion() {
            return codigoIdentificacion;
        }

        public void setCodigoIdentificacion(String codigoIdentificacion) {
            this.codigoIdentificacion = codigoIdentificacion;
        }

        public String getAbreviacion() {
            return abreviacion;
        }

        public void setAbreviacion(String abreviacion) {
            this.abreviacion = abreviacion;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }
        
         
}
