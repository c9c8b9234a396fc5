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
	 * @param totalRegistros
	 *            Numero de registros del anexo
	 * @param codigoAnexo
	 *            Codigo del anexo
	 */
	void guardarNumeroRegistros(Long codigoAnexo, int totalRegistros);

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
	 * @param codigoCabecera
	 *            Codigo de la cabecera del anexo
	 * @param ruta
	 *            Ruta del nivel de detalle de la busqueda
	 * @return Listado de coincidencias encontradas en forma de objetos tipo
	 *         RigTmpArchivoDetalle
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativo(long codigoCabecera, String ruta,
			long desdeRegistro, long hastaNumeroRegistro);

	/**
	 * Like the previous search but for one record number of the level instead of a range.
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativoNivel(long codigoCabecera,
			String ruta, long numeroRegistroNivel);

	/**
	 * Variant of the detail search whose wildcard strings go before and after the route.
	 */
	List<RigTmpArchivoDetalle> obtenerDetallesPorCabeceraRutaCodOperativoWildCards(long codigoCabecera,
			String ruta, long desdeRegistro, long hastaNumeroRegistro, String wildCardInicio,
			String wildCardFin);
	
	/**
	 * Lists the attributes changed between an annex and one of its reloads, comparing the records
	 * of the route numbered from desde to hasta.
	 */
	List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorNivel(long codigoCabeceraAnterior,
			long codigoCabeceraRecarga, String rutaAtributoNombre, long desde, long hasta);

	/**
	 * Overload that leaves the given internal routes out of the comparison; the array is passed as
	 * received.
	 */
	List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorNivel(long codigoCabeceraAnterior,
			long codigoCabeceraRecarga, String rutaAtributoNombre, String[] rutasInternasExcluidas, long desde, long hasta);

	/**
	 * Sub-level counterpart of the reload comparison, restricted to the given internal routes and
	 * without a route pattern.
	 */
	List<AnexoDatosRecargados> consultarDatosModificadosEnRecargaPorSubNivel(long codigoCabeceraAnterior,
			long codigoCabeceraRecarga, String[] rutasInternas, long desde, long hasta);
	
	/**
	 * Returns identifiers of records present in the previous annex but absent from the current
	 * header after a reload.
	 */
	List<String> consultarRegistrosEliminadosEnRecarga(long codigoAnexo,
			long codigoAnexoAnterior, long codigoCabecera, long codigoCabeceraAnterior, String nivel);

	/**
	 * Sub-level variant of the deleted-record search, comparing sub-level hashes instead of record
	 * hashes.
	 */
	List<String> consultarRegistrosEliminadosEnRecargaSubNivel(long codigoAnexo,
			long codigoAnexoAnterior, long codigoCabecera, long codigoCabeceraAnterior, String nivel);
	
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
	long obtenerNumeroDeHashDiferentesPorCabeceraAnexo(long codigoCabecera);
	
	/**
	 * Highest record number of a level under one annex header.
	 */
	long obtenerNumeroRegistrosTotalPorNivel(long codigoCabecera, String nivel);
	
	/**
	 * Rows of the level per record number, one RegistrosNivel per record number and parent.
	 */
	List<RegistrosNivel> obtenerNumeroRegistrosPorNivel(long codigoCabecera, String rutaValorDetalle);
	
	/**
	 * Marca para eliminacion los detalles previamente persistidos del anexo con el
	 * codigo especificado.
	 * 
	 * @param codigoAnexo
	 *            El codigo del anexo cuyas cabeceras se marcan.
	 */
	public void marcarParaEliminacion(Long codigoAnexo);
}
