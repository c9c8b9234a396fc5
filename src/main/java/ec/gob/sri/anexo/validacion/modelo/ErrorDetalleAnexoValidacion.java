/*
 * Holds the outcome of validating one detail record: its errors in order, its warnings in a
 * TreeSet that drops entries comparing equal, and a separate ordered warning list. ContextoErrores
 * reads the error list's size to decide whether the record counts toward its limit.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ErrorDetalleAnexoValidacion {

	private List<ErrorValidacion> listaErrores = new ArrayList<ErrorValidacion>();
	private Set<WarningValidacion> listaWarnings = new TreeSet<WarningValidacion>();
	/**
	 * Final with no setter, so callers add to the returned list rather than replacing it.
	 */
	private final List<WarningValidacion> listaWarningsAcumulados = new ArrayList<WarningValidacion>();

	public List<ErrorValidacion> getListaErrores() {
		return listaErrores;
	}

	public void setListaErrores(List<ErrorValidacion> listaErrores) {
		this.listaErrores = listaErrores;
	}

	public Set<WarningValidacion> getListaWarnings() {
		return listaWarnings;
	}

	public void setListaWarnings(Set<WarningValidacion> listaWarnings) {
		this.listaWarnings = listaWarnings;
	}

	public List<WarningValidacion> getListaWarningsAcumulados() {
		return listaWarningsAcumulados;
	}

}
