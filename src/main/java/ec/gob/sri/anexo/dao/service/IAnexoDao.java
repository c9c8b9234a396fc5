/*
 * Local EJB contract for annex types: one lookup of a description by operational code and two
 * lists of SriOperativos.
 */
package ec.gob.sri.anexo.dao.service;

import ec.gob.sri.anexo.modelo.SriOperativos;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IAnexoDao {
  public String consultarDescTipoAnexo(String codOperativo);
  public List<SriOperativos> consultarTiposAnexo();
  public List<SriOperativos> listarTiposAnexos();
}
