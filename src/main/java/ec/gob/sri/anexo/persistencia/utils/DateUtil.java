package ec.gob.sri.anexo.persistencia.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Utilitarios de fechas para las busquedas de reportes.
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * Encera la hora de la fecha: devuelve el inicio del dia (00:00:00.000).
	 */
	public static Date encerarTiempo(Date fecha) {
		// Calendar.getInstance uses the JVM default time zone, so the start of the day is local
		// midnight. A null fecha throws NullPointerException in setTime.
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(fecha);
		calendario.set(Calendar.HOUR_OF_DAY, 0);
		calendario.set(Calendar.MINUTE, 0);
		calendario.set(Calendar.SECOND, 0);
		calendario.set(Calendar.MILLISECOND, 0);
		return calendario.getTime();
	}

	/**
	 * Lleva la fecha al fin del dia (23:59:59.999).
	 */
	public static Date obtenerFinDia(Date fecha) {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(encerarTiempo(fecha));
		// Adds a day to midnight and subtracts 1 ms. For example, 2026-03-31 15:20 becomes
		// 2026-04-01 00:00, then 2026-03-31 23:59:59.999.
		calendario.add(Calendar.DAY_OF_MONTH, 1);
		calendario.add(Calendar.MILLISECOND, -1);
		return calendario.getTime();
	}
}
