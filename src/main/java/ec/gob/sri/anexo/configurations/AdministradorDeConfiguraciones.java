/*
 * Lazily loads error.properties from conf/anexos under the directory named by the
 * jboss.server.home.dir system property, once per class loader, and then formats its entries with
 * MessageFormat. If the file cannot be read the failure is logged and the properties stay empty,
 * so every later lookup misses.
 */
package ec.gob.sri.anexo.configurations;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class AdministradorDeConfiguraciones {

	private static final Logger logger = Logger
			.getLogger(AdministradorDeConfiguraciones.class);
	// Atributos para el archivo de error.properties
	private final Properties applicationProperties;

	/**
	 * Created on the first getInstance call and reused afterwards, so the file is read only once.
	 */
	private static AdministradorDeConfiguraciones instance = null;

	private AdministradorDeConfiguraciones() {
		applicationProperties = new Properties();
		try (FileInputStream archivo = new FileInputStream(System
				.getProperty("jboss.server.home.dir")
				+ "/conf/anexos/error.properties")) {
			applicationProperties.load(archivo);
		} catch (IOException e) {
			logger.error("Error obteniendo el archivo de propiedades");
		}
	}

	public static AdministradorDeConfiguraciones getInstance() {
		if (instance == null) {
			instance = new AdministradorDeConfiguraciones();
		}
		return instance;
	}

	/**
	 * A missing key yields a null pattern, which makes MessageFormat.format throw
	 * NullPointerException to the caller.
	 */
	public String getMessage(final String key, final Object... args) {
		return MessageFormat.format(
				applicationProperties.getProperty(key), args);
	}
	
	/**
	 * Falls back to defaultValue only when that NullPointerException occurs; for example, key
	 * absent, default "Fallo {0}" and argument "x" give "Fallo x".
	 */
	public String getMessageConDefault(final String key, final String defaultValue, final Object... args) {
		try{
			return MessageFormat.format(
					applicationProperties.getProperty(key), args);
		}catch(NullPointerException npe){
			return MessageFormat.format(defaultValue, args);
		}
	}
}
