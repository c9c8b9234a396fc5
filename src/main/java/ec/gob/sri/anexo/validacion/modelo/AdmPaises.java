/*
 * JPA entity for rows of ADM_PAISES, keyed by codigo, with a required description and an optional
 * second code column. One named query lists every row and the other lists rows whose upper-cased
 * description matches a LIKE pattern, both ordered by codigo. The query adds neither wildcards nor
 * upper-casing, so the caller passes a pattern already upper-cased and with its own % marks.
 * Instances sit in a read-write second-level cache region, and equality and hashing rest on the
 * code alone.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "ADM_PAISES")
@NamedQueries({
	@NamedQuery(name = "AdmPaises.obtenerTodos", query = "select o from AdmPaises o order by o.codigo"),
	@NamedQuery(name = "AdmPaises.buscarPorDescripcion", query = "select o from AdmPaises o where upper(o.descripcion) like :descripcion order by o.codigo")
})
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "ec.gob.sri.anexo.validacion.modelo.AdmPaises")
public class AdmPaises implements Serializable {

    private static final long serialVersionUID = 8879877914316373527L;

	@Id
	@Column(nullable = false)
	private String codigo;
	
	@Column(name="CODIGO_PAIS_SUPER_BANCOS")
	private String codigoPaisSuperBancos;
	
	@Column(nullable = false)
	private String descripcion;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCodigoPaisSuperBancos() {
		return codigoPaisSuperBancos;
	}

	public void setCodigoPaisSuperBancos(String codigoPaisSuperBancos) {
		this.codigoPaisSuperBancos = codigoPaisSuperBancos;
	}

	@Override
	public boolean equals(Object obj) {

		
		if (obj==null) { return false;	}
		
		if (!(obj instanceof AdmPaises)) {
			return false;
		}

		AdmPaises tmp = (AdmPaises) obj;

		// Codes compare ignoring case, and so does hashCode; a null code on the argument throws.
		if (!tmp.getCodigo().equalsIgnoreCase(this.getCodigo())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Locale.ROOT keeps the upper-casing independent of the machine's default locale, so "ec"
		// and "EC" both hash as "EC" everywhere, matching equalsIgnoreCase; a null code hashes to
		// 0.
		return getCodigo() == null ? 0 : getCodigo().toUpperCase(Locale.ROOT).hashCode();
	}

}
