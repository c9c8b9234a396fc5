package ec.gob.sri.anexo.modelo;

import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The table holds both errors and warnings, as its name RIG_ANEXO_ERROR_ADVERTENCIA shows.
 */
@Entity
@Table(name = "RIG_ANEXO_ERROR_ADVERTENCIA")
@NamedQueries({
	// These queries follow periodo into its periodo, anio and codigoOperativo fields, so renaming
	// those in SriPeriodos breaks them. findPorInformanteTodosPeriodos drops the period filter to
	// cover every period of the year. findPorCodigoRegistroAnexo returns every row of one anexo
	// group.
	@NamedQuery(name = "RigAnexoError.obtenerTodos", query = "select o from RigAnexoError o order by o.fechaError"),
	@NamedQuery(name = "RigAnexoError.findPorInformantePeriodo", query = "select o from RigAnexoError o where o.identificacion=:informante and o.periodo.periodo=:periodo and o.periodo.anio=:anio and o.periodo.codigoOperativo=:codigoOperativo"),
	@NamedQuery(name = "RigAnexoError.findPorInformanteTodosPeriodos", query = "select o from RigAnexoError o where o.identificacion=:informante and o.periodo.anio=:anio and o.periodo.codigoOperativo=:codigoOperativo"),
	@NamedQuery(name = "RigAnexoError.findPorCodigo", query = "select o from RigAnexoError o where o.codigoAnexoError=:codigo"),
	@NamedQuery(name = "RigAnexoError.findPorCodigoRegistroAnexo", query = "select o from RigAnexoError o where o.codigoRegistroAnexo=:codigoRegistroAnexo") })
public class RigAnexoError implements Serializable {

	private static final long	serialVersionUID	= -6058943235802791521L;

