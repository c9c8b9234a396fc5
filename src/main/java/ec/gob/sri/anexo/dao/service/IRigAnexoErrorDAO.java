/*
 * Local EJB contract for RigAnexoError records that adds, to the generic create, find, update and
 * delete, lookups by informant, year and period or by registration code, and the download of one
 * record's file.
 */
package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.RigAnexoError;
import ec.gob.sri.anexo.persistencia.utils.DatosDescargaArchivo;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IRigAnexoErrorDAO extends IGenericDAO<RigAnexoError, Long> {
  public List<RigAnexoError> obtenerAnexosErrores(String tipoAnexo,
      String identificacion, String anio, String periodo);
  public List<RigAnexoError> obtenerAnexosErroresPorSecuencial(
      Long codigoRegistroAnexo);

  DatosDescargaArchivo obtenerArchivoError(Long codigoAnexoError);
}
