/*
 * Collects the results of one annex validation run: per-detail results keyed by the detail's
 * string form, warnings either sorted in a set or kept in arrival order, counters, and the month
 * and year being processed. Callers add through the add methods and read back through the getters,
 * which return the live collections held here. Once the number of records with errors reaches the
 * limit given to the constructor, the next error add throws ExcepcionErroresExcedidos.
 */
package ec.gob.sri.anexo.validacion.modelo;

import ec.gob.sri.anexo.exceptions.ExcepcionErroresExcedidos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ContextoErrores {

	private final int maxErrors;

	/**
	 * Insertion-ordered, so results read back in reporting order; a detail whose toString equals
	 * an earlier one replaces that entry.
	 */
	private final Map<Object, ErrorDetalleAnexoValidacion> erroresAcumulados;
	private final Set<WarningValidacion> warningsAcumulados;
	private final List<WarningValidacion> listaWarningsAcumulados;
	
	private int totalWarnings;
	private boolean hasErrors;
	private int totalErrores;
	private int mes;
	private int anio;

	public ContextoErrores(int maxErrors) {
		totalWarnings = 0;
		hasErrors = false;
		totalErrores = 0;
		this.erroresAcumulados = new LinkedHashMap<Object, ErrorDetalleAnexoValidacion>();
		this.warningsAcumulados = new TreeSet<WarningValidacion>();
		this.listaWarningsAcumulados = new ArrayList<WarningValidacion>();
		this.maxErrors = maxErrors;
		
	}
        
	public void addErrorDetalleAnexoValidacion(ErrorDetalleAnexoValidacion errorDetalleAnexo, Object detalle) throws ExcepcionErroresExcedidos {
		// The check runs before counting and only records with at least one error count, so with
		// maxErrors 3 the call after three failing records throws even for a clean record;
		// maxErrors 0 makes the first call throw, and a negative limit is never matched.
		if (totalErrores != maxErrors) {
			if(errorDetalleAnexo.getListaErrores().size()>0){
				hasErrors = true;
				totalErrores++;
			}
			// Records with only warnings are stored too, without counting toward the limit.
			erroresAcumulados.put(detalle.toString(), errorDetalleAnexo);
		}  else {
			throw new ExcepcionErroresExcedidos("Se han superado el numero maximo de errores del anexo");
		}
	}

	public void addAdvertencia(WarningValidacion advertenciaValidacion) {
		// With <= 1000, up to 1001 warnings are accepted; the counter is shared with
		// addAdvertenciaLista, and a duplicate the TreeSet rejects still counts.
		if (totalWarnings <= 1000) {
			warningsAcumulados.add(advertenciaValidacion);
			totalWarnings++;
		}
	}
	
	public void addAdvertenciaLista(WarningValidacion advertenciaValidacion) {
		if (totalWarnings <= 1000) {
			listaWarningsAcumulados.add(advertenciaValidacion);
			totalWarnings++;
		}
	}

	public Map<Object, ErrorDetalleAnexoValidacion> getErroresAcumulados() {
		return erroresAcumulados;
	}

	public Set<WarningValidacion> getWarningsAcumulados() {
		return warningsAcumulados;
	}

	public List<WarningValidacion> getListaWarningsAcumulados() {
		return listaWarningsAcumulados;
	}

	public boolean isHasErrors() {
		return hasErrors;
	}

	public int getTotalErros() {
		return totalErrores;
	}

	public int getTotalWarnings() {
		return totalWarnings;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public int getAnio() {
		return anio;
	}

	public void setAnio(int anio) {
		this.anio = anio;
	}

}