	/**
	 * codigoAnexoError Identificador del registro
	 */
	@Id 
    @Column(name= "CODIGO_ANEXO_ERROR_ADVERTENCIA", nullable = false)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "rig_anexo_error_sequence")
    @SequenceGenerator(name = "rig_anexo_error_sequence", sequenceName = "RIG_SEQ_ANEXO_ERROR", allocationSize = 1)
    private Long codigoAnexoError;

	/**
	 * codigoRegistroAnexo Identificador del anexo el cual se considerara como grupo de anexos
	 */
	@Column(name="CODIGO_REGISTRO_ANEXO", nullable = false)
	private Long codigoRegistroAnexo;

	/**
	 * codigoPersona Identificador de la informante
	 */
	@Column(name="CODIGO_PERSONA", nullable = false)
	private Long codigoPersona;

	/**
	 * codigoTipoIdentificacion Tipo de identificacion del informante del anexo
	 */
	@Column(name="CODIGO_TIPO_IDENTIFICACION", nullable = false)
	private String codigoTipoIdentificacion;

	/**
	 * identificacion Identificacion del informante del anexo
	 */
	@Column(name="IDENTIFICACION", nullable = false)
	private String identificacion;

	/**
	 * codigoUsuarioCarga Codigo del usuario que genera el anexo
	 */
	@Column(name="CODIGO_USUARIO_CARGA", nullable = false)
	private String codigoUsuarioCarga;

	/**
	 * fechaError Fecha en la que se genero el registro
	 */
	@Column(name="FECHA_GENERACION", nullable = false)
	private Date fechaError;

	/**
	 * archivoError Archivo que corresponde al archivo de errores y advertencias
	 */
	@Lob
	@Column(name="ARCHIVO_ERROR_ADVERTENCIA")
	@Basic(fetch = FetchType.LAZY)
	private Blob archivoError;

    // EAGER loads the related SriPeriodos with every error row, including rows from the list
    // queries.
    @ManyToOne(fetch=FetchType.EAGER)
	@JoinColumns( {
			// The foreign key has three parts. CODIGO_PERIODO maps to PERIODO and CODIGO_ANIO maps
			// to ANIO, and all three must match the key columns of SriPeriodos.
			@JoinColumn(name = "CODIGO_OPERATIVO", referencedColumnName = "CODIGO_OPERATIVO"),
			@JoinColumn(name = "CODIGO_PERIODO", referencedColumnName = "PERIODO"),
			@JoinColumn(name = "CODIGO_ANIO", referencedColumnName = "ANIO")})
	private SriPeriodos	periodo;
    
    

	// JPA requires the public no-argument constructor to build instances from rows.
	public RigAnexoError() {
		super();
	}

	/**
	 * @return the codigoAnexoError
	 */
	public Long getCodigoAnexoError() {
		// The value is null until persist. It is then taken from RIG_SEQ_ANEXO_ERROR one value per
		// insert (allocationSize 1), so no ids are reserved ahead.
		return codigoAnexoError;
	}

	/**
	 * @param codigoAnexoError the codigoAnexoError to set
	 */
	public void setCodigoAnexoError(Long codigoAnexoError) {
		this.codigoAnexoError = codigoAnexoError;
	}

	/**
	 * @return the codigoPersona
	 */
	public Long getCodigoPersona() {
		return codigoPersona;
	}

	/**
	 * @param codigoPersona the codigoPersona to set
	 */
	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	/**
	 * @return the codigoTipoIdentificacion
	 */
	public String getCodigoTipoIdentificacion() {
		return codigoTipoIdentificacion;
	}

	/**
	 * @param codigoTipoIdentificacion the codigoTipoIdentificacion to set
	 */
	public void setCodigoTipoIdentificacion(String codigoTipoIdentificacion) {
		this.codigoTipoIdentificacion = codigoTipoIdentificacion;
	}

	/**
	 * @return the identificacion
	 */
	public String getIdentificacion() {
		return identificacion;
	}

	/**
	 * @param identificacion the identificacion to set
	 */
	public void setIdentificacion(String identificacion) {
		this.identificacion = identificacion;
	}

	/**
	 * @return the codigoUsuarioCarga
	 */
	public String getCodigoUsuarioCarga() {
		return codigoUsuarioCarga;
	}

	/**
	 * @param codigoUsuarioCarga the codigoUsuarioCarga to set
	 */
	public void setCodigoUsuarioCarga(String codigoUsuarioCarga) {
		this.codigoUsuarioCarga = codigoUsuarioCarga;
	}

	/**
	 * @return the fechaError
	 */
	public Date getFechaError() {
		return fechaError;
	}

	/**
	 * @param fechaError the fechaError to set
	 */
	public void setFechaError(Date fechaError) {
		this.fechaError = fechaError;
	}

	/**
	 * @return the archivoError
	 */
	public Blob getArchivoError() {
		// LAZY on a basic field is only a hint, so the provider may still load the Blob together
		// with the row.
		return archivoError;
	}

	/**
	 * @param archivoError the archivoError to set
	 */
	public void setArchivoError(Blob archivoError) {
		this.archivoError = archivoError;
	}

	/**
	 * @return the codigoRegistroAnexo
	 */
	public Long getCodigoRegistroAnexo() {
		return codigoRegistroAnexo;
	}

	/**
	 * @param codigoRegistroAnexo the codigoRegistroAnexo to set
	 */
	public void setCodigoRegistroAnexo(Long codigoRegistroAnexo) {
		this.codigoRegistroAnexo = codigoRegistroAnexo;
	}

	/**
	 * @return the periodo
	 */
	public SriPeriodos getPeriodo() {
		return periodo;
	}

	/**
	 * @param periodo the periodo to set
	 */
	public void setPeriodo(SriPeriodos periodo) {
		// This sets all three foreign key columns at once, from the given period's key.
		this.periodo = periodo;
	}

    @Override
    public String toString() {
        // This prints the Blob's own toString, not its content, and calls toString on the eagerly
        // loaded periodo.
        return "RigAnexoError [codigoAnexoError=" + codigoAnexoError
                + ", codigoRegistroAnexo=" + codigoRegistroAnexo
                + ", codigoPersona=" + codigoPersona
                + ", codigoTipoIdentificacion=" + codigoTipoIdentificacion
                + ", identificacion=" + identificacion
                + ", codigoUsuarioCarga=" + codigoUsuarioCarga + ", fechaError="
                + fechaError + ", archivoError=" + archivoError + ", periodo="
                + periodo + "]";
    }

	

}
