/*
 * Loads a Java properties file from the conf/anexos folder under the server home directory and
 * answers key lookups from it. The constructor loads once, and getProperty reads the kept
 * Properties object.
 */
package ec.gob.sri.anexo.persistencia.properties;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class PropertiesUtil {
    
    public static final String JBOSS_HOME_DIR="jboss.server.home.dir";    
    public final static String CARPETA_CONFIGURACION = "/conf/anexos/";
    private static final Logger LOG = Logger.getLogger(PropertiesUtil.class);
   
    private final Properties properties;

    public PropertiesUtil(String propertiesFileName) {
        properties = obtenerPropiedades(propertiesFileName);
    }

    public static Properties obtenerPropiedades(String propertiesFileName) {
        Properties propertiesLocal = null;
        // For file name x.properties the path is the value of jboss.server.home.dir followed by
        // /conf/anexos/x.properties.
        String url = System.getProperty(JBOSS_HOME_DIR) + CARPETA_CONFIGURACION + propertiesFileName;
        // A missing file throws before the Properties object is made, so null is returned.
        // getProperty on that instance then throws NullPointerException.
        try (FileInputStream input = new FileInputStream(url)) {
            propertiesLocal = new Properties();
            if (input != null) {
                propertiesLocal.load(input);
            }
        } catch (FileNotFoundException e) {
            LOG.error(e);
        } catch (IOException e) {
            LOG.error(e);
        }
        return propertiesLocal;
    }

    public String getProperty(String key) {
        String valor = properties.getProperty(key);
        return valor;
    }
}
