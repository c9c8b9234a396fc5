package ec.gob.sri.anexo.prepersistencia.modelo;

/**
 * Count of records found at one detail level, as returned by obtenerNumeroRegistrosPorNivel.
 */
public class RegistrosNivel {
	
	long nivel;
	
	long numeroRegistros;

	
	public RegistrosNivel(long nivel, long numeroRegistros){
		
		this.nivel = nivel;
		this.numeroRegistros = numeroRegistros;
		
	}


	/**
	 * @return the nivel
	 */
	public long getNivel() {
		return nivel;
	}


	/**
	 * @param nivel the nivel to set
	 */
	public void setNivel(long nivel) {
		this.nivel = nivel;
	}


	/**
	 * @return the numeroRegistros
	 */
	public long getNumeroRegistros() {
		return numeroRegistros;
	}


	/**
	 * @param numeroRegistros the numeroRegistros to set
	 */
	public void setNumeroRegistros(long numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}

}
