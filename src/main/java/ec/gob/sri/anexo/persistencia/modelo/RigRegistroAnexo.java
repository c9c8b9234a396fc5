/*
 * Maps each annex filing to a row of rig_registro_anexo and bundles the JPQL named queries that
 * read and update those rows. A filing is keyed by a sequence-generated code and described by
 * operative code, period, year and informant identification. It also holds the file bytes, their
 * hash, the archivoTalon text, a phase, a load state and a priority. The lookup queries filter on
 * different subsets of those descriptors and return bare columns or RigRegistroAnexoConsulta
 * objects, never whole entities; archivoAnexo is never selected. Two bulk updates change the phase
 * or the load state of one filing by its code.
 */
package ec.gob.sri.anexo.persistencia.modelo;

import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The queries below use the entity's Java field names, not column names, so renaming a field such
 * as MD5Anexo or faseAnexo means editing the query strings as well. The constructor-expression
 * queries build RigRegistroAnexoConsulta with either nine arguments or eleven, the eleven-argument
 * form adding prioridad and faseAnexo. That class therefore needs constructors whose parameter
 * types match exactly those lists in that order.
 */
@Entity
@NamedQueries({
		// The first five queries sort by fechaPresentacion descending, so the first result is the
		// newest filing for the given operative code, period, year and informant. The two
		// consultaIdYEstado queries return Object[] pairs of codigoAnexo and estadoCarga. The
		// Lista variants bind a collection for the IN clause, so rows for several informants come
		// back interleaved by date. consultarCodigoRegistroAnexo also requires a given
		// estadoCarga. consultarAnexoPorHash matches only on hash, informant and period, and
		// consultarAnexoRecarga applies no ordering.
		@NamedQuery(name = "consultarCargaSustitutiva", query = "SELECT c.estadoCarga FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo and c.identificacionInformante = :identificacionInformante order by c.fechaPresentacion desc"),
		@NamedQuery(name = "consultarCargaSustitutivaLista", query = "SELECT c.estadoCarga FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante in (:listaIdentificacionInformante) order by c.fechaPresentacion desc"),
		@NamedQuery(name = "RigRegistroAnexo.consultaIdYEstadoAnexoAnterior", query = "SELECT c.codigoAnexo, c.estadoCarga FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo and c.identificacionInformante = :identificacionInformante order by c.fechaPresentacion desc"),
		@NamedQuery(name = "RigRegistroAnexo.consultaIdYEstadoAnexoAnteriorLista", query = "SELECT c.codigoAnexo, c.estadoCarga FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante in (:listaIdentificacionInformante) order by c.fechaPresentacion desc"),
		@NamedQuery(name = "consultarCodigoRegistroAnexo", query = "SELECT c.codigoAnexo FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante and c.estadoCarga = :estadoCarga order by c.fechaPresentacion desc"),
		@NamedQuery(name = "consultarAnexoPorHash", query = "SELECT c.codigoAnexo FROM RigRegistroAnexo c "
				+ "WHERE c.MD5Anexo = :md5Anexo and c.identificacionInformante= :identificacionInformante and c.periodo= :periodo"),
		@NamedQuery(name = "consultarAnexoRecarga", query = "SELECT c.codigoAnexo FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.identificacionInformante= :identificacionInformante and c.periodo= :periodo "
				+ "and c.anioAnexo= :anioAnexo"),
		@NamedQuery(name = "consultarCamposPorTipoRucPeriodo", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante"),
		@NamedQuery(name = "consultarCamposPorTipoRuc", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante"),
		@NamedQuery(name = "consultarAnexosPorTipoRucPeriodo", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion,c.prioridad,c.faseAnexo) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante order by c.identificacionInformante,c.fechaPresentacion"),
		@NamedQuery(name = "consultarAnexosPorTipoRuc", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion, c.prioridad, c.faseAnexo) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante  order by c.identificacionInformante,c.fechaPresentacion"),
		@NamedQuery(name = "consultarAnexosPorCodigo", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion, c.prioridad, c.faseAnexo) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoAnexo= :codigoAnexo"),				
		@NamedQuery(name = "consultarAnexosPorTipoRucFase", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion,c.prioridad,c.faseAnexo) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.faseAnexo = :faseMant "
				+ "and c.identificacionInformante = :identificacionInformante order by c.identificacionInformante,c.fechaPresentacion"),
		@NamedQuery(name = "consultarAnexosPorTipoRucNoFase", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion,c.prioridad,c.faseAnexo) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.identificacionInformante = :identificacionInformante order by c.identificacionInformante,c.fechaPresentacion"),
		@NamedQuery(name = "consultarCamposPorCodigo", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoAnexo= :codigoAnexo"),
		@NamedQuery(name = "consultarCamposTalonPorTipoRucPeriodo", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.periodo = :periodo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante and c.estadoCarga in (:estadosExitosos)"),
		@NamedQuery(name = "consultarCamposTalonPorTipoRuc", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoOperativo = :codigoOperativo and c.anioAnexo = :anioAnexo "
				+ "and c.identificacionInformante = :identificacionInformante and c.estadoCarga in (:estadosExitosos)"),
		@NamedQuery(name = "consultarCamposTalonPorCodigo", query = "SELECT "
				+ "new ec.gob.sri.anexo.persistencia.modelo.RigRegistroAnexoConsulta(c.codigoOperativo, c.anioAnexo, "
				+ "c.periodo, c.codigoAnexo, c.estadoCarga, c.fechaPresentacion, c.identificacionInformante, c.descripcionPeriodo,c.codigoTipoIdentificacion) FROM RigRegistroAnexo c "
				+ "WHERE c.codigoAnexo= :codigoAnexo and c.estadoCarga in (:estadosExitosos)"),
		@NamedQuery(name = "consultarTalonPorCodigo", query = "SELECT "
				+ "c.archivoTalon FROM RigRegistroAnexo c "
				+ "WHERE c.codigoAnexo= :codigoAnexo"),
		@NamedQuery(name = "RigRegistroAnexo.modificarFaseAnexo", query = "UPDATE RigRegistroAnexo c set "
				+ "c.faseAnexo = :faseAnexo WHERE c.codigoAnexo= :codigoAnexo"),	
		@NamedQuery(name = "RigRegistroAnexo.modificarEstadoCargaAnexo", query = "UPDATE RigRegistroAnexo c set "
				+ "c.estadoCarga = :estadoCarga WHERE c.codigoAnexo= :codigoAnexo")

})

@Table(name = "rig_registro_anexo")
public class RigRegistroAnexo implements Serializable {

	private static final long serialVersionUID = 1L;

	// The primary key comes from the database sequence rig_seq_anexo through the generator
	// seq_anexo and is assigned by the provider on persist or flush. Until then getCodigoAnexo
	// returns null. No allocationSize is given, so the JPA default of 50 applies.
	@Id
	@SequenceGenerator(name = "seq_anexo", sequenceName = "rig_seq_anexo")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="seq_anexo")
	@Column(name = "codigo_registro_anexo", nullable = false)
	private Long codigoAnexo;
	
	// This column is nullable, and it is copied into every RigRegistroAnexoConsulta built by the
	// queries above.
	@Column(name = "TIPO_IDENTIFICACION")
	private String codigoTipoIdentificacion;

	// Every lookup filters on this field except those keyed by codigoAnexo or by the hash, and the
	// two updates. Unlike the other two entities, this mapping gives it no CHAR(3) definition.
	@Column(name = "codigo_operativo", nullable = false)
	private String codigoOperativo;

	// As a primitive int, an unset period is written as 0 rather than violating the not-null
	// constraint. The PorTipoRuc queries without Periodo in their name, along with the Fase and
	// NoFase queries, omit this filter and so return every period.
	@Column(name = "CODIGO_PERIODO", nullable = false)
	private int periodo;

	// Annex file content, stored as a lazily fetched LOB. No named query selects it, so lookups
	// never carry these bytes. Lazy loading of a basic field is only a hint, which the provider
	// may ignore.
	@Lob
	@Column(name = "ARCHIVO_ANEXO", nullable = false)
	@Basic(fetch = FetchType.LAZY)
	private byte[] archivoAnexo;

	// consultarAnexoPorHash compares this value as an exact string, so the stored form must match
	// the string callers bind.
	@Column(name = "md5_anexo", nullable = false)
	private String MD5Anexo;

	// Stored as the constant's name, so renaming a FasesAnexoEnum constant leaves existing rows
	// unmappable, while reordering constants does no harm. RigRegistroAnexo.modificarFaseAnexo
	// rewrites this field through a bulk UPDATE that bypasses entities already loaded, so those
	// keep the old phase until refreshed.
	@Column(name = "fase_anexo", nullable = false)
	@Enumerated(EnumType.STRING)
	private FasesAnexoEnum faseAnexo;
	
	@Column(name = "identificacion_informante", nullable = false)
	private String identificacionInformante;

	// TIMESTAMP keeps the time of day, which the ascending and descending sorts rely on to order
	// several filings made on the same day.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "fecha_presentacion", nullable = false)
	private Date fechaPresentacion;

	// Like periodo, an unset year is written as 0. consultarAnexoPorHash and the Fase and NoFase
	// queries do not filter on it.
	@Column(name = "CODIGO_ANIO", nullable = false)
	private int anioAnexo;

	@Column(name = "correo_notificacion")
	private String correoNotificacion;
	
	// Being a BigDecimal object rather than a primitive, a size that is never set stays null, and
	// the insert is rejected by the not-null column.
	@Column(name = "tamanio_archivo_anexo", nullable = false)
	private BigDecimal tamanioArchivoAnexo;
	
	// Defaults to 0 when unset. Only the eleven-argument RigRegistroAnexoConsulta queries return
	// it.
	@Column(name = "prioridad", nullable = false)
	private int prioridad;
	
	// Because it is a char[] annotated @Lob, it maps to a character LOB; it is nullable and lazily
	// fetched. consultarTalonPorCodigo reads only this column without checking estadoCarga,
	// whereas the consultarCamposTalon queries limit results to states in estadosExitosos.
	@Lob
	@Column(name = "archivo_talon")
	@Basic(fetch = FetchType.LAZY)
	private char[] archivoTalon;
	
	// Not marked not-null, but as an int it reads 0 when never set.
	@Column(name = "total_registros")
	private int totalRegistros;
	
	// Nullable and stored by constant name, like faseAnexo. The talon queries match it against a
	// bound collection of EstadosCargaEnum values, and RigRegistroAnexo.modificarEstadoCargaAnexo
	// rewrites it in bulk, bypassing entities already loaded.
	@Column(name = "estado_carga")
	@Enumerated(EnumType.STRING)
	private EstadosCargaEnum estadoCarga;
	
	// Returned inside every RigRegistroAnexoConsulta, though no query filters on it.
	@Column(name = "descripcion_periodo")
	private String descripcionPeriodo;

	// Required at insert; nothing in this class fills it, so callers must set it before
	// persisting.
	@Column(name = "codigo_usuario_carga", nullable = false)
	private String codigoUsuarioCarga;
	
	@Column(name = "CODIGO_PERSONA")
	private Long codigoPersona;
	
	@Column(name = "CODIGO_ESTRUCTURA_ORGANIZACION")
	private String codigoEstructuraOrganizacional;

	public Long getCodigoAnexo() {
		return codigoAnexo;
	}

	public void setCodigoAnexo(Long codigoAnexo) {
		this.codigoAnexo = codigoAnexo;
	}

	public int getPeriodo() {
		return periodo;
	}

	public void setPeriodo(int periodo) {
		this.periodo = periodo;
	}

	public BigDecimal getTamanioArchivoAnexo() {
		return tamanioArchivoAnexo;
	}

	public void setTamanioArchivoAnexo(BigDecimal tamanioArchivoAnexo) {
		this.tamanioArchivoAnexo = tamanioArchivoAnexo;
	}

	public String getCodigoTipoIdentificacion() {
		return codigoTipoIdentificacion;
	}

	public void setCodigoTipoIdentificacion(String codigoTipoIdentificacion) {
		this.codigoTipoIdentificacion = codigoTipoIdentificacion;
	}

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	// Returns the held array, not a copy, so changing its contents changes this entity's file
	// content.
	public byte[] getArchivoAnexo() {
		return archivoAnexo;
	}

	public void setArchivoAnexo(byte[] archivoAnexo) {
		this.archivoAnexo = archivoAnexo;
	}

	public String getMD5Anexo() {
		return MD5Anexo;
	}

	// The parameter is spelled mD5Anexo, so the plain assignment reaches the field MD5Anexo
	// without needing this.
	public void setMD5Anexo(String mD5Anexo) {
		MD5Anexo = mD5Anexo;
	}

	public FasesAnexoEnum getFaseAnexo() {
		return faseAnexo;
	}

	public void setFaseAnexo(FasesAnexoEnum faseAnexo) {
		this.faseAnexo = faseAnexo;
	}

	public String getIdentificacionInformante() {
		return identificacionInformante;
	}

	public void setIdentificacionInformante(String identificacionInformante) {
		this.identificacionInformante = identificacionInformante;
	}

	public Date getFechaPresentacion() {
		return fechaPresentacion;
	}

	public void setFechaPresentacion(Date fechaPresentacion) {
		this.fechaPresentacion = fechaPresentacion;
	}

	public int getAnioAnexo() {
		return anioAnexo;
	}

	public void setAnioAnexo(int anioAnexo) {
		this.anioAnexo = anioAnexo;
	}
	
	public String getCorreoNotificacion() {
		return correoNotificacion;
	}
	
	public void setCorreoNotificacion(String correoNotificacion) {
		this.correoNotificacion = correoNotificacion;
	}
	public int getPrioridad() {
		return prioridad;
	}
	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}
	// Returns the held array itself, so edits to it change this entity's archivoTalon value.
	public char[] getArchivoTalon() {
		return archivoTalon;
	}
	public void setArchivoTalon(char[] archivoTalon) {
		this.archivoTalon = archivoTalon;
	}
	public int getTotalRegistros() {
		return totalRegistros;
	}
	public void setTotalRegistros(int totalRegistros) {
		this.totalRegistros = totalRegistros;
	}
	public EstadosCargaEnum getEstadoCarga() {
		return estadoCarga;
	}

	public void setEstadoCarga(EstadosCargaEnum estadoCarga) {
		this.estadoCarga = estadoCarga;
	}

	public String getDescripcionPeriodo() {
		return descripcionPeriodo;
	}

	public void setDescripcionPeriodo(String descripcionPeriodo) {
		this.descripcionPeriodo = descripcionPeriodo;
	}
	public String getCodigoUsuarioCarga() {
    	return codigoUsuarioCarga;
	}
	public void setCodigoUsuarioCarga(String codigoUsuarioCarga) {
		this.codigoUsuarioCarga = codigoUsuarioCarga;
	}
	public Long getCodigoPersona() {
		return codigoPersona;
	}

	public void setCodigoPersona(Long codigoPersona) {
		this.codigoPersona = codigoPersona;
	}

	public String getCodigoEstructuraOrganizacional() {
		return codigoEstructuraOrganizacional;
	}
	public void setCodigoEstructuraOrganizacional(String codigoEstructuraOrganizacional) {
		this.codigoEstructuraOrganizacional = codigoEstructuraOrganizacional;
	}	
}
