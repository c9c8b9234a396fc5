package ec.gob.sri.anexo.prepersistencia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Entity que representa la configuracion de las claves para el nivel detalle y subnivel de los negocios.- 
 * 
 */

@Entity
@NamedQueries({
	// Exact match on operative code; an unknown code yields an empty list.
	@NamedQuery(name="obtenerPorCodigoOperativo", query="Select ac from RigAnexoClaves ac where ac.codigoOperativo=:codigoOperativo")
})

@Table(name="RIG_ANEXO_PREPERSI_CLAVE")
public class RigAnexoClaves implements Serializable {
	private static final long serialVersionUID = 1L;

	// Key is drawn from the database sequence on persist, so it stays null until then.
	@Id
	@SequenceGenerator(name="RIG_ANEXO_PREPERSI_CLAVES_CODIGOANEXOPREPERSICLAVES_GENERATOR", sequenceName="RIG_SEQ_ANEXO_PREPERSI_CLAVES")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="RIG_ANEXO_PREPERSI_CLAVES_CODIGOANEXOPREPERSICLAVES_GENERATOR")
	@Column(name="CODIGO_ANEXO_PREPERSI_CLAVE")
	private Long codigoAnexoPrepersiClaves;

	// Raw key configuration text for the detail level, stored as one string.
	@Column(name="CLAVE_NIVEL_DETALLE" )
	private String clavesNivelDetalle;

	@Column(name="CODIGO_OPERATIVO" )
	private String codigoOperativo;

	@Column(name="DESCRIPCION" )
	private String descripcion;

	// Stored as text although the DAO handles levels as long values; callers must convert.
	@Column(name="NIVEL_DETALLE")
	private String nivelDetalle;

	
	public RigAnexoClaves() {
		// Constructor Vacio
	}

	/**
	 * @return the codigoAnexoPrepersiClaves
	 */
	public Long getCodigoAnexoPrepersiClaves() {
		return codigoAnexoPrepersiClaves;
	}

	/**
	 * @param codigoAnexoPrepersiClaves the codigoAnexoPrepersiClaves to set
	 */
	public void setCodigoAnexoPrepersiClaves(Long codigoAnexoPrepersiClaves) {
		this.codigoAnexoPrepersiClaves = codigoAnexoPrepersiClaves;
	}

	/**
	 * @return the clavesNivelDetalle
	 */
	public String getClavesNivelDetalle() {
		return clavesNivelDetalle;
	}

	/**
	 * @param clavesNivelDetalle the clavesNivelDetalle to set
	 */
	public void setClavesNivelDetalle(String clavesNivelDetalle) {
		this.clavesNivelDetalle = clavesNivelDetalle;
	}

	/**
	 * @return the codigoOperativo
	 */
	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	/**
	 * @param codigoOperativo the codigoOperativo to set
	 */
	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * @return the nivelDetalle
	 */
	public String getNivelDetalle() {
		return nivelDetalle;
	}

	/**
	 * @param nivelDetalle the nivelDetalle to set
	 */
	public void setNivelDetalle(String nivelDetalle) {
		this.nivelDetalle = nivelDetalle;
	}

}
