package ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per server holds its total capacity, current capacity and threshold.
 */
@Entity
@Table(name = "rig_servidor_capacidad")
public class RigServidorCapacidad implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The primary key is the String code; the server name is kept separately in the servidor
	 * column.
	 */
	@Id
	@Column(name = "codigo_servidor_capacidad", nullable = false)
	private String codigoServidor;

	@Column(name = "servidor", nullable = false)
	private String nombreServidor;

	/**
	 * If the column really is NUMBER(19,2), values keep two decimals. For example, 12.347 is
	 * written as 12.35 and reads back as 12.35. The double field itself holds more digits until it
	 * is saved.
	 */
	@Column(name = "capacidad_total", nullable = false, columnDefinition = "NUMBER(19,2)")
	private double capacidadTotal;

	@Column(name = "capacidad_actual", nullable = false, columnDefinition = "NUMBER(19,2)")
	private double capacidadActual;

	@Column(name = "umbral", nullable = false, columnDefinition = "NUMBER(19,2)")
	private double umbral;

	/**
	 * @return the codigoServidor
	 */
	public String getCodigoServidor() {
		return codigoServidor;
	}

	/**
	 * @param codigoServidor
	 *            the codigoServidor to set
	 */
	public void setCodigoServidor(String codigoServidor) {
		this.codigoServidor = codigoServidor;
	}

	/**
	 * @return the nombreServidor
	 */
	public String getNombreServidor() {
		return nombreServidor;
	}

	/**
	 * @param nombreServidor
	 *            the nombreServidor to set
	 */
	public void setNombreServidor(String nombreServidor) {
		this.nombreServidor = nombreServidor;
	}

	/**
	 * @return the capacidadTotal
	 */
	public double getCapacidadTotal() {
		return capacidadTotal;
	}

	/**
	 * @param capacidadTotal
	 *            the capacidadTotal to set
	 */
	public void setCapacidadTotal(double capacidadTotal) {
		this.capacidadTotal = capacidadTotal;
	}

	/**
	 * @return the capacidadActual
	 */
	public double getCapacidadActual() {
		return capacidadActual;
	}

	/**
	 * @param capacidadActual
	 *            the capacidadActual to set
	 */
	public void setCapacidadActual(double capacidadActual) {
		this.capacidadActual = capacidadActual;
	}

	/**
	 * @return the umbral
	 */
	public double getUmbral() {
		return umbral;
	}

	/**
	 * @param umbral
	 *            the umbral to set
	 */
	public void setUmbral(double umbral) {
		this.umbral = umbral;
	}	
}
