package ec.gob.sri.anexo.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The key is the string codigo, which matches the String ID type of IAdmIFISDAO.
 */
@Entity
@Table(name = "ADM_INSTITUCIONES_FINANCIERAS")
@NamedQueries({
		// obtenerTodos and findByCodigoSuperBancos return only rows with activo 'S'. buscarTodas
		// and buscarPorDescripcion also include inactive rows. buscarPorDescripcion compares
		// upper(descripcion) with LIKE against the parameter as given, so the caller must
		// upper-case it and add the wildcards.
		@NamedQuery(name = "AdmInstitucionesFinancieras.obtenerTodos", query = "select o from AdmInstitucionesFinancieras o where o.activo='S' order by o.codigo"),
		@NamedQuery(name = "AdmInstitucionesFinancieras.buscarTodas", query = "select o from AdmInstitucionesFinancieras o order by o.codigo"),
		@NamedQuery(name = "AdmInstitucionesFinancieras.buscarPorDescripcion", query = "select o from AdmInstitucionesFinancieras o where upper(o.descripcion) like :descripcion order by o.codigo"),
		@NamedQuery(name = "AdmInstitucionesFinancieras.findByCodigoSuperBancos", query = "select o from AdmInstitucionesFinancieras o where o.codigoIfiSuperBancos=:codigo and o.activo='S'") })
public class AdmInstitucionesFinancieras implements Serializable {

	private static final long serialVersionUID = -4099913300072556424L;

	/**
	 * codigo Identificador del banco en ADM_INSTITUCIONES_FINANCIERAS
	 */
	@Id
	@Column(nullable = false)
	private String codigo;

	/**
	 * codigoIfiSuperBancos Identificador del ifi proporcionado por super de bancos
	 */
	@Column(name = "CODIGO_IFI_SUPER_BANCOS")
	private Integer codigoIfiSuperBancos;


	@Column(nullable = false)
	private String descripcion;

	// The named queries compare this value only with 'S'. Any other value counts as inactive.
	@Column(nullable = false)
	private String activo;

	// Without @Column this maps to a column of the same name under default naming.
	private String abreviacion;

	@Column(nullable = false)
	private String convenio;

	@Column(name = "NUMERO_RUC", nullable = false)
	private String numeroRuc;

	@Column(name = "TIPO_INSTITUCION_FINANCIERA", nullable = false)
	private String tipoInstitucionFinanciera;

	// Nullable, like codigoBancoCentral and the two Integer codes. Callers must handle null.
	@Column(name = "CODIGO_DECLARACION")
	private String codigoDeclaracion;

	@Column(name = "CODIGO_BANCO_CENTRAL")
	private String codigoBancoCentral;

	/**
	 * codigoBancoAduana Identificador del banco en ADUANAS
	 */
	@Column(name = "CODIGO_BANCO_ADUANA")
	private Integer codigoBancoAduana;

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @param descripcion
	 *            the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @return the activo
	 */
	public String getActivo() {
		return activo;
	}

	/**
	 * @param activo
	 *            the activo to set
	 */
	public void setActivo(String activo) {
		this.activo = activo;
	}

	/**
	 * @return the abreviacion
	 */
	public String getAbreviacion() {
		return abreviacion;
	}

	/**
	 * @param abreviacion
	 *            the abreviacion to set
	 */
	public void setAbreviacion(String abreviacion) {
		this.abreviacion = abreviacion;
	}

	/**
	 * @return the convenio
	 */
	public String getConvenio() {
		return convenio;
	}

	/**
	 * @param convenio
	 *            the convenio to set
	 */
	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}

	/**
	 * @return the numeroRuc
	 */
	public String getNumeroRuc() {
		return numeroRuc;
	}

	/**
	 * @param numeroRuc
	 *            the numeroRuc to set
	 */
	public void setNumeroRuc(String numeroRuc) {
		this.numeroRuc = numeroRuc;
	}

	/**
	 * @return the tipoInstitucionFinanciera
	 */
	public String getTipoInstitucionFinanciera() {
		return tipoInstitucionFinanciera;
	}

	/**
	 * @param tipoInstitucionFinanciera
	 *            the tipoInstitucionFinanciera to set
	 */
	public void setTipoInstitucionFinanciera(String tipoInstitucionFinanciera) {
		this.tipoInstitucionFinanciera = tipoInstitucionFinanciera;
	}

	/**
	 * @return the codigoDeclaracion
	 */
	public String getCodigoDeclaracion() {
		return codigoDeclaracion;
	}

	/**
	 * @param codigoDeclaracion
	 *            the codigoDeclaracion to set
	 */
	public void setCodigoDeclaracion(String codigoDeclaracion) {
		this.codigoDeclaracion = codigoDeclaracion;
	}

	// A String, unlike codigoBancoAduana and codigoIfiSuperBancos, which are Integer.
	public String getCodigoBancoCentral() {
		return codigoBancoCentral;
	}

	public void setCodigoBancoCentral(String codigoBancoCentral) {
		this.codigoBancoCentral = codigoBancoCentral;
	}

	/**
	 * @return the codigoBancoAduana
	 */
	public Integer getCodigoBancoAduana() {
		return codigoBancoAduana;
	}

	/**
	 * @param codigoBancoAduana
	 *            the codigoBancoAduana to set
	 */
	public void setCodigoBancoAduana(Integer codigoBancoAduana) {
		this.codigoBancoAduana = codigoBancoAduana;
	}

	/**
	 * @return the codigoIfiSuperBancos
	 */
	public Integer getCodigoIfiSuperBancos() {
		return codigoIfiSuperBancos;
	}

	/**
	 * @param codigoIfiSuperBancos
	 *            the codigoIfiSuperBancos to set
	 */
	public void setCodigoIfiSuperBancos(Integer codigoIfiSuperBancos) {
		// findByCodigoSuperBancos takes an int, so rows with a null code here can never match it.
		this.codigoIfiSuperBancos = codigoIfiSuperBancos;
	}


}
