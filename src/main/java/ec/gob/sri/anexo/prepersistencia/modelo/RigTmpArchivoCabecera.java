/*
 * Maps one header row of a temporary file load, with a sequence-generated key, an annex code, a
 * date, and a deletion mark that the named query filters on. Its detail rows are reached through a
 * lazily loaded inverse list. The detail entity owns that link through its foreign key, so reading
 * the list needs an open persistence context.
 */
package ec.gob.sri.anexo.prepersistencia.modelo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Modelo de mapeo para la tabla RIG_TMP_ARCHIVO_CABECERA
 */
@Entity
@NamedQueries({
        // Both parameters must be bound, and the deletion mark is compared by plain equality, so
        // binding a null mark matches no row.
        @NamedQuery(name = "obtenerPorAnexo", query = "SELECT c FROM RigTmpArchivoCabecera c WHERE c.codigoAnexo = :codigoAnexo and c.marcaEliminacion = :marcaEliminacion")})
@Table(name = "RIG_TMP_ARCHIVO_CABECERA")
public class RigTmpArchivoCabecera implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name = "RIG_TMP_ARCHIVO_CABECERA_CODIGOTMPARCHIVOCABECERA_GENERATOR", sequenceName = "RIG_SEQ_TMP_ARCHIVO_CABECERA")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "RIG_TMP_ARCHIVO_CABECERA_CODIGOTMPARCHIVOCABECERA_GENERATOR")
    @Column(name = "CODIGO_TMP_ARCHIVO_CABECERA")
    private Long codigoTmpArchivoCabecera;

    @Column(name = "CODIGO_REGISTRO_ANEXO")
    private Long codigoAnexo;
    
    // Stored as a date only, so any time of day on the assigned Date is dropped when written.
    @Temporal(TemporalType.DATE)
    @Column(name = "FECHA_INICIO_PERSISTE")
    private Date fechaInicioPersiste;
    
    @Column(name = "MARCA_ELIMINACION")
    private String marcaEliminacion;

    // This is the inverse side: the foreign key lives in the detail's archivoCabecera field, so
    // changing this list alone writes nothing. Only refresh cascades, so persisting or removing a
    // header leaves its details untouched.
    @OneToMany(mappedBy = "archivoCabecera", fetch = FetchType.LAZY, cascade = CascadeType.REFRESH)
    private List<RigTmpArchivoDetalle> archivoDetalles;
    
    public Long getCodigoTmpArchivoCabecera() {
        return codigoTmpArchivoCabecera;
    }

    public void setCodigoTmpArchivoCabecera(Long codigoTmpArchivoCabecera) {
        this.codigoTmpArchivoCabecera = codigoTmpArchivoCabecera;
    }

    public Long getCodigoAnexo() {
        return codigoAnexo;
    }

    public void setCodigoAnexo(Long codigoAnexo) {
        this.codigoAnexo = codigoAnexo;
    }

    public Date getFechaInicioPersiste() {
        return fechaInicioPersiste;
    }

    public void setFechaInicioPersiste(Date fechaInicioPersiste) {
        this.fechaInicioPersiste = fechaInicioPersiste;
    }

    public String getMarcaEliminacion() {
        return marcaEliminacion;
    }

    public void setMarcaEliminacion(String marcaEliminacion) {
        this.marcaEliminacion = marcaEliminacion;
    }

    public List<RigTmpArchivoDetalle> getArchivoDetalles() {
        return archivoDetalles;
    }

    // Replaces the in-memory list only; each detail still needs its archivoCabecera set for the
    // link to be stored.
    public void setRigTmpArchivoDetalles(
            List<RigTmpArchivoDetalle> archivoDetalles) {
        this.archivoDetalles = archivoDetalles;
    }
}
