/*
 * Shared constants: a default priority of 5, the two elimination flag strings, and the data source
 * name.
 */
package ec.gob.sri.anexo.persistencia.constantes;

public class Constantes {
    public static final int PRIORIDAD_DEFAULT = 5;
    public static final String MARCA_NO_ELIMINACION = "NO";
    public static final String MARCA_ELIMINACION = "SI";

    public static final String NOMBRE_DATA_SOURCE = "RigDS";

}
