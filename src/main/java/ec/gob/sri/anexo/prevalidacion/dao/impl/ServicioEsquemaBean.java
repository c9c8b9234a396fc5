/*
 * Loads the stored XML schema text for a code's current technical-sheet version, or for a given
 * version, and returns it as an in-memory stream. Both methods run a named query on the entity
 * manager inherited from the generic DAO and expect exactly one match.
 */
package ec.gob.sri.anexo.prevalidacion.dao.impl;

import ec.gob.sri.anexo.dao.impl.GenericDAO;
import ec.gob.sri.anexo.prevalidacion.dao.service.ServicioEsquema;
import ec.gob.sri.anexo.validacion.modelo.VersionFichaTecnica;
import ec.gob.sri.anexo.validacion.modelo.VersionFichaTecnicaPk;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.ejb.Stateless;
import javax.persistence.Query;

/**
 * Clase DAO para obtener el esquema de validación
 *
 */
@Stateless
public class ServicioEsquemaBean extends GenericDAO<VersionFichaTecnica, VersionFichaTecnicaPk> implements ServicioEsquema {

    /**
     * getSingleResult throws NoResultException when no row matches and NonUniqueResultException
     * when several do, so the caller sees these exceptions rather than null.
     */
    @Override
    public InputStream obtenerEsquema(String codigoOperativo) {
        Query qry = em.createNamedQuery("VersionFichaTecnica.findActualPorOperativo");
        qry.setParameter("operativo", codigoOperativo);
        VersionFichaTecnica fichaTecnica = (VersionFichaTecnica) qry.getSingleResult();
        // Trimming drops surrounding whitespace, such as blanks before an XML declaration, which
        // parsers reject.
        InputStream input = new ByteArrayInputStream(fichaTecnica.getXmlSchema().trim().getBytes());
        return input;
    }

    /**
     * Same lookup narrowed to one version; both parameters must be bound.
     */
    @Override
    public InputStream obtenerEsquema(String codigoOperativo,
                                      String codigoVersion) {
        Query qry = em.createNamedQuery("VersionFichaTecnica.findActualPorOperativoVersion");
        qry.setParameter("operativo", codigoOperativo);
        qry.setParameter("version", codigoVersion);
        VersionFichaTecnica fichaTecnica = (VersionFichaTecnica) qry.getSingleResult();
        // Trimmed like the single-argument method; bytes use the platform default charset in both
        // methods.
        return new ByteArrayInputStream(fichaTecnica.getXmlSchema().trim().getBytes());
    }
}
