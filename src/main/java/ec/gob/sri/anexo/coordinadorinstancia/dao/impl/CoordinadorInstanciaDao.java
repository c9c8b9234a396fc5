/*
 * Stateless EJB that handles the JPA work of distributing annex processing across servers. It
 * tracks which annexes each server has taken (RigAnexoServidor), each server's capacity
 * (RigServidorCapacidad) and per-phase load factors (RigAnexoFaseFactor). It moves
 * RigRegistroAnexo rows between phases in bulk. Most query methods log failures and return null or
 * 0 instead of throwing, so callers must check results. The factor lookup and single-key finds let
 * persistence exceptions reach the caller.
 */
package ec.gob.sri.anexo.coordinadorinstancia.dao.impl;

import ec.gob.sri.anexo.coordinadorinstancia.dao.service.ICoordinadorInstanciaDao;
import ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo.RigAnexoFaseFactor;
import ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo.RigAnexoServidor;
import ec.gob.sri.anexo.coordinadorinstancia.persistencia.modelo.RigServidorCapacidad;
import ec.gob.sri.anexo.persistencia.enumeracion.EstadosCargaEnum;
import ec.gob.sri.anexo.persistencia.enumeracion.FasesAnexoEnum;

import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

/**
 * 
 * @descripcion: Dao para el manejo de anexos por el Coordinador de Instancia
 *
 */
@Stateless
public class CoordinadorInstanciaDao implements ICoordinadorInstanciaDao {

	private static final Logger log = Logger
			.getLogger(CoordinadorInstanciaDao.class);

	@PersistenceContext
	EntityManager em;

	/**
	 * Finds the taken-annex row by primary key and removes it only if present, so an unknown id is
	 * silently ignored.
	 */
	@Override
	public void eliminarAnexoTomado(Long codigoAnexo) {
		RigAnexoServidor anexo = em.find(RigAnexoServidor.class, codigoAnexo);
		if (anexo != null) {
			em.remove(anexo);
		}
	}

	@Override
	public RigServidorCapacidad consultarServidorCapacidad(
			String codigoServidor) {
		return em.find(RigServidorCapacidad.class, codigoServidor);
	}

	/**
	 * Relies on the named query returning exactly one row; otherwise getSingleResult throws
	 * NoResultException or NonUniqueResultException, uncaught here.
	 */
	@Override
	public long consultarFactorPorTipoYEstadoAnexo(String codigoOperativo,
			FasesAnexoEnum faseEstado) {
		RigAnexoFaseFactor respuesta = (RigAnexoFaseFactor) em
				.createNamedQuery("consultarFactorPorTipoYEstadoAnexo")
				.setParameter("codigoOperativo", codigoOperativo)
				.setParameter("faseEstado", faseEstado).getSingleResult();
		return respuesta.getFactor();
	}

	/**
	 * Read-modify-merge on the server's current capacity: 10.0 plus valor 2.5 becomes 12.5, and a
	 * negative valor lowers it; an unknown server changes nothing.
	 */
	@Override
	public void aumentarCapacidadActualServidor(String servidor, double valor) {
		RigServidorCapacidad objeto = this
				.consultarServidorCapacidad(servidor);
		if (objeto != null) {
			objeto.setCapacidadActual(objeto.getCapacidadActual() + valor);
			em.merge(objeto);
		}
	}

	/**
	 * Returns null when no server has that name or when several do, after logging, so callers
	 * cannot tell the two cases apart from the result.
	 */
	@Override
	public RigServidorCapacidad consultarServidorPorNombre(
			String nombreServidor) {
		RigServidorCapacidad rigsc = null;
		try {
			rigsc = (RigServidorCapacidad) em.createQuery(
					"Select o from RigServidorCapacidad o where "
							+ "o.nombreServidor = :nombreServidor")
					.setParameter("nombreServidor", nombreServidor)
					.getSingleResult();
		} catch (NoResultException e) {
			log.error(
					"consultarServidorPorNombre()--> Error ::NoResultException.",
					e);
		} catch (NonUniqueResultException e) {
			log.error(
					"consultarServidorPorNombre()--> Error ::NonUniqueResultException.",
					e);
		} catch (NoSuchEntityException e) {
			log.error(
					"consultarServidorPorNombre()--> Error ::NoSuchEntityException.",
					e);
		}

		return rigsc;
	}

	/**
	 * Returns an empty list when the server has no taken annexes but null if the query fails, so
	 * callers must check for both.
	 */
	@Override
	public List<RigAnexoServidor> consultarAnexosTomadosPorIdServidor(
			long idServidor) {
		List<RigAnexoServidor> listaAnexosTomados = null;
		try {
			listaAnexosTomados = em
					.createQuery(
							"Select o from RigAnexoServidor o where o.servidor = :idServidor")
					.setParameter("idServidor", idServidor).getResultList();
		} catch (Exception e) {
			log.error(
					"consultarAnexosTomadosPorIdServidor()--> Error al obtener Anexos tomados para el IdServidor:"
							+ idServidor, e);
		}
		return listaAnexosTomados;
	}

