/*
 * Maps the table SRI_PLAZOS_ENTREGA, one row per pair of codigoOperativo and novenoDigitoRuc, each
 * row carrying a maximum month and day value. Identity is composite and comes from
 * SriPlazosEntregaPk, whose field names and types must match the two @Id fields here for the
 * provider to pair them. Because @Id sits on fields, the provider reads and writes state through
 * the fields, not the getters. Callers either fetch every row for one codigoOperativo or pick a
 * single row by both key parts.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "SRI_PLAZOS_ENTREGA")
@IdClass(value = SriPlazosEntregaPk.class)
@NamedQueries({
	  // The first query filters on codigoOperativo alone, so it can return several rows, one per
	  // novenoDigitoRuc value; the second binds both key parts and so matches at most one row.
	  @NamedQuery(name="SriPlazosEntrega.obtenerPorCodigoOperativo", query="select o from SriPlazosEntrega o where o.codigoOperativo =:codigoOperativo"),
	  @NamedQuery(name="SriPlazosEntrega.obtenerPorPK", query="select o from SriPlazosEntrega o where o.codigoOperativo =:codigoOperativo and novenoDigitoRuc =:novenoDigitoRuc")	  
})

public class SriPlazosEntrega implements Serializable {

	private static final long serialVersionUID = 7938928618369466009L;
	
	// Placing @Id on a field selects field access for the whole entity, so any mapping annotation
	// added to a getter here would be ignored.
	@Id
	@Column(name = "CODIGO_OPERATIVO", nullable = false, length = 5)
	private String codigoOperativo;
	
	// Holds a single character as a one-length string; together with codigoOperativo it forms the
	// key.
	@Id
	@Column(name = "NOVENO_DIGITO_RUC", nullable = false, length = 1)
	private String novenoDigitoRuc;
	
	// Both limit columns are declared non-null, so a row persisted with either left unset is
	// rejected by the database schema.
	@Column(name = "MES_MAXIMO_ENTREGA", nullable = false)
	private Integer mesMaximoEntrega;
	
	@Column(name = "DIA_MAXIMO_ENTREGA", nullable = false)
	private Integer diaMaximoEntrega;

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
	 * @return the novenoDigitoRuc
	 */
	public String getNovenoDigitoRuc() {
		return novenoDigitoRuc;
	}

	/**
	 * @param novenoDigitoRuc the novenoDigitoRuc to set
	 */
	public void setNovenoDigitoRuc(String novenoDigitoRuc) {
		this.novenoDigitoRuc = novenoDigitoRuc;
	}

	/**
	 * @return the mesMaximoEntrega
	 */
	public Integer getMesMaximoEntrega() {
		return mesMaximoEntrega;
	}

	/**
	 * @param mesMaximoEntrega the mesMaximoEntrega to set
	 */
	public void setMesMaximoEntrega(Integer mesMaximoEntrega) {
		this.mesMaximoEntrega = mesMaximoEntrega;
	}

	/**
	 * @return the diaMaximoEntrega
	 */
	public Integer getDiaMaximoEntrega() {
		return diaMaximoEntrega;
	}

	/**
	 * @param diaMaximoEntrega the diaMaximoEntrega to set
	 */
	public void setDiaMaximoEntrega(Integer diaMaximoEntrega) {
		this.diaMaximoEntrega = diaMaximoEntrega;
	}
}
