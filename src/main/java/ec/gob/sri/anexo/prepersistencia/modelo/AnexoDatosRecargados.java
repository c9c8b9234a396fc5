/*
 * Holds one changed attribute found when an annex is compared with its reload, the type returned
 * by the reload comparison queries of IPrepersistenciaDao. Each instance carries the attribute,
 * its new value, the record number within its level, the record and sub-level hashes, and the
 * route of the detail. It is a plain holder whose only members are accessors.
 */
package ec.gob.sri.anexo.prepersistencia.modelo;

public class AnexoDatosRecargados {
	
	private String atributoModificado;
	private String atributoNombre;
	private String atributoValorModificado;
	/**
	 * Boxed Long, so the record number may be null.
	 */
	private Long numeroRegistroNivel;
	private String hashRegistroDetalle;
	private String hashDetalleSubnivel;
	/**
	 * The constructor does not take this value, so only setHashPadreDetalleSubnivel sets it.
	 */
	private String hashPadreDetalleSubnivel;
	private String rutaDetalle;
	
	/**
	 * The arguments come in a different order than the fields: the record hash comes before the
	 * record number. The parent sub-level hash stays null until its setter is called.
	 */
	public AnexoDatosRecargados(String atributoModificado, 
			String atributoNombre, String atributoValorModificado, 
			String hashRegistroDetalle, Long numeroRegistroNivel,
			String hashDetalleSubnivel,
			String rutaDetalle){
		super();
		this.atributoModificado = atributoModificado;
		this.atributoNombre = atributoNombre;
		this.atributoValorModificado = atributoValorModificado;
		this.hashRegistroDetalle = hashRegistroDetalle;
		this.numeroRegistroNivel = numeroRegistroNivel;
		this.hashDetalleSubnivel = hashDetalleSubnivel;
		this.rutaDetalle = rutaDetalle;
	}

	public String getAtributoModificado() {
		return atributoModificado;
	}

	public void setAtributoModificado(String atributoModificado) {
		this.atributoModificado = atributoModificado;
	}

	public String getAtributoNombre() {
		return atributoNombre;
	}

	public void setAtributoNombre(String atributoNombre) {
		this.atributoNombre = atributoNombre;
	}

	public String getAtributoValorModificado() {
		return atributoValorModificado;
	}

	public void setAtributoValorModificado(String atributoValorModificado) {
		this.atributoValorModificado = atributoValorModificado;
	}

	public String getHashRegistroDetalle() {
		return hashRegistroDetalle;
	}

	public void setHashRegistroDetalle(String hashRegistroDetalle) {
		this.hashRegistroDetalle = hashRegistroDetalle;
	}

	public Long getNumeroRegistroNivel() {
		return numeroRegistroNivel;
	}

	public void setNumeroRegistroNivel(Long numeroRegistroNivel) {
		this.numeroRegistroNivel = numeroRegistroNivel;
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

	public String getRutaDetalle() {
		return rutaDetalle;
	}

	public void setRutaDetalle(String rutaDetalle) {
		this.rutaDetalle = rutaDetalle;
	}
	
}
