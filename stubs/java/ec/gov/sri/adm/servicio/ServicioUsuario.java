/*
 * Sustituto del servicio de usuarios del sistema de Administracion (otro modulo, no publicado):
 * lee ADM_USUARIOS de la misma base de datos.
 */
package ec.gov.sri.adm.servicio;

import ec.gov.sri.adm.ejb.entity.interfaces.UsuarioValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServicioUsuario {

	private static final String SELECT_USUARIO = "SELECT ESTRUCTURA_ORGANIZACIONAL FROM ADM_USUARIOS WHERE IDENTIFICADOR_RED = ?";

	/**
	 * Devuelve el usuario con ese identificador de red, o null si no existe.
	 */
	public UsuarioValue getUsuario(String usuario) {
		try (Connection connection = FuenteDatosAdm.conectar();
				PreparedStatement preparedStatement = connection.prepareStatement(SELECT_USUARIO)) {
			preparedStatement.setString(1, usuario);
			try (ResultSet rst = preparedStatement.executeQuery()) {
				return rst.next() ? new UsuarioValue(rst.getString(1)) : null;
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
