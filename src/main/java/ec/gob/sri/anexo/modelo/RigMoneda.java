/*
 * JPA entity for rows of RIG_MID_MONEDA, mapped through its getters (the @Id sits on a getter, so
 * property access is used) and kept in Hibernate's second-level cache with read-write concurrency.
 * Rows are read through three named queries: all rows ordered by monedaSuperBancos, a lookup by
 * that code, and a search on the upper-cased descripcion. The id comes from a database sequence,
 * while equality and hashing rest only on monedaSuperBancos.
 */
package ec.gob.sri.anexo.modelo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "RIG_MID_MONEDA")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@NamedQueries({
        @NamedQuery(name = "RigMoneda.findAll", query = "select o from RigMoneda o order by o.monedaSuperBancos"),
        @NamedQuery(name = "RigMoneda.findMonedaWithCache", query = "select o from RigMoneda o where o.monedaSuperBancos=:codigoMoneda"),
        @NamedQuery(name = "RigMoneda.buscarPorDescripcion", query = "select o from RigMoneda o where upper(o.descripcion) like :descripcion order by o.monedaSuperBancos")})
public class RigMoneda implements Serializable {

    private static final long serialVersionUID = 8463005739023948356L;
    // Left null on new instances and filled from the sequence when the entity is persisted.
    private Integer codigoMidMoneda;
    private String monedaSuperBancos;
    private String descripcion;
    private Date fechaIncio;
    private Date fechaFin;

    // No-argument constructor that JPA uses to build an instance before filling it through the
    // setters.
    public RigMoneda() {

    }

    // Leaves fechaFin null, which the nullable FECHA_FIN column accepts, whereas FECHA_INCIO is
    // declared not null, so fechaIncio has to be given.
    public RigMoneda(Integer codigoMidMoneda, String monedaSuperBancos, String descripcion, Date fechaIncio) {
        this.codigoMidMoneda = codigoMidMoneda;
        this.monedaSuperBancos = monedaSuperBancos;
        this.descripcion = descripcion;
        this.fechaIncio = fechaIncio;
    }

    public RigMoneda(Integer codigoMidMoneda, String monedaSuperBancos, String descripcion, Date fechaIncio,
                     Date fechaFin) {
        this.codigoMidMoneda = codigoMidMoneda;
        this.monedaSuperBancos = monedaSuperBancos;
        this.descripcion = descripcion;
        this.fechaIncio = fechaIncio;
        this.fechaFin = fechaFin;
    }

    // allocationSize = 1 makes each insert take the next sequence value directly, with no block of
    // ids reserved in memory; precision 3 declares the column for at most three digits.
    @Id
    @Column(name = "CODIGO_MID_MONEDA", unique = true, nullable = false, precision = 3, scale = 0)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "rig_seq_mid_moneda")
    @SequenceGenerator(name = "rig_seq_mid_moneda", sequenceName = "RIG_SEQ_MID_MONEDA", allocationSize = 1)
    public Integer getCodigoMidMoneda() {
        return this.codigoMidMoneda;
    }

    public void setCodigoMidMoneda(Integer codigoMidMoneda) {
        this.codigoMidMoneda = codigoMidMoneda;
    }

    @Column(name = "MONEDA_SUPER_BANCOS", nullable = false, length = 3)
    public String getMonedaSuperBancos() {
        return this.monedaSuperBancos;
    }

    public void setMonedaSuperBancos(String monedaSuperBancos) {
        this.monedaSuperBancos = monedaSuperBancos;
    }

    @Column(name = "DESCRIPCION", nullable = false, length = 250)
    public String getDescripcion() {
        return this.descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // TemporalType.DATE keeps only the calendar day, so any time of day set on fechaIncio is not
    // stored in the column.
    @Temporal(TemporalType.DATE)
    @Column(name = "FECHA_INCIO", nullable = false, length = 7)
    public Date getFechaIncio() {
        return this.fechaIncio;
    }

    public void setFechaIncio(Date fechaIncio) {
        this.fechaIncio = fechaIncio;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "FECHA_FIN", length = 7)
    public Date getFechaFin() {
        return this.fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when the other's monedaSuperBancos is non-null and matches
        // this one's; the id, descripcion and dates are ignored. An instance with a null code is
        // equal only to itself. hashCode follows the same code.
        if (obj == this)
            return true;
        if (obj instanceof RigMoneda) {
            RigMoneda tmp = (RigMoneda) obj;
            if (tmp.getMonedaSuperBancos() != null && tmp.getMonedaSuperBancos().equals(monedaSuperBancos))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0; because equals and hashing read the mutable monedaSuperBancos,
        // changing it while the instance sits in a hash-based collection leaves it filed under its
        // old hash.
        return monedaSuperBancos == null ? 0 : monedaSuperBancos.hashCode();
    }
}
