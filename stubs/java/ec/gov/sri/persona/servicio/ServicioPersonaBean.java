/*
 * Sustituto del bean de Personas: lee PER_PERSONA y PER_IDENTIFICACION_PERSONA de la misma base
 * de datos (java:/RigDS).
 */
package ec.gov.sri.persona.servicio;

import ec.gov.sri.persona.modelo.PerPersona;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.sql.DataSource;

@Stateless
public class ServicioPersonaBean implements ServicioPersona {

	private static final String SELECT_POR_IDENTIFICACION = "SELECT p.CODIGO_PERSONA, p.NOMBRE_COMPLETO FROM PER_PERSONA p, PER_IDENTIFICACION_PERSONA i WHERE p.CODIGO_PERSONA = i.CODIGO_PERSONA AND i.IDENTIFICACION = ?";
	private static final String SELECT_POR_ID = "SELECT CODIGO_PERSONA, NOMBRE_COMPLETO FROM PER_PERSONA WHERE CODIGO_PERSONA = ?";

	@Resource(mappedName = "java:/RigDS")
	private DataSource dataSource;

	@Override
	public PerPersona obtenerPersonaPorIdentificacion(String identificacion) {
		return consultar(SELECT_POR_IDENTIFICACION, identificacion);
	}

	@Override
	public PerPersona obtenerPorId(Long codigoPersona) {
		return consultar(SELECT_POR_ID, codigoPersona);
	}

	private PerPersona consultar(String sql, Object parametro) {
		try (Connection connection = dataSource.getConnection();
				PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
			preparedStatement.setObject(1, parametro);
			try (ResultSet rst = preparedStatement.executeQuery()) {
				return rst.next() ? new PerPersona(rst.getLong(1), rst.getString(2)) : null;
			}
		} catch (SQLException e) {
			throw new EJBException(e);
		}
	}
}
