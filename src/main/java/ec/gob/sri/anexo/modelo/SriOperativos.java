/*
 * JPA entity for SRI_OPERATIVOS rows, mapped by field annotations and keyed by the string
 * codigoOperativo. One named query loads every row, unordered; the other returns only
 * descripcionOperativo as a String for a given :codigoOperativo, so it yields at most one value.
 */
package ec.gob.sri.anexo.modelo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@NamedQueries({
        @NamedQuery(name = "SriOperativos.obtenerTodos", query = "select o from SriOperativos o"),
        @NamedQuery(name = "consultarDescTipoAnexo", query = "SELECT c.descripcionOperativo FROM SriOperativos c " +
                "WHERE c.codigoOperativo = :codigoOperativo")
})

@Table(name = "SRI_OPERATIVOS")
public class SriOperativos {

    // Field access: JPA reads and writes these fields directly rather than through the accessors
    // below, and with no equals or hashCode override instances compare by identity.
    @Id
    @Column(name = "CODIGO_OPERATIVO")
    private String codigoOperativo;
    // Integer rather than int, so a null column value maps to null instead of failing.
    @Column(name = "CODIGO_PERIODICIDAD")
    private Integer codigoPeriodicidad;
    @Column(name = "DESCRIPCION_OPERATIVO")
    private String descripcionOperativo;
    @Column(name = "ESTADO_OPERATIVO")
    private String estadoOperativo;

    public String getCodigoOperativo() {
        return codigoOperativo;
    }

    public void setCodigoOperativo(String codigoOperativo) {
        this.codigoOperativo = codigoOperativo;
    }

    public Integer getCodigoPeriodicidad() {
        return codigoPeriodicidad;
    }

    public void setCodigoPeriodicidad(Integer codigoPeriodicidad) {
        this.codigoPeriodicidad = codigoPeriodicidad;
    }

    public String getDescripcionOperativo() {
        return descripcionOperativo;
    }

    public void setDescripcionOperativo(String descripcionOperativo) {
        this.descripcionOperativo = descripcionOperativo;
    }

    public String getEstadoOperativo() {
        return estadoOperativo;
    }

    public void setEstadoOperativo(String estadoOperativo) {
        this.estadoOperativo = estadoOperativo;
    }


}
