/*
 * Parte de los sustitutos del sistema de Administracion: conexion a la misma base de datos
 * (recurso RigDS del contenedor), pues este back end crea esos servicios con new.
 */
package ec.gov.sri.adm.servicio;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

final class FuenteDatosAdm {

	private FuenteDatosAdm() {
	}

	static Connection conectar() throws SQLException {
		try {
			return ((DataSource) new InitialContext().lookup("java:openejb/Resource/RigDS")).getConnection();
		} catch (NamingException e) {
			throw new SQLException(e);
		}
	}
}
