/*
 * Maps one flattened value of a loaded file: an attribute name and value, its path, its record
 * number within a level, a parent value, an order number, and hashes for the record and its
 * sub-level, all tied to one header row. The named queries read these rows by header and path
 * pattern, either as full entities or as lightweight copies built through the four-argument
 * constructor. Two of them compare an earlier header with a later one by hash, to find records
 * present in the earlier load but absent from the later one.
 */
package ec.gob.sri.anexo.prepersistencia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Modelo de mapeo para la tabla RIG_TMP_ARCHIVO_DETALLE
 */
@Entity
@Table(name = "RIG_TMP_ARCHIVO_DETALLE")
@NamedQueries({
        // Three queries build detached copies through the four-argument constructor, so their
        // results carry only attribute, value, record number and hash. Path parameters go through
        // LIKE, so callers supply any wildcards, and between is inclusive at both ends.
        // consultarPorRutaNivel returns whole entities whose padre is strictly above the given
        // value, while consultarHijosNivel1Cabecera takes rows whose padre is 1. The two
        // dropped-record queries list distinct hashes from the earlier header, on the matching
        // path, that appear nowhere in the newer header; the subquery does not filter by path, so
        // a hash kept anywhere in the newer load counts as present.
        @NamedQuery(
                name = "RigTmpArchivoDetalle.consultarPorRutaCodOperativo",
                query = "SELECT new ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoDetalle(c.atributoDetalle, c.valorDetalle, c.numeroRegistroNivel, c.hashRegistroDetalle) " +
                        "FROM RigTmpArchivoDetalle c " +
                        "WHERE c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera and c.rutaValorDetalle like :rutaValorDetalle and c.numeroRegistroNivel between :numeroDesde and :numeroHasta " +
                        "order by c.numeroRegistroNivel,c.secuencialAnexo"),
        @NamedQuery(
                name = "RigTmpArchivoDetalle.consultarPorRutaCodOperativoNivel",
                query = "SELECT new ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoDetalle(c.atributoDetalle, c.valorDetalle, c.numeroRegistroNivel, c.hashRegistroDetalle) " +
                        "FROM RigTmpArchivoDetalle c " +
                        "WHERE c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera and c.numeroRegistroNivel=:numeroRegistroNivel and c.rutaValorDetalle like :rutaValorDetalle " +
                        " order by c.numeroRegistroNivel,c.secuencialAnexo"),
        @NamedQuery(
                name = "consultarPorRutaNivel",
                query = "SELECT c FROM RigTmpArchivoDetalle c WHERE c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera " +
                        "and c.rutaValorDetalle like :rutaValorDetalle and c.padre > :padre order by c.padre"),
        @NamedQuery(
                name = "RigTmpArchivoDetalle.consultarHijosNivel1Cabecera",
                query = "SELECT  new ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoDetalle" +
                        "(c.atributoDetalle, c.valorDetalle, c.numeroRegistroNivel, c.hashRegistroDetalle) " +
                        " FROM RigTmpArchivoDetalle c" +
                        " WHERE c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera " +
                        "and c.padre=1"),
        @NamedQuery(
                name = "consultarRegistrosEliminadosEnRecarga",
                query = "SELECT distinct c.hashRegistroDetalle FROM RigTmpArchivoDetalle c " +
                        "WHERE not exists (select p.hashRegistroDetalle from RigTmpArchivoDetalle p " +
                        "where p.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera " +
                        "and c.hashRegistroDetalle = p.hashRegistroDetalle)" +
                        "and c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabeceraAnterior " +
                        "and c.rutaValorDetalle like :rutaValorDetalle"),
        @NamedQuery(
                name = "consultarRegistrosEliminadosEnRecargaSubNivel",
                query = "SELECT distinct c.hashDetalleSubnivel FROM RigTmpArchivoDetalle c " +
                        "WHERE not exists (select p.hashDetalleSubnivel from RigTmpArchivoDetalle p " +
                        "where p.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabecera " +
                        "and c.hashDetalleSubnivel = p.hashDetalleSubnivel)" +
                        "and c.archivoCabecera.codigoTmpArchivoCabecera = :codigoCabeceraAnterior " +
                        "and c.rutaValorDetalle like :rutaValorDetalle")})

public class RigTmpArchivoDetalle implements Serializable {

    private static final long serialVersionUID = 1L;

