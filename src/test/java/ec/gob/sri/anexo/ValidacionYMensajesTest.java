/*
 * Checks the validation result model and the configured messages. Error details are counted
 * against a limit in ContextoErrores, validation nodes merge a repeated path into one child, and
 * the configuration singleton formats messages with the arguments it is given. The message test
 * starts Contenedor before asking AdministradorDeConfiguraciones for its instance.
 */
package ec.gob.sri.anexo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.gob.sri.anexo.configurations.AdministradorDeConfiguraciones;
import ec.gob.sri.anexo.exceptions.ExcepcionErroresExcedidos;
import ec.gob.sri.anexo.validacion.modelo.ContextoErrores;
import ec.gob.sri.anexo.validacion.modelo.ErrorDetalleAnexoValidacion;
import ec.gob.sri.anexo.validacion.modelo.ErrorValidacion;
import ec.gob.sri.anexo.validacion.modelo.NodoValidacion;
import ec.gob.sri.anexo.validacion.modelo.WarningValidacion;

import org.junit.Test;

/**
 * J16 y J17: resultados de la validacion y mensajes configurados.
 */
public class ValidacionYMensajesTest {

	/**
	 * Builds a detail holding the given number of numbered errors; zero gives a detail with an
	 * empty error list.
	 */
	private static ErrorDetalleAnexoValidacion conErrores(int errores) {
		ErrorDetalleAnexoValidacion detalle = new ErrorDetalleAnexoValidacion();
		for (int i = 0; i < errores; i++) {
			detalle.getListaErrores().add(new ErrorValidacion("error " + i));
		}
		return detalle;
	}

	@Test
	public void j16AcumulaErroresHastaElMaximo() throws Exception {
		ContextoErrores contexto = new ContextoErrores(2);
		contexto.addErrorDetalleAnexoValidacion(conErrores(0), "detalle 1");
		contexto.addErrorDetalleAnexoValidacion(conErrores(2), "detalle 2");
		// With a limit of 2, the detail with no errors is expected not to count, so only detalle 2
		// brings the total to 1.
		assertEquals(1, contexto.getTotalErros());
		contexto.addErrorDetalleAnexoValidacion(conErrores(1), "detalle 3");
		// All three details are kept, including the one without errors.
		assertEquals(3, contexto.getErroresAcumulados().size());
		assertTrue(contexto.isHasErrors());
		try {
			// Detalle 3 has brought the total to the limit of 2, so even an error-free detail is
			// expected to throw here, and the total stays at 2.
			contexto.addErrorDetalleAnexoValidacion(conErrores(0), "detalle 4");
			fail("se supero el maximo de errores");
		} catch (ExcepcionErroresExcedidos e) {
			assertEquals(2, contexto.getTotalErros());
		}

		contexto.addAdvertencia(new WarningValidacion("fecha fuera de plazo"));
		contexto.addAdvertencia(new WarningValidacion("fecha fuera de plazo"));
		contexto.addAdvertenciaLista(new WarningValidacion("fecha fuera de plazo"));
		// The two equal addAdvertencia calls are expected to leave one entry, and
		// addAdvertenciaLista one in its own list, while getTotalWarnings counts all three calls.
		assertEquals(1, contexto.getWarningsAcumulados().size());
		assertEquals(1, contexto.getListaWarningsAcumulados().size());
		assertEquals(3, contexto.getTotalWarnings());
		assertFalse(new ContextoErrores(5).isHasErrors());
	}

	@Test
	public void j16NodoCuentaLasRutasRepetidas() {
		NodoValidacion raiz = new NodoValidacion("anexo");
		NodoValidacion detalle = raiz.addNode(new NodoValidacion("anexo", "detalle"));
		detalle.setNodoPadre(raiz);
		// A node whose path is already present is expected to return the existing child and raise
		// its instance count to 2 instead of adding a second child.
		assertSame(detalle, raiz.addNode(new NodoValidacion("anexo", "detalle")));
		raiz.addNode(new NodoValidacion("anexo", "cabecera"));
		assertEquals(2, raiz.getNodosHijos().size());
		assertEquals(2, detalle.getNumeroInstancias());
		assertEquals("anexo/detalle", detalle.getRutaCompleta());
		assertEquals(1, detalle.getNivel());
	}

	@Test
	public void j17MensajesConfigurados() {
		Contenedor.iniciar();
		AdministradorDeConfiguraciones configuracion = AdministradorDeConfiguraciones.getInstance();
		assertEquals("El anexo ATS tiene 3 registros con errores", configuracion.getMessage("anexo.error.registros", "ATS", 3));
		// The key exists, so its configured text is expected and the default is not used.
		assertEquals("El anexo ATS tiene 3 registros con errores",
				configuracion.getMessageConDefault("anexo.error.registros", "otro {0}", "ATS", 3));
		// The key is missing, so the default is formatted, with ATS filling {0}.
		assertEquals("Sin mensaje para ATS", configuracion.getMessageConDefault("no.existe", "Sin mensaje para {0}", "ATS"));
	}
}
