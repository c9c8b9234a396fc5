/*
 * Serializable data holder for one record's eleven values, filled through one of three
 * constructors and then read or changed through getter and setter pairs. It holds no logic and
 * checks nothing: each setter stores its argument as given. Fields that the chosen constructor
 * does not take keep Java defaults: null for objects and 0 for the int fields.
 */
package ec.gob.sri.anexo.persistencia.modelo;

import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;

import java.io.Serializable;
import java.util.Date;

public class RigRegistroAnexoConsulta implements Serializable {

    /**
     * Java serialization compares this value when reading; a mismatch throws
     * InvalidClassException, so changing it stops instances written earlier from being read back.
     */
    private static final long serialVersionUID = 1L;
    private String codigoOperativo;
    private int anioAnexo;
    private int periodo;
    /**
     * Boxed, so it can be null. The int fields anioAnexo, periodo and prioridad cannot be null and
     * read 0 when unset.
     */
    private Long codigoAnexo;
    private EstadosCargaEnum estadoCarga;
    private Date fechaPresentacion;
    private String identificacionInformante;
    private String descripcionPeriodo;
    private String codigoTipoIdentificacion;
    /**
     * Only the eleven-argument constructor or setPrioridad sets this; otherwise it stays 0.
     */
    private int prioridad;
    /**
     * Null unless the eleven-argument constructor or setFaseAnexo supplies it.
     */
    private FasesAnexoEnum faseAnexo;

    /**
     * Eight-argument form: codigoTipoIdentificacion and faseAnexo stay null and prioridad stays 0.
     */
    public RigRegistroAnexoConsulta(String codigoOperativo, int anioAnexo, int periodo, Long codigoAnexo, EstadosCargaEnum estadoCarga, Date fechaPresentacion, String identificacionInformante, String descripcionPeriodo) {
        this.codigoOperativo = codigoOperativo;
        this.anioAnexo = anioAnexo;
        this.periodo = periodo;
        this.codigoAnexo = codigoAnexo;
        this.estadoCarga = estadoCarga;
        this.fechaPresentacion = fechaPresentacion;
        this.identificacionInformante = identificacionInformante;
        this.descripcionPeriodo = descripcionPeriodo;
       
    }

    /**
     * Nine-argument form adds codigoTipoIdentificacion; faseAnexo stays null and prioridad stays
     * 0.
     */
    public RigRegistroAnexoConsulta(String codigoOperativo, int anioAnexo, int periodo, Long codigoAnexo, EstadosCargaEnum estadoCarga, Date fechaPresentacion, String identificacionInformante, String descripcionPeriodo, String codigoTipoIdentificacion) {
        this.codigoOperativo = codigoOperativo;
        this.anioAnexo = anioAnexo;
        this.periodo = periodo;
        this.codigoAnexo = codigoAnexo;
        this.estadoCarga = estadoCarga;
        this.fechaPresentacion = fechaPresentacion;
        this.identificacionInformante = identificacionInformante;
        this.descripcionPeriodo = descripcionPeriodo;
        this.codigoTipoIdentificacion = codigoTipoIdentificacion;
    }

   
   
    
    /**
     * The only constructor that fills every instance field.
     */
    public RigRegistroAnexoConsulta(String codigoOperativo, int anioAnexo, int periodo, Long codigoAnexo, EstadosCargaEnum estadoCarga, Date fechaPresentacion, String identificacionInformante, String descripcionPeriodo, String codigoTipoIdentificacion, int prioridad, FasesAnexoEnum faseAnexo) {
        this.codigoOperativo = codigoOperativo;
        this.anioAnexo = anioAnexo;
        this.periodo = periodo;
        this.codigoAnexo = codigoAnexo;
        this.estadoCarga = estadoCarga;
        this.fechaPresentacion = fechaPresentacion;
        this.identificacionInformante = identificacionInformante;
        this.descripcionPeriodo = descripcionPeriodo;
        this.codigoTipoIdentificacion = codigoTipoIdentificacion;
        this.prioridad = prioridad;
        this.faseAnexo = faseAnexo;
    }

    public String getCodigoOperativo() {
        return codigoOperativo;
    }

    public void setCodigoOperativo(String codigoOperativo) {
        this.codigoOperativo = codigoOperativo;
    }

    public int getAnioAnexo() {
        return anioAnexo;
    }

    public void setAnioAnexo(int anioAnexo) {
        this.anioAnexo = anioAnexo;
    }

    public int getPeriodo() {
        return periodo;
    }

    public void setPeriodo(int periodo) {
        this.periodo = periodo;
    }

    
    public Long getCodigoAnexo() {
        return codigoAnexo;
    }

    public void setCodigoAnexo(Long codigoAnexo) {
        this.codigoAnexo = codigoAnexo;
    }

    public EstadosCargaEnum getEstadoCarga() {
        return estadoCarga;
    }

    public void setEstadoCarga(EstadosCargaEnum estadoCarga) {
        this.estadoCarga = estadoCarga;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it changes this
     * record too; setFechaPresentacion likewise keeps the caller's own object.
     */
    public Date getFechaPresentacion() {
        return fechaPresentacion;
    }

    public void setFechaPresentacion(Date fechaPresentacion) {
        this.fechaPresentacion = fechaPresentacion;
    }

    public String getIdentificacionInformante() {
        return identificacionInformante;
    }

    public void setIdentificacionInformante(String identificacionInformante) {
        this.identificacionInformante = identificacionInformante;
    }

    public String getDescripcionPeriodo() {
        return descripcionPeriodo;
    }

    public void setDescripcionPeriodo(String descripcionPeriodo) {
        this.descripcionPeriodo = descripcionPeriodo;
    }

    public String getCodigoTipoIdentificacion() {
        return codigoTipoIdentificacion;
    }

    public void setCodigoTipoIdentificacion(String codigoTipoIdentificacion) {
        this.codigoTipoIdentificacion = codigoTipoIdentificacion;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public FasesAnexoEnum getFaseAnexo() {
        return faseAnexo;
    }

    public void setFaseAnexo(FasesAnexoEnum faseAnexo) {
        this.faseAnexo = faseAnexo;
    }
    
}