    // Key drawn from the database sequence on persist; copies made by the four-argument
    // constructor leave it null.
    @Id
    @SequenceGenerator(name = "RIG_TMP_ARCHIVO_DETALLE_CODIGOTMPARCHIVODETALLE_GENERATOR", sequenceName = "RIG_SEQ_TMP_ARCHIVO_DETALLE")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "RIG_TMP_ARCHIVO_DETALLE_CODIGOTMPARCHIVODETALLE_GENERATOR")
    @Column(name = "CODIGO_TMP_ARCHIVO_DETALLE")
    private Long codigoArchivoDetalle;

    @Column(name = "ATRIBUTO_DETALLE")
    private String atributoDetalle;

    // Record position within its level; the range and per-level queries filter on it and sort by
    // it first.
    @Column(name = "NUMERO_REGISTRO_NIVEL")
    private Long numeroRegistroNivel;

    // Has no column annotation, so JPA maps it to a column named after the field; queries compare
    // it numerically, with 1 selecting the first-level children.
    private Long padre;

    // Matched with LIKE against caller patterns in every named query except the first-level
    // children query.
    @Column(name = "RUTA_VALOR_DETALLE")
    private String rutaValorDetalle;

    // Tie-breaker after the record number when the constructor queries sort rows.
    @Column(name = "SECUENCIAL_ANEXO")
    private Long secuencialAnexo;

    @Column(name = "VALOR_DETALLE")
    private String valorDetalle;

    // Compared across two headers to detect records dropped between loads, and also carried into
    // the lightweight copies.
    @Column(name = "HASH_REGISTRO_DETALLE")
    private String hashRegistroDetalle;

    // Sub-level counterpart of the record hash, used by the sub-level dropped-record query.
    @Column(name = "HASH_DETALLE_SUBNIVEL")
    private String hashDetalleSubnivel;

    @Column(name = "HASH_PADRE_DETALLE_SUBNIVEL")
    private String hashPadreDetalleSubnivel;

    // Owning side of the link to the header: setting this field is what writes the foreign key. It
    // is loaded lazily, so reading it needs an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CODIGO_TMP_ARCHIVO_CABECERA")
    private RigTmpArchivoCabecera archivoCabecera;


    // Not persisted; a working buffer the entity only holds, left null until a caller sets it.
    @Transient
    private StringBuffer bufferValor;

    // JPA needs a no-argument constructor to build managed instances from rows.
    public RigTmpArchivoDetalle() {
    }

    // Used by the JPQL constructor expressions. The instance is not managed, so changes to it are
    // not saved, and all its other fields stay null.
    public RigTmpArchivoDetalle(String atributoDetalle, String valorDetalle,
                                Long numeroRegistroNivel, String hashRegistroDetalle) {
        super();
        this.atributoDetalle = atributoDetalle;
        this.valorDetalle = valorDetalle;
        this.numeroRegistroNivel = numeroRegistroNivel;
        this.hashRegistroDetalle = hashRegistroDetalle;
    }

    public Long getCodigoArchivoDetalle() {
        return this.codigoArchivoDetalle;
    }

    public void setCodigoArchivoDetalle(Long codigoArchivoDetalle) {
        this.codigoArchivoDetalle = codigoArchivoDetalle;
    }

    public String getAtributoDetalle() {
        return this.atributoDetalle;
    }

    public void setAtributoDetalle(String atributoDetalle) {
        this.atributoDetalle = atributoDetalle;
    }

    public Long getNumeroRegistroNivel() {
        return this.numeroRegistroNivel;
    }

    public void setNumeroRegistroNivel(Long numeroRegistroNivel) {
        this.numeroRegistroNivel = numeroRegistroNivel;
    }

    public Long getPadre() {
        return this.padre;
    }

    public void setPadre(Long padre) {
        this.padre = padre;
    }

    public String getRutaValorDetalle() {
        return this.rutaValorDetalle;
    }

    public void setRutaValorDetalle(String rutaValorDetalle) {
        this.rutaValorDetalle = rutaValorDetalle;
    }

    public Long getSecuencialAnexo() {
        return this.secuencialAnexo;
    }

    public void setSecuencialAnexo(Long secuencialAnexo) {
        this.secuencialAnexo = secuencialAnexo;
    }

    public String getValorDetalle() {
        return this.valorDetalle;
    }

    public void setValorDetalle(String valorDetalle) {
        this.valorDetalle = valorDetalle;
    }

    public RigTmpArchivoCabecera getArchivoCabecera() {
        return archivoCabecera;
    }

    public void setArchivoCabecera(RigTmpArchivoCabecera archivoCabecera) {
        this.archivoCabecera = archivoCabecera;
    }

    public String getHashRegistroDetalle() {
        return hashRegistroDetalle;
    }

    public void setHashRegistroDetalle(String hashRegistroDetalle) {
        this.hashRegistroDetalle = hashRegistroDetalle;
    }

    public StringBuffer getBufferValor() {
        return bufferValor;
    }

    public void setBufferValor(StringBuffer bufferValor) {
        this.bufferValor = bufferValor;
    }

    public String getHashDetalleSubnivel() {
        return hashDetalleSubnivel;
    }

    public void setHashDetalleSubnivel(String hashDetalleSubnivel) {
        this.hashDetalleSubnivel = hashDetalleSubnivel;
    }

    public String getHashPadreDetalleSubnivel() {
        return hashPadreDetalleSubnivel;
    }

    public void setHashPadreDetalleSubnivel(String hashPadreDetalleSubnivel) {
        this.hashPadreDetalleSubnivel = hashPadreDetalleSubnivel;
    }

}
