/*
 * Holds one row of the agency upload report as a plain mutable value object that
 * ReportesServiceImpl.buscar fills from each RigRegistroAnexo it finds, after replacing missing
 * text fields with "S/I" and resolving the uploading user's office. Every field is set through the
 * constructor and read through the getters, and the setters let callers change any field
 * afterwards.
 */
package ec.gob.sri.anexo.persistencia.reportes.impl;

import java.util.Date;

public class ItemReporteDeAgencia {

    /**
     * Receives the constructor's first argument, named secuencial there; buscar passes the annex
     * code of the source record.
     */
    private long codigoAnexo;
    /**
     * In rows built by buscar this is the upper-cased user code, or "S/I" when the source record
     * has none.
     */
    private String usuarioCarga;
    private String razonSocial;
    private String identificacionInformante;
    private int anio;
    private String descripcionPeriodo;
    /**
     * Total record count, copied from the source record's getTotalRegistros.
     */
    private int noRegistros;
    private String oficina;
    /**
     * The Date object is stored and returned as given, so a change made to it through one
     * reference is seen through the other.
     */
    private Date fechaCarga;
    private String codigoOperativo;

    public ItemReporteDeAgencia(long secuencial,
            String usuarioCarga,
            String razonSocial,
            String identificacionInformante,
            int anio,
            String descripcionPeriodo,
            int noRegistros,
            String oficina,
            Date fechaCarga,
            String codigoOperativo) {
        this.codigoAnexo = secuencial;
        this.usuarioCarga = usuarioCarga;
        this.razonSocial = razonSocial;
        this.identificacionInformante = identificacionInformante;
        this.anio = anio;
        this.descripcionPeriodo = descripcionPeriodo;
        this.noRegistros = noRegistros;
        this.oficina = oficina;
        this.fechaCarga = fechaCarga;
        this.codigoOperativo = codigoOperativo;
    }

    public long getCodigoAnexo() {
        return codigoAnexo;
    }

    public void setCodigoAnexo(long codigoAnexo) {
        this.codigoAnexo = codigoAnexo;
    }

    public String getUsuarioCarga() {
        return usuarioCarga;
    }

    public void setUsuarioCarga(String usuarioCarga) {
        this.usuarioCarga = usuarioCarga;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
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

    public int getNoRegistros() {
        return noRegistros;
    }

    public void setNoRegistros(int noRegistros) {
        this.noRegistros = noRegistros;
    }

    public String getOficina() {
        return oficina;
    }

    public void setOficina(String oficina) {
        this.oficina = oficina;
    }

    public Date getFechaCarga() {
        return fechaCarga;
    }

    public void setFechaCarga(Date fechaCarga) {
        this.fechaCarga = fechaCarga;
    }

    public String getCodigoOperativo() {
        return codigoOperativo;
    }

    public void setCodigoOperativo(String codigoOperativo) {
        this.codigoOperativo = codigoOperativo;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }
}
