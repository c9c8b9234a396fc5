/*
 * JPA entity for SRI_PERIODOS, one reporting period of an operative, identified by year, operative
 * code and period number together through SriPeriodosPK. Each period has required start and end
 * dates, an optional limit date and an optional description, all three dates stored with no time
 * of day. The named queries list every period, list one operative's periods by start date, or
 * fetch by year, by year and period, or by start date, each of the last three limited to one
 * operative.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * SriPeriodosPK must hold properties matching anio, codigoOperativo and periodo by name and type
 * for find by key to work.
 */
@IdClass(SriPeriodosPK.class)
@Entity
@NamedQueries( { 
    // Parameter names differ: the query by operative binds :codigoOperativo, the rest bind
    // :operativo. findPorAnio and recuperarPeriodoPorAnioCodigoOperativo select the same rows, the
    // first with distinct, and the query named for year and month matches only an exact
    // fechaInicial.
    @NamedQuery( name = "SriPeriodos.obtenerTodos", query = "select o from SriPeriodos o" ),
    @NamedQuery( name = "SriPeriodos.recuperarPeriodosPorCodigoOperativo", query = "select o from SriPeriodos o where o.codigoOperativo=:codigoOperativo order by o.fechaInicial" ), 
    @NamedQuery( name = "SriPeriodos.findPorAnio", query = "select distinct o from SriPeriodos o where o.anio = :anio " + "and o.codigoOperativo=:operativo"), 
    @NamedQuery( name="SriPeriodos.recuperarPeriodoPorAnioCodigoPeriodoCodigoOperativo", query="select o from SriPeriodos o where o.anio = :anio " + "and o.periodo = :periodo and o.codigoOperativo=:operativo"),
    @NamedQuery( name="SriPeriodos.recuperarPeriodoPorAnioCodigoOperativo", query="select o from SriPeriodos o where o.anio = :anio " + "and o.codigoOperativo=:operativo"),
    @NamedQuery(name="SriPeriodos.recuperarPeriodoPorAnioMesCodigoOperativo", query="select o from SriPeriodos o where o.fechaInicial = :fechaInicial " + "and o.codigoOperativo=:operativo")
})
@Table(name="SRI_PERIODOS")
public class SriPeriodos implements Serializable {

    private static final long serialVersionUID = -7183938820787181777L;
    private Integer anio;
    private String codigoOperativo;
    private String descripcionPeriodo;
    private Date fechaFinal;
    private Date fechaInicial;
    private Date fechaLimite;
    private Integer periodo;

    // Key parts are wrapper types, so an unset part reads null rather than 0.
    @Id
    @Column(nullable = false)
    public Integer getAnio() {
        return anio;
    }

    public void setAnio(Integer anio) {
        this.anio = anio;
    }

    @Id
    @Column(name = "CODIGO_OPERATIVO", nullable = false)
    public String getCodigoOperativo() {
        return codigoOperativo;
    }

    public void setCodigoOperativo(String codigoOperativo) {
        this.codigoOperativo = codigoOperativo;
    }

    @Id
    @Column(nullable = false)
    public Integer getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Integer periodo) {
        this.periodo = periodo;
    }

    @Column(name = "DESCRIPCION_PERIODO")
    public String getDescripcionPeriodo() {
        return descripcionPeriodo;
    }

    public void setDescripcionPeriodo(String descripcionPeriodo) {
        this.descripcionPeriodo = descripcionPeriodo;
    }

    @Column(name = "FECHA_FINAL", nullable = false)
    @Temporal(value = TemporalType.DATE)
    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    @Column(name = "FECHA_INICIAL", nullable = false)
    @Temporal(value = TemporalType.DATE)
    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    @Column(name = "FECHA_LIMITE")
    @Temporal(value = TemporalType.DATE)
    public Date getFechaLimite() {
        return fechaLimite;
    }

    public void setFechaLimite(Date fechaLimite) {
        this.fechaLimite = fechaLimite;
    }
}
