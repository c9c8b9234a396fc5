/*
 * Sustituto del bean de identificaciones de Personas: lee PER_IDENTIFICACION_PERSONA de la misma
 * base de datos (java:/RigDS).
 */
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerIdentificacionPersona;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.sql.DataSource;

@Stateless
public class ServicioIdentificacionPersonaBean implements ServicioIdentificacionPersona {

	private static final String SELECT_POR_IDENTIFICACION = "SELECT IDENTIFICACION FROM PER_IDENTIFICACION_PERSONA WHERE IDENTIFICACION = ? AND CODIGO_IDENTIFICACION = ?";
	private static final String SELECT_POR_PERSONA = "SELECT IDENTIFICACION FROM PER_IDENTIFICACION_PERSONA WHERE CODIGO_PERSONA = ? ORDER BY IDENTIFICACION";

	@Resource(mappedName = "java:/RigDS")
	private DataSource dataSource;

	@Override
	public PerIdentificacionPersona obtenerPorIdentificacion(String identificacion, String codigoTipoIdentificacion) {
		List<PerIdentificacionPersona> lista = consultar(SELECT_POR_IDENTIFICACION, identificacion, codigoTipoIdentificacion);
		return lista.isEmpty() ? null : lista.get(0);
	}

	@Override
	public List<PerIdentificacionPersona> obtenerIdentificacionesPorCodigoPersona(Long codigoPersona) {
		return consultar(SELECT_POR_PERSONA, codigoPersona);
	}

	private List<PerIdentificacionPersona> consultar(String sql, Object... parametros) {
		List<PerIdentificacionPersona> lista = new ArrayList<PerIdentificacionPersona>();
		try (Connection connection = dataSource.getConnection();
				PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parametros.length; i++) {
				preparedStatement.setObject(i + 1, parametros[i]);
			}
			try (ResultSet rst = preparedStatement.executeQuery()) {
				while (rst.next()) {
					lista.add(new PerIdentificacionPersona(rst.getString(1)));
				}
			}
		} catch (SQLException e) {
			throw new EJBException(e);
		}
		return lista;
	}
}
