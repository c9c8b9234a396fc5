package ec.gob.sri.anexo.prepersistencia.dao.service;

import ec.gob.sri.anexo.prepersistencia.modelo.AnexoDatosRecargados;
import ec.gob.sri.anexo.prepersistencia.modelo.RegistrosNivel;
import ec.gob.sri.anexo.prepersistencia.modelo.RigAnexoClaves;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoCabecera;
import ec.gob.sri.anexo.prepersistencia.modelo.RigTmpArchivoDetalle;

import java.util.List;

import javax.ejb.Local;

/**
 * Local EJB view of the pre-persistence storage for annex headers, details, key configuration and
 * reload comparisons; callers in the same application obtain it by injection.
 */
@Local
public interface IPrepersistenciaDao {

	/**
	 * Permite persistir los datos generales del anexo en la tabla
	 * RIG_TMPA_CABECERA.
	 * 
	 * @param cabeceraArchivo
	 *            Representa el entity de la cabecera del archivo
	 * @return TRUE si la cabecera tuvo exito al persistir, FALSE caso contrario
	 */
	boolean persistirCabecera(RigTmpArchivoCabecera cabeceraArchivo);

	/**
	 * Permite persistir el listado de detalles del anexo generado por el motor
	 * de anexos en la tabla RIG_TMPA_DETALLE.
	 * 
	 * @param listaDetallesArchivo
	 *            Listado de detalles generados por el motor de anexos
	 * @return TRUE si los detalles tuvieron exito al persistir, FALSE caso
	 *         contrario
	 */
	boolean persistirListaDetalles(List<RigTmpArchivoDetalle> listaDetallesArchivo);

	/**
	 * Actualiza el numero de registros que contiene un anexo en particular.
	 * 
	 * @param numeroRegistros
	 *            Numero de registros del anexo
	 * @param codigoCabecera
	 *            Codigo de la cabecera del archivo persistido
	 */
	void guardarNumeroRegistros(Long codigoCabecera, int numeroRegistros);

	/**
	 * Obtiene una cabecera de anexo previamente persistida, usando como
	 * parametro de busqueda el codigo del anexo en cuestion.
	 * 
	 * @param codigoAnexo
	 *            Codigo del anexo
	 * @return Resultado de la busqueda en forma de objeto tipo
	 *         RigTmpArchivoCabecera, NULL si no encuentra un registro
	 *         correspondiente
	 */
	RigTmpArchivoCabecera obtenerCabeceraPorAnexo(Long codigoAnexo);

	/**
	 * Returns the key configuration rows whose operative code equals the given value, as used by
	 * the named query on RigAnexoClaves.
	 */
	List<RigAnexoClaves> obtenerClavesAnexoPorCodigoOperativo(String codigoOperativo);

	/**
	 * Obtiene los detalles de un nivel en particular de un anexo en particular.
	 * 
	 * @param codigoAnexo
	 *            Etiqueta de configuracion del anexo
	 * @param nivelDetalle
	 *            Nivel de detalle de la busqueda
	 * @return Listado de coincidencias encontradas en forma de objetos tipo
	 *         RigTmpArchivoDetalle
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativo(long codigoAnexo, String codigoOperativo,
			long numeroRegistroNivel, long nivelDetalle);

	/**
	 * Like the previous search but without the per-level record number, so every record of the
	 * given level is returned.
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativoNivel(long codigoAnexo,
			String codigoOperativo, long nivelDetalle);

	/**
	 * Variant of the detail search that also filters by a path pattern and an alternate key
	 * pattern passed in as wildcard strings.
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativoWildCards(long codigoAnexo,
			String codigoOperativo, long numeroRegistroNivel, long nivelDetalle, String comodinRutaValorDetalle,
			String comodinClaveAlterna);
	
	/**
	 * Lists the attributes changed between an annex and one of its reloads, comparing records of
	 * the origin level against the destination level.
	 */
	List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorNivel(long codigoAnexo,
			long codigoRecarga, String codigoOperativo, long nivelDestino, long nivelOrigen);

	/**
	 * Overload that restricts the comparison to the given annex keys; the array is passed as
	 * received.
	 */
	List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorNivel(long codigoAnexo,
			long codigoRecarga, String codigoOperativo, String[] clavesAnexo, long nivelDestino, long nivelOrigen);

	/**
	 * Sub-level counterpart of the reload comparison, driven only by annex keys and without an
	 * operative code.
	 */
	List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorSubNivel(long codigoAnexo,
			long codigoRecarga, String[] clavesAnexo, long nivelDestino, long nivelOrigen);
	
	/**
	 * Returns identifiers of records present in the previous annex but absent from the current
	 * header after a reload.
	 */
	List<String> consultarRegistrosEliminadosEnRecarga(long codigoAnexoAnterior,
			long codigoRecarga, long codigoCabeceraActual, long nivel, String codigoOperativo);

	/**
	 * Sub-level variant of the deleted-record search, scoped by a path hash instead of an
	 * operative code.
	 */
	List<String> consultarRegistrosEliminadosEnRecargaSubNivel(long codigoAnexo,
			long codigoRecarga, long codigoCabeceraActual, long nivel, String rutaHash);
	
	/**
	 * Obtiene los detalles del nivel uno de un anexo.
	 * 
	 * @param codigoCabecera
	 *            Codigo de la cabecera del anexo
	 * @return Listado de coincidencias encontradas en forma de objetos tipo
	 *         RigTmpArchivoDetalle
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesNivelUno(long codigoCabecera);

	/**
	 * Counts distinct record hashes under one annex header, so repeated hashes count once.
	 */
	long obtenerNumeroDeHashDiferentesPorCabeceraAnexo(long codigoAnexo);
	
	/**
	 * Total record count of a level; note the annex code is a String here, unlike the long used
	 * elsewhere.
	 */
	long obtenerNumeroRegistrosTotalPorNivel(long nivelDetalle, String codigoAnexo);
	
	/**
	 * Same count as above but split per level, one RegistrosNivel per row.
	 */
	List<RegistrosNivel> obtenerNumeroRegistrosPorNivel(long nivelDetalle, String codigoAnexo);
	
	/**
	 * Marca para eliminacion los detalles previamente persistidos del anexo con el
	 * codigo especificado.
	 * 
	 * @param codigoCabecera
	 *            El codigo de cabecera asociado a los detalles especificados.
	 */
	public void marcarParaEliminacion(Long codigoCabecera);
}
