package ec.gob.sri.anexo.dao.impl;

import ec.gob.sri.anexo.dao.service.ISriPeriodosDAO;
import ec.gob.sri.anexo.validacion.modelo.SriPeriodos;
import ec.gob.sri.anexo.validacion.modelo.SriPeriodosPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.ejb.Stateless;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.LocalBinding;

@Stateless
@LocalBinding(jndiBinding = "SriPeriodosDaoLocal")
public class SriPeriodosDAO extends GenericDAO<SriPeriodos, SriPeriodosPK> implements ISriPeriodosDAO {

	/**
	 * The log category is the SriPeriodos entity class, not this DAO, so logging levels must be
	 * set under the entity's name.
	 */
	private static final Logger logger = Logger.getLogger(SriPeriodos.class);

	/**
	 * (non-Javadoc)
	 *
	 * @see ec.gob.sri.anexo.dao.service.ISriPeriodosDAO#verificarPeriodoExiste(java.lang.String, int, int)
	 */
	@Override
	public SriPeriodos verificarPeriodoExiste(String codigoOperativo, int mes, int anio) {
		// Si el mes llega en cero (periodo anual) se consulta con el mes 11
		int mesTemp = mes;
		// A month of 0 asks for the annual period. The query then runs with month 11, so it
		// matches periods whose start and end months include November. mesTemp keeps the original
		// 0 to choose the branch below and for the log messages.
		if (mes == 0) {
			mes = 11;
		}

		SriPeriodos sriPer = null;
		// Rows come in descending order of period code, so codes of zero or less come after
		// positive ones. Both branches depend on this order.
		Query query = em.createNativeQuery(
				"select * from Sri_Periodos e where e.codigo_Operativo=:codOperativo and e.anio=:anio and to_number(to_char(e.fecha_Inicial,'mm'))<=:mes "
						+ " and to_number(to_char(e.fecha_Final,'mm'))>=:mes1 order by e.periodo desc",
				SriPeriodos.class);
		query.setParameter("codOperativo", codigoOperativo);
		query.setParameter("anio", anio);
		query.setParameter("mes", mes);
		query.setParameter("mes1", mes);
		try {
			// No es un periodo anual
			if (mesTemp != 0) {
				// An empty result makes get(0) throw. The generic catch below turns that into a
				// null return.
				sriPer = (SriPeriodos) query.getResultList().get(0);
				/*
				 * Si el periodo encontrado tiene codigo cero o menor, el formulario es para todo el anio y no es
				 * valido para un mes
				 */
				if (sriPer != null && sriPer.getPeriodo().intValue() <= 0) {
					logger.error("SriPeriodosDAO --> verificarPeriodoExiste():: Periodo para este mes NO valido " +
									"para el anexo: " + codigoOperativo + ", mes:" + mesTemp + ", anio:" + anio);
					return null;
				}
			}
			// Periodo anual
			else {
				// Si existe al menos un periodo adicional , verificamos si el periodo encontrado es con codigo cero, ya
				// que si es así el formulario es para todo el anio
				List<SriPeriodos> listaPeridos = query.getResultList();
				listaPeridos = listaPeridos == null ? new ArrayList<>() : listaPeridos;

				// The annual result is the row at index 1 if its code is 0, otherwise the row at
				// index 0. Codes [3,0] give 0, and so does [0] alone. [3] and [5,3] both fall back
				// to a non-zero code and return null at the check below. An empty list leaves
				// null.
				sriPer = listaPeridos.size() > 1 ? listaPeridos.get(1) : sriPer;
				sriPer = (sriPer == null) || ((sriPer != null) && (sriPer.getPeriodo().intValue() != 0))
						? (listaPeridos.size() > 0 ? listaPeridos.get(0) : sriPer) : sriPer;
				listaPeridos = null;
				if (sriPer != null && sriPer.getPeriodo().intValue() != 0) {
					logger.error("SriPeriodosDAO --> verificarPeriodoExiste():: Periodo anual NO encontrado para el " +
							"anexo: " + codigoOperativo + ", mes:" + mesTemp + ", anio:" + anio);
					return null;
				}
			}
		} catch (NoSuchEntityException noSuchEx) {
			logger.error("verificarPeriodoExiste() --> Periodo no encontrado para el anexo " + codigoOperativo + " anio "
					+ anio, noSuchEx);
			return null;
		} catch (NonUniqueResultException nunique) {
			// Existe más de un periodo para este mes y codigo operativo
			logger.error("verificarPeriodoExiste() --> Existe mas de un periodo para mes :"
					+ mesTemp + ", anio:" + anio + ", codigoOperativo:" + codigoOperativo, nunique);
			return null;
		} catch (Exception e) {
			logger.error("verificarPeriodoExiste() --> Error al consultar periodo para mes :"
					+ mesTemp + ", anio:" + anio + ", codigoOperativo:" + codigoOperativo, e);
			return null;
		}

		// Every failure path returns null rather than throwing, so callers must check for null.
		return sriPer;
	}

	@Override
	public List<BigDecimal> recuperarAniosCodigoOperativo(String codigoOperativo) {
		// The elements are raw native column values. They are handed back as List<BigDecimal>
		// without a checked cast.
		Query consulta = em.createNativeQuery("select distinct(p.anio) from sri_periodos p where p.codigo_operativo=:codigoOperativo");
		consulta.setParameter("codigoOperativo", codigoOperativo);
		return consulta.getResultList();
	}

	@Override
	public List<SriPeriodos> obtenerPeriodosPorCodigoOperativo(String codigoOperativo) {
		Query consulta = em.createNamedQuery("SriPeriodos.recuperarPeriodosPorCodigoOperativo");
		consulta.setParameter("codigoOperativo", codigoOperativo);

		return consulta.getResultList();
	}

	@Override
	public List<SriPeriodos> obtenerPeriodosPorAnioCodigoOperativo(String codigoOperativo, int anio) {
		// The parameter names must match the named query. This one uses "operativo", while the
		// query by code alone uses "codigoOperativo".
		Query consulta = em.createNamedQuery("SriPeriodos.recuperarPeriodoPorAnioCodigoOperativo");
		consulta.setParameter("anio", anio);
		consulta.setParameter("operativo", codigoOperativo);

		return consulta.getResultList();
	}
}