	/**
	 * Bulk JPQL update that moves only the listed annexes currently in PRE_NDO to CAR_ADO and
	 * resets estadoCarga to NPRO. Rows in other phases are untouched. Any failure is logged and 0
	 * returned, so 0 means either no match or an error.
	 */
	@Override
	public int modificarAnexosPrePersistiendo(List<Long> listaIdAnexos) {
		int resp = 0;
		try {
			// Bulk updates go straight to the database and bypass the persistence context, so
			// RigRegistroAnexo entities already loaded in this context keep their old phase until
			// refreshed.
			resp = em
					.createQuery(
							"Update RigRegistroAnexo o set o.faseAnexo = :faseAnexo, o.estadoCarga = :estadoCarga where "
									+ "o.faseAnexo = :fase and o.codigoAnexo IN (:listaIdAnexos)")
					.setParameter("faseAnexo", FasesAnexoEnum.CAR_ADO)
					.setParameter("estadoCarga", EstadosCargaEnum.NPRO)
					.setParameter("fase", FasesAnexoEnum.PRE_NDO)
					.setParameter("listaIdAnexos", listaIdAnexos)
					.executeUpdate();
		} catch (Exception e) {
			log.error(
					"modificarAnexosPrePersistiendo()--> Error al modificar anexos en Fase PrePersistiendo[PRE_NDO]:",
					e);
		}
		return resp;
	}

	/**
	 * Same bulk pattern as above, moving listed annexes from VAL_NDO to PRE_IDO with estadoCarga
	 * NPRO; it returns the number of rows changed, or 0 on failure.
	 */
	@Override
	public int modificarAnexosValidando(List<Long> listaIdAnexos) {
		int resp = 0;
		try {
			resp = em
					.createQuery(
							"Update RigRegistroAnexo o set o.faseAnexo = :faseAnexo, o.estadoCarga = :estadoCarga where "
									+ "o.faseAnexo = :fase and o.codigoAnexo IN (:listaIdAnexos)")
					.setParameter("faseAnexo", FasesAnexoEnum.PRE_IDO)
					.setParameter("estadoCarga", EstadosCargaEnum.NPRO)
					.setParameter("fase", FasesAnexoEnum.VAL_NDO)
					.setParameter("listaIdAnexos", listaIdAnexos)
					.executeUpdate();
		} catch (Exception e) {
			log.error(
					"modificarAnexosValidando()--> Error al modificar anexos en Fase Validando[VAL_NDO]:",
					e);
		}
		return resp;
	}

	/**
	 * Same bulk pattern, moving listed annexes from PER_NDO to VAL_ADO with estadoCarga NPRO; it
	 * returns the number of rows changed, or 0 on failure.
	 */
	@Override
	public int modificarAnexosPersistiendo(List<Long> listaIdAnexos) {
		int resp = 0;
		try {
			resp = em
					.createQuery(
							"Update RigRegistroAnexo o set o.faseAnexo = :faseAnexo, o.estadoCarga = :estadoCarga where "
									+ "o.faseAnexo = :fase and o.codigoAnexo IN (:listaIdAnexos)")
					.setParameter("faseAnexo", FasesAnexoEnum.VAL_ADO)
					.setParameter("estadoCarga", EstadosCargaEnum.NPRO)
					.setParameter("fase", FasesAnexoEnum.PER_NDO)
					.setParameter("listaIdAnexos", listaIdAnexos)
					.executeUpdate();
		} catch (Exception e) {
			log.error(
					"modificarAnexosPersistiendo()--> Error al modificar anexos en Fase Persistiendo[PER_NDO]:",
					e);
		}
		return resp;
	}

	/**
	 * Bulk delete of taken-annex rows matched by codigoAnexo rather than found one by one as in
	 * eliminarAnexoTomado. It bypasses the persistence context, so rows already loaded stay
	 * managed in memory. It returns the number of rows deleted, or 0 after logging on failure.
	 */
	@Override
	public int eliminarAnexosTomados(List<Long> listaIdAnexos) {
		int resp = 0;
		try {
			resp = em
					.createQuery(
							"Delete from RigAnexoServidor o where o.codigoAnexo IN (:listaIdAnexos)")
					.setParameter("listaIdAnexos", listaIdAnexos)
					.executeUpdate();
		} catch (Exception e) {
			log.error(
					"eliminarAnexosTomados()--> Error al eliminar anexos tomados:",
					e);
		}
		return resp;
	}
}
