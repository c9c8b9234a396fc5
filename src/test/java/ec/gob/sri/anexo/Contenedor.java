package ec.gob.sri.anexo;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Arranque compartido por las pruebas y el ejemplo: base H2 en modo Oracle con el esquema del
 * modulo y los extras del sustituto, el recurso RigDS, jboss.server.home.dir y el contenedor EJB
 * embebido con este modulo (una sola vez por JVM).
 */
public final class Contenedor {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each connection closes. Without
	 * it, the schema would vanish between ejecutarSql calls. MODE=Oracle lets Oracle syntax such
	 * as SYSDATE run.
	 */
	public static final String URL = "jdbc:h2:mem:rig;MODE=Oracle;DB_CLOSE_DELAY=-1";

	private static EJBContainer contenedor;

	private Contenedor() {
	}

	/**
	 * Runs once per JVM. If an earlier start threw, contenedor stays null and the next call
	 * retries, running the scripts again.
	 */
	public static synchronized void iniciar() {
		if (contenedor != null) {
			return;
		}
		System.setProperty("jboss.server.home.dir", new File("src/main/servidor").getAbsolutePath());
		// The scripts run before the container starts, so the tables exist when the module
		// deploys.
		ejecutarSql("RUNSCRIPT FROM 'classpath:/sql/esquema.sql'");
		ejecutarSql("RUNSCRIPT FROM 'stubs/sql/oracle-h2.sql'");
		Properties propiedades = new Properties();
		// OpenEJB resource syntax. fuenteDatos looks up the same name, RigDS.
		propiedades.put("RigDS", "new://Resource?type=DataSource");
		propiedades.put("RigDS.JdbcDriver", "org.h2.Driver");
		propiedades.put("RigDS.JdbcUrl", URL);
		propiedades.put(EJBContainer.MODULES, new File("target/classes"));
		contenedor = EJBContainer.createEJBContainer(propiedades);
	}

	/**
	 * Busca la vista local de un bean desplegado por su nombre de bean.
	 */
	public static <T> T buscar(String bean, Class<T> vista) {
		iniciar();
		try {
			// Global JNDI name "java:global/anexos/bean!interface"; the bean name must match the
			// deployed name exactly.
			return vista.cast(contenedor.getContext().lookup("java:global/anexos/" + bean + "!" + vista.getName()));
		} catch (NamingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * El recurso RigDS del contenedor, para las clases que el codigo crea con new.
	 */
	public static DataSource fuenteDatos() {
		iniciar();
		try {
			return (DataSource) new InitialContext().lookup("java:openejb/Resource/RigDS");
		} catch (NamingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Ejecuta una sentencia sobre la base del sustituto, con sus parametros.
	 */
	public static int ejecutar(String sql, Object... parametros) {
		iniciar();
		return ejecutarSql(sql, parametros);
	}

	/**
	 * Primera columna de la primera fila de una consulta sobre la base del sustituto.
	 */
	public static Object valor(String sql, Object... parametros) {
		iniciar();
		// Opens its own DriverManager connection, not RigDS, so the statement runs outside
		// container transactions and auto-commits.
		try (Connection conexion = DriverManager.getConnection(URL, "sa", "");
				PreparedStatement sentencia = conexion.prepareStatement(sql)) {
			for (int i = 0; i < parametros.length; i++) {
				sentencia.setObject(i + 1, parametros[i]);
			}
			try (ResultSet resultado = sentencia.executeQuery()) {
				// null when the query returns no rows.
				return resultado.next() ? resultado.getObject(1) : null;
			}
		} catch (SQLException e) {
			// The message carries the SQL that failed.
			throw new IllegalStateException(sql, e);
		}
	}

	private static int ejecutarSql(String sql, Object... parametros) {
		try (Connection conexion = DriverManager.getConnection(URL, "sa", "");
				PreparedStatement sentencia = conexion.prepareStatement(sql)) {
			for (int i = 0; i < parametros.length; i++) {
				sentencia.setObject(i + 1, parametros[i]);
			}
			return sentencia.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(sql, e);
		}
	}
}
