/*
 * Tree node for a document's element structure, identified by its full path: the parent path and
 * its own label joined with a slash. Children live in a TreeSet ordered by that path, so a second
 * child with the same path is not stored; addNode instead raises the existing child's instance
 * count and returns that child, which callers should keep using. Setting the parent derives the
 * node's level from the parent's.
 */
package ec.gob.sri.anexo.validacion.modelo;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public class NodoValidacion implements Comparable<NodoValidacion>, Serializable {
	private static final long serialVersionUID = 6263135600702516230L;

	private String rutaElemento;
	private String etiqueta;
	private long numeroInstancias = 1;
	private NodoValidacion nodoPadre;
	private Set<NodoValidacion> nodosHijos;
	private int nivel;

	public NodoValidacion() {
		nodosHijos = new TreeSet<NodoValidacion>();
	}

	public NodoValidacion(String etiqueta) {
		this.etiqueta = etiqueta;
		nodosHijos = new TreeSet<NodoValidacion>();
	}

	public NodoValidacion(String rutaElemento, String etiqueta) {
		this.rutaElemento = rutaElemento;
		this.etiqueta = etiqueta;
		nodosHijos = new TreeSet<NodoValidacion>();

	}


	/**
	 * Returns the argument when it is new, else the matching child after its count rises by one;
	 * adding "a/b" three times leaves one child with count 3.
	 */
	public NodoValidacion addNode(NodoValidacion nodo) {

		if (!nodosHijos.add(nodo)) {

			for (NodoValidacion nodeTmp : nodosHijos) {
				if (nodeTmp.getRutaCompleta().equals(nodo.getRutaCompleta())) {
					long numInstancias = nodeTmp.getNumeroInstancias();
					nodeTmp.setNumeroInstancias(numInstancias + 1);
					return nodeTmp;
				}
			}

			return nodo;
		}
		return nodo;
	}

	public String getRutaElemento() {
		return rutaElemento;
	}

	/**
	 * Changing the path or label of a node already held in a parent's TreeSet leaves it out of
	 * order, and later lookups may miss it.
	 */
	public void setRutaElemento(String rutaElemento) {
		this.rutaElemento = rutaElemento;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public long getNumeroInstancias() {
		return numeroInstancias;
	}

	public void setNumeroInstancias(long numeroInstancias) {
		this.numeroInstancias = numeroInstancias;
	}

	public NodoValidacion getNodoPadre() {
		return nodoPadre;
	}

	public void setNodoPadre(NodoValidacion nodoPadre) {
		this.nodoPadre = nodoPadre;
		// The parent must not be null and must already have its level; a root stays at 0, so its
		// child gets 1.
		nivel = nodoPadre.getNivel() + 1;
	}

	public Set<NodoValidacion> getNodosHijos() {
		return nodosHijos;
	}

	public void setNodosHijos(Set<NodoValidacion> nodosHijos) {
		this.nodosHijos = nodosHijos;
	}

	public boolean tieneHijos() {
		return nodosHijos.size() > 0;
	}

	public int getNivel() {
		return nivel;
	}

	public void setNivel(int nivel) {
		this.nivel = nivel;
	}

	public String getRutaCompleta() {

		StringBuilder rutaCompleta = new StringBuilder();

		// A null or empty prefix yields the label alone: prefix "anexo" with label "detalle" gives
		// "anexo/detalle", while no prefix gives "detalle"; a null label appends the text "null".
		if (rutaElemento != null && !rutaElemento.isEmpty()) {

			rutaCompleta.append(rutaElemento);
			rutaCompleta.append("/");

		}

		rutaCompleta.append(etiqueta);
		return rutaCompleta.toString();

	}

	@Override
	public int compareTo(NodoValidacion nodoTmp) {

		// The path is rebuilt on each comparison, and ordering uses it while equals stays
		// identity-based.
		return this.getRutaCompleta().compareTo(nodoTmp.getRutaCompleta());
	}

}
