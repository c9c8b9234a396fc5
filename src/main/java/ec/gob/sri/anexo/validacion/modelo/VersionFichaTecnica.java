/*
 * Maps SRI_VERSION_FICHA_TECNICA, keyed by codigoOperativo and codigoVersion through
 * VersionFichaTecnicaPk. The two named queries treat a row whose fechaHasta is null as the current
 * one, either for an operativo alone or for an operativo and version together. The dates keep only
 * the calendar day, and the xmlSchema text is declared for lazy loading. Because @Id is on the
 * getters, the provider maps every property through its getter, and the plain fields carry no
 * annotations.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SRI_VERSION_FICHA_TECNICA")
@IdClass(value = VersionFichaTecnicaPk.class)
@NamedQueries({
	// Returns every row for the operativo with a null fechaHasta; if more than one version has no
	// end date, all of them come back.
	@NamedQuery(name = "VersionFichaTecnica.findActualPorOperativo", query = "select o from VersionFichaTecnica o where o.codigoOperativo=:operativo and o.fechaHasta is null"),
	@NamedQuery(name = "VersionFichaTecnica.findActualPorOperativoVersion", query = "select o from VersionFichaTecnica o where o.codigoOperativo=:operativo and o.codigoVersion=:version and o.fechaHasta is null")	
})
public class VersionFichaTecnica {
    // No annotations here: with property access the provider ignores fields and uses the getter
    // mappings.
    private String codigoOperativo;
    private String codigoVersion;
    private Date fechaDesde;
    private String descripcion;
    private Date fechaHasta;
    private String xmlSchema;

    // The key column is marked insertable and updatable false, so the provider does not write it
    // through this property.
    @Id
    @Column(name="CODIGO_OPERATIVO", unique=false, nullable=false, insertable=false, updatable=false)
    public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	@Id
	@Column(name = "CODIGO_VERSION", unique = false, nullable = false, insertable = false, updatable = false)
	public String getCodigoVersion() {
		return codigoVersion;
	}

	public void setCodigoVersion(String codigoVersion) {
		this.codigoVersion = codigoVersion;
	}

    // TemporalType.DATE keeps only the date, so any time of day set on fechaDesde is dropped when
    // stored.
    @Column(name="FECHA_DESDE")
    @Temporal( TemporalType.DATE)
    public Date getFechaDesde() {
        return fechaDesde;
    }

    public void setFechaDesde(Date fechaDesde) {
        this.fechaDesde = fechaDesde;
    }


    @Column(name="DESCRIPCION")
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }



    // A null fechaHasta is what the named queries take to mean the version is still current.
    @Column(name="FECHA_HASTA")
    @Temporal( TemporalType.DATE)
    public Date getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(Date fechaHasta) {
        this.fechaHasta = fechaHasta;
    }


    // Lazy fetch on a basic property is only a hint under JPA, so the provider may still load the
    // schema text with the row.
    @Lob
    @Column(name = "XML_SCHEMA")
    @Basic(fetch = FetchType.LAZY)
    public String getXmlSchema() {
        return xmlSchema;
    }

    public void setXmlSchema(String xmlSchema) {
        this.xmlSchema = xmlSchema;
    }
}
