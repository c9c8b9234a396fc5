/*
 * Local EJB contract for coordinating annex work across servers: it declares removal of taken
 * annexes, lookup of a factor by operative code and phase, raising a server's current capacity by
 * a factor, and reads of server capacity records. The list-based methods act on batches of ids and
 * return an int count.
 */
package ec.gob.sri.anexo.coordinadorinstancia.dao.service;

import ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo.RigAnexoServidor;
import ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo.RigServidorCapacidad;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ICoordinadorInstanciaDao {
	public void eliminarAnexoTomado(Long codigoAnexo);
	public long consultarFactorPorTipoYEstadoAnexo (String codOpe, FasesAnexoEnum estado);
	public void aumentarCapacidadActualServidor(String servidor, double factor);
	public RigServidorCapacidad consultarServidorCapacidad(String servidor);
	public RigServidorCapacidad consultarServidorPorNombre(String servidor);
	public List<RigAnexoServidor> consultarAnexosTomadosPorIdServidor(long id);	
	public int modificarAnexosPrePersistiendo(List<Long> listaId);
	public int modificarAnexosValidando(List<Long> listaId);
	public int modificarAnexosPersistiendo(List<Long> listaId);
	public int eliminarAnexosTomados(List<Long> listaId);
}
