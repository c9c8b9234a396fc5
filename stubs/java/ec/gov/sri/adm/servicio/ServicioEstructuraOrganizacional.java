/*
 * Sustituto del servicio de estructura organizacional del sistema de Administracion (otro modulo,
 * no publicado): lee ADM_ESTRUCTURA_ORGANIZACIONAL de la misma base de datos. Una regional es la
 * estructura cuyo codigo es de un solo caracter.
 */
package ec.gov.sri.adm.servicio;

import ec.gov.sri.adm.ejb.entity.interfaces.EstructuraOrganizacionalValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ServicioEstructuraOrganizacional {

	private static final String SELECT_POR_CODIGO = "SELECT CODIGO, DESCRIPCION FROM ADM_ESTRUCTURA_ORGANIZACIONAL WHERE CODIGO = ?";
	private static final String SELECT_REGIONALES = "SELECT CODIGO, DESCRIPCION FROM ADM_ESTRUCTURA_ORGANIZACIONAL WHERE LENGTH(CODIGO) = ? ORDER BY CODIGO";

	public EstructuraOrganizacionalValue getEstrucutraOrganizacional(String codigo) {
		List<EstructuraOrganizacionalValue> lista = consultar(SELECT_POR_CODIGO, codigo);
		return lista.isEmpty() ? null : lista.get(0);
	}

	public Collection<EstructuraOrganizacionalValue> obtenerRegionales() {
		return consultar(SELECT_REGIONALES, 1);
	}

	private List<EstructuraOrganizacionalValue> consultar(String sql, Object parametro) {
		List<EstructuraOrganizacionalValue> lista = new ArrayList<EstructuraOrganizacionalValue>();
		try (Connection connection = FuenteDatosAdm.conectar();
				PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
			preparedStatement.setObject(1, parametro);
			try (ResultSet rst = preparedStatement.executeQuery()) {
				while (rst.next()) {
					lista.add(new EstructuraOrganizacionalValue(rst.getString(1), rst.getString(2)));
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return lista;
	}
}
