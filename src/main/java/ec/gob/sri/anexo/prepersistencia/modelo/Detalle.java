/*
 * Collects the RigTmpArchivoDetalle elements of one annex record and derives the hashes that
 * identify it. adicionarElementoLista stamps each element with the current group number and
 * gathers the values of attributes named in mapaClaves into one record string. calcularHashUnidad
 * hashes that string, and setearHashUnidadListaElementos writes the result onto every element. For
 * nested levels, adicionarValorHashParaSubnivel builds one key string per group in
 * mapaValoresHashPorSubnivel, using mapaTemp and valoresHashAnteriorNivel to track the open group
 * and its parent's values. setearHashUnidadParaSubnivel then hashes each group together with the
 * record hash and assigns sub-level and parent sub-level hashes to the elements in list order, so
 * the record hash must exist first.
 */
package ec.gob.sri.anexo.prepersistencia.modelo;

import ec.gob.sri.anexo.persistencia.utils.HashUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Clase que representa a una unidad detalle de una determinados anexo, conforme
 * a la configuracion implementada.
 * 
 */

public class Detalle {

	private static final Logger log = Logger.getLogger(Detalle.class);

	/**
	 * Etiqueta que indica donde inicia principalmente la delimitacion o
	 * enmarcado de una unidad o registro de detalle.
	 */
	private String etiquetaInicio;
	
	/**
	 * Catalogo de la etiqueta padre de una etiqueta de detalle.
	 */
	private PadreWrapper padre;
	
	/**
	 * Group number stamped onto each element as its numeroRegistroNivel when the element is added.
	 */
	private long numeroSecuencialAgrupacion;

	/**
	 * Maps an attribute name to its key tag; only attributes with a non-null entry feed the record
	 * hash, and while the map is null nothing is hashed.
	 */
	private Map<String, String> mapaClaves;

	/**
	 * Listado de detalles (etiquetas del anexo).
	 */
	private List<RigTmpArchivoDetalle> listaElementosDetalle;

	/**
	 * Concatenated key values of the record, created on the first key value; etiquetasHash holds
	 * the attribute names already used, so each attribute contributes once.
	 */
	private StringBuilder valoresHash;
	private Set<String> etiquetasHash;
	/**
	 * Last computed record hash; it stays null until calcularHashUnidad runs after at least one
	 * key value.
	 */
	private String valorHashUnidad;
	/**
	 * Key strings per group, in insertion order. An entry under a bare attribute name is the group
	 * still open. When that attribute repeats, its entry is rekeyed as the attribute name plus its
	 * contents, which is how setearHashUnidadParaSubnivel finds it.
	 */
	private Map<String, StringBuilder> mapaValoresHashPorSubnivel;
	
	/**
	 * Holds at most one entry: the key tag of the open group, mapped to that group's opening value
	 * and route.
	 */
	public NavigableMap<String, String[]> mapaTemp;

	/**
	 * Leaves mapaValoresHashPorSubnivel and mapaTemp null, so with this constructor
	 * setearHashUnidadParaSubnivel does nothing.
	 */
	public Detalle(String etiquetaInicio, PadreWrapper padre) {
		this.etiquetaInicio = etiquetaInicio;
		this.padre = padre;
		listaElementosDetalle = new ArrayList<RigTmpArchivoDetalle>();
	}
	
	
	/**
	 * Only constructor that creates the two maps the sub-level methods work on.
	 */
	public Detalle(String etiquetaInicio) {
		this.etiquetaInicio = etiquetaInicio;
		listaElementosDetalle = new ArrayList<RigTmpArchivoDetalle>();
		mapaValoresHashPorSubnivel = new LinkedHashMap<String, StringBuilder>();
		mapaTemp = new TreeMap<String, String[]>();
	}

	public void adicionarElementoLista(RigTmpArchivoDetalle elemento) {

		// The element takes whatever group number is current, so setNumeroSecuencialAgrupacion
		// must be called before the elements of each group are added.
		elemento.setNumeroRegistroNivel(numeroSecuencialAgrupacion);
		

		listaElementosDetalle.add(elemento);
		// Attributes without a key tag are stored but not hashed.
		if (elemento.getAtributoDetalle() != null && mapaClaves != null) {
			String etiquetaClave = mapaClaves.get(elemento.getAtributoDetalle());
			if (etiquetaClave != null) {
				agregarValorHash(elemento.getAtributoDetalle(),
						elemento.getValorDetalle());
			}
		}		
	}

	/**
	 * Accumulated key values of the parent group, appended to the opening value of a deeper group;
	 * null when no parent is known.
	 */
	private String valoresHashAnteriorNivel = null;
	/**
	 * Set once the route differs from the one held in mapaTemp.
	 */
	private boolean esSubSubNivel = false; 
		
	/**
	 * Builds the group key strings from elements fed in document order. Example, with
	 * etiquetaClave equal to the attribute name: id=1 then x=2 at route /a/b leave id mapped to
	 * "12", with "12" remembered. Then cid=9 at the longer route /a/b/c opens cid with "912". A
	 * second id at /a/b rekeys the first string as "id12" and opens id again with "1"-style fresh
	 * values.
	 */
	public void adicionarValorHashParaSubnivel(RigTmpArchivoDetalle elemento,
			String etiquetaClave) {
		try {
			
			
			
			// Elements with no attribute name or no key tag leave all state unchanged.
			if (elemento.getAtributoDetalle() != null && etiquetaClave != null) {   

				// First key after construction opens a group with no parent values.
				if (mapaTemp.isEmpty()){
					mapaTemp.put(etiquetaClave, new String[] { elemento.getValorDetalle(), elemento.getRutaValorDetalle()});
					esSubSubNivel = false;
					valoresHashAnteriorNivel = null;
				}else{
					String[] arr = mapaTemp.get(mapaTemp.firstKey());
					// A different route means another group starts; a shorter route means the walk
					// climbed back up, so the parent values are dropped.
					if (!elemento.getRutaValorDetalle().equals(arr[1])){
						
						if (elemento.getRutaValorDetalle().length() < arr[1].length()){
							valoresHashAnteriorNivel = null;
							esSubSubNivel = false;	
						}
						
						mapaTemp.clear();						
						mapaTemp.put(etiquetaClave, new String[] { elemento.getValorDetalle(), elemento.getRutaValorDetalle()});
						
						// Also set after a climb, but valoresHashAnteriorNivel is then null, so no
						// parent values are added.
						esSubSubNivel = true;
					}
				}
				
				// The attribute already opened a group, so this is a sibling instance. The
				// finished string is kept under the attribute name plus its contents so that it
				// stays apart from the new one.
				if (mapaValoresHashPorSubnivel
						.get(elemento.getAtributoDetalle()) != null) {
					StringBuilder sb = mapaValoresHashPorSubnivel.get(elemento.getAtributoDetalle());
					mapaValoresHashPorSubnivel.remove(elemento.getAtributoDetalle());
					
					mapaValoresHashPorSubnivel.put(elemento.getAtributoDetalle().concat(sb.toString()),sb);

					mapaTemp.clear();
					mapaTemp.put(etiquetaClave, new String[] { elemento.getValorDetalle(), elemento.getRutaValorDetalle()});

					if (esSubSubNivel && valoresHashAnteriorNivel != null){
						mapaValoresHashPorSubnivel.put(elemento
							.getAtributoDetalle(),new StringBuilder(elemento
							.getValorDetalle() + valoresHashAnteriorNivel));						
						
					}else{					
						mapaValoresHashPorSubnivel.put(elemento
								.getAtributoDetalle(),new StringBuilder(elemento
								.getValorDetalle()));
						
						valoresHashAnteriorNivel = elemento
								.getValorDetalle();
					}
				} else if (mapaTemp.get(elemento.getAtributoDetalle()) != null ) { 
					// Reached when the attribute is the key held in mapaTemp and has no string
					// yet, which is the first instance of this group.
					if (esSubSubNivel && valoresHashAnteriorNivel != null){
						mapaValoresHashPorSubnivel.put(elemento
							.getAtributoDetalle(),new StringBuilder(elemento
							.getValorDetalle() + valoresHashAnteriorNivel));						
						
					}else{					
						mapaValoresHashPorSubnivel.put(elemento
								.getAtributoDetalle(),new StringBuilder(elemento
								.getValorDetalle()));
						
						valoresHashAnteriorNivel = elemento
								.getValorDetalle();
					}
					
				}else{ 
					
					// Non-key values of the open group are appended to its string, and the result
					// becomes the parent values for a deeper group. The group's opening key must
					// have been added first, or sb is null.
					StringBuilder sb = mapaValoresHashPorSubnivel.get(mapaTemp.firstKey());
					mapaValoresHashPorSubnivel.put(mapaTemp.firstKey(), sb.append(elemento
							.getValorDetalle()));						
					
					valoresHashAnteriorNivel = sb.toString();
				}

				

			}
		} catch (Exception e) {
			// Any failure is logged and rethrown unchecked.
			log.error(e);
			throw new RuntimeException(e);

		}

	}

	/**
	 * Example: A=1, B=2, then A=3 yields "12", because a repeated attribute is ignored.
	 */
	private void agregarValorHash(String etiqueta, String valor) {
		if (valoresHash == null) {
			valoresHash = new StringBuilder();
			etiquetasHash = new HashSet<String>();
		}

		if (etiquetasHash.contains(etiqueta)) {
			return;
		}
		valoresHash.append(valor);
		etiquetasHash.add(etiqueta);
	}

	/**
	 * Metodo desarrollado en virtud de calcular el valorHash de una unidad.
	 * 
	 * @return valorHash
	 */
	public String calcularHashUnidad() {
		// With no key values, the previous hash is returned unchanged, which may be null.
		if (valoresHash != null) {
			valorHashUnidad = HashUtils.creaHashMD5(valoresHash.toString());
		}
		return valorHashUnidad;
	}

	public void setearHashUnidadListaElementos() {
		calcularHashUnidad();
		// Elements keep their existing hash when no record hash could be computed.
		if (listaElementosDetalle != null && !listaElementosDetalle.isEmpty()
				&& valorHashUnidad != null && ! valorHashUnidad.isEmpty()) {
			for (RigTmpArchivoDetalle detalle : listaElementosDetalle) {
				detalle.setHashRegistroDetalle(valorHashUnidad);
			}
		}

	}


	/**
	 * Metodo que provee de la funcionalidad necesaria para contruir el valor
	 * unico de una determinada unidad(registro) de un anexo, es decir, la
	 * misma representara a la union de todos los valores (campos) que fueron
	 * considerados en el nivel de subnivel y representados por el objeto
	 * valoresClaves.
	 * 
	 * @param valoresClaves
	 * @return
	 */
	public String calcularHashUnidadSubNivel(StringBuilder valoresClaves) {
		// Prefixes the group values with the record hash, so the same group values under different
		// record hashes give different results. valorHashUnidad must already be set, because
		// concat on null throws.
		String hash = null;
		if (valoresClaves != null) {
			hash = HashUtils.creaHashMD5(valorHashUnidad.concat(valoresClaves
					.toString()));
		}
		return hash;
	}

	public void setearHashUnidadParaSubnivel() {
		try {
			
			

			// Runs only when there are elements and group strings.
			if (listaElementosDetalle != null
					&& !listaElementosDetalle.isEmpty()
					&& mapaValoresHashPorSubnivel != null
					&& !mapaValoresHashPorSubnivel.isEmpty()) {

				// padreTemp holds the previous element's parent number, or 0 right after a hash
				// starts. rutaAnterior is the previous element's route. rutaCuandoCreaHash and
				// parteRuta are the route, and its last segment, where the current parent hash was
				// captured.
				long padreTemp = 0;
				String hash = null;
				String rutaAnterior = "";
				String rutaCuandoCreaHash = "";
				String parteRuta = "";

				List<String> valoresClavesPadre = new ArrayList<String>();
				boolean estado = false;
				
				boolean esNuevoHash = false;

				
				
				
				// Snapshot of the strings, since matched entries are removed from the map during
				// the loop.
				for (StringBuilder sb : mapaValoresHashPorSubnivel.values()) {
					valoresClavesPadre.add(sb.toString());
				}

				
				// i counts the sub-level hashes started in this pass and decides which one becomes
				// the parent hash.
				int i = 0;
				String hashPadreSubnivel = null;				
				
				
				for (RigTmpArchivoDetalle detalle : listaElementosDetalle) {
					
					
					
					// An element whose attribute name plus one of the strings names a rekeyed
					// entry starts that group's hash. Removing the entry keeps it from matching
					// again.
					for(String valores : valoresClavesPadre){
						
						if (mapaValoresHashPorSubnivel.get(detalle.getAtributoDetalle().concat(valores)) != null) {
							
							StringBuilder valoresClaves = mapaValoresHashPorSubnivel.get(detalle.getAtributoDetalle().concat(valores));
							hash = calcularHashUnidadSubNivel(valoresClaves);
							i++;
							padreTemp = 0;
							estado = true;
							esNuevoHash = true;							
							String[] arr = detalle.getRutaValorDetalle().trim().split("/");
							
							// A route of up to four segments, such as /a/b/c, which splits into an
							// empty first segment and three names, is a top sub-level and gets no
							// parent hash.
							if (arr != null && arr.length <=4){								
								hashPadreSubnivel = null;
							}
								
							mapaValoresHashPorSubnivel.remove(detalle.getAtributoDetalle().concat(valores));
							break;
							
						}
						
					}
					
					// Otherwise, an entry under the attribute plus its value, or the still-open
					// entry under the bare attribute name, starts a hash.
					if (!estado && (mapaValoresHashPorSubnivel.get(detalle
							.getAtributoDetalle().concat(detalle.getValorDetalle())) != null 	
							|| mapaValoresHashPorSubnivel.get(detalle
									.getAtributoDetalle()) != null)) {
						StringBuilder valoresClaves = mapaValoresHashPorSubnivel
								.get(detalle.getAtributoDetalle().concat(detalle.getValorDetalle()));
						

						if (valoresClaves == null) {
							valoresClaves = mapaValoresHashPorSubnivel
									.get(detalle.getAtributoDetalle());
						}

						hash = calcularHashUnidadSubNivel(valoresClaves);				
						esNuevoHash = true;
						String[] arr = detalle.getRutaValorDetalle().trim().split("/");
						
						if (arr != null && arr.length <=4){								
							hashPadreSubnivel = null;
						}						
						
						i++;
						padreTemp = 0;						
					}

					estado = false;
										
					// The current hash goes to the element if it shares the previous element's
					// parent, follows a newly started hash, or sits at a route at least as long as
					// the previous one.
					if (hash != null) {

						if (padreTemp == detalle.getPadre().longValue() || padreTemp == 0) {
							
							detalle.setHashDetalleSubnivel(hash);
							
							// The parent hash goes only to deeper elements whose route contains
							// the last segment of the route where it was captured, and never while
							// only one hash has started.
							if (i > 1 && hashPadreSubnivel!=null && detalle.getRutaValorDetalle().trim().length()> rutaCuandoCreaHash.trim().length() &&
								rutaCuandoCreaHash.trim().length()> 0 && detalle.getRutaValorDetalle().trim().indexOf(parteRuta)!=-1){
								
								detalle.setHashPadreDetalleSubnivel(hashPadreSubnivel);
							}
							
						} else if (padreTemp != detalle.getPadre()
								.longValue() && detalle.getRutaValorDetalle().length()>=rutaAnterior.length()) {
							
							detalle.setHashDetalleSubnivel(hash);
							
							if (i > 1 && hashPadreSubnivel!= null && detalle.getRutaValorDetalle().trim().length()> rutaCuandoCreaHash.trim().length() &&
								rutaCuandoCreaHash.trim().length()> 0 && detalle.getRutaValorDetalle().trim().indexOf(parteRuta)!=-1){
								detalle.setHashPadreDetalleSubnivel(hashPadreSubnivel);
							}
							
						} else {
							// A change of parent together with a shorter route drops the hash
							// until the next group starts.
							hash = null;
							padreTemp = 0;
						}
					}

					
					// Reads as (new hash and i is 1) or (i above 2, new hash, and a route shorter
					// than the previous element's). So the first hash, or a later one opened when
					// climbing back up, becomes the parent hash, and the second hash never does.
					if (esNuevoHash &&  i == 1 || i > 2 && esNuevoHash && detalle.getRutaValorDetalle().trim().length() < rutaAnterior.trim().length()){
						
						hashPadreSubnivel = hash;
						rutaCuandoCreaHash = detalle.getRutaValorDetalle();
						parteRuta = obtenerParteRuta(rutaCuandoCreaHash);
						
					}
					
					esNuevoHash = false;					
					// The parent number and route are kept for comparison with the next element.
					padreTemp = detalle.getPadre();
					
					rutaAnterior = detalle.getRutaValorDetalle();
					

				}
				
				// Clears the group strings; mapaTemp keeps its last entry.
				mapaValoresHashPorSubnivel.clear();
				valoresClavesPadre.clear();

			}
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException(e);
		}
		
		
	}

	/**
	 * Devuelve el ultimo segmento de la ruta separada por "/".
	 * 
	 * @param rutaCuandoCreaHash
	 * @return
	 */
	private String obtenerParteRuta(String rutaCuandoCreaHash) {
		// Example: "/a/b/c " gives "c", and "a/b/" gives "b", because split drops trailing empty
		// segments.
		String respuesta = "";		
		String []arr = rutaCuandoCreaHash.split("/");		
		if (arr != null){
			respuesta = arr[arr.length - 1];
		}
		return respuesta.trim(); 
	}

	/**
	 * @return the etiquetaInicio
	 */
	public String getEtiquetaInicio() {
		return etiquetaInicio;
	}

	/**
	 * @param etiquetaInicio
	 *            the etiquetaInicio to set
	 */
	public void setEtiquetaInicio(String etiquetaInicio) {
		this.etiquetaInicio = etiquetaInicio;
	}

	/**
	 * @return the padre
	 */
	public PadreWrapper getPadre() {
		return padre;
	}

	/**
	 * @param padre
	 *            the padre to set
	 */
	public void setPadre(PadreWrapper padre) {
		this.padre = padre;
	}

	/**
	 * @return the numeroSecuencialAgrupacion
	 */
	public long getNumeroSecuencialAgrupacion() {
		return numeroSecuencialAgrupacion;
	}

	/**
	 * @param numeroSecuencialUnidad
	 *            the numeroSecuencialAgrupacion to set
	 */
	public void setNumeroSecuencialAgrupacion(long numeroSecuencialUnidad) {
		// Affects only elements added afterwards; stored elements keep their number.
		this.numeroSecuencialAgrupacion = numeroSecuencialUnidad;
	}

	/**
	 * @return the mapaClaves
	 */
	public Map<String, String> getMapaClaves() {
		return mapaClaves;
	}

	/**
	 * @param mapaClaves
	 *            the mapaClaves to set
	 */
	public void setMapaClaves(Map<String, String> mapaClaves) {
		this.mapaClaves = mapaClaves;
	}

	/**
	 * @return the listaElementosDetalle
	 */
	public List<RigTmpArchivoDetalle> getListaElementosDetalle() {
		// Returns the list itself, so changes to it reach both hash passes.
		return listaElementosDetalle;
	}

	/**
	 * @param listaElementosUnidad
	 *            the listaElementosDetalle to set
	 */
	public void setListaElementosDetalle(
			List<RigTmpArchivoDetalle> listaElementosUnidad) {
		this.listaElementosDetalle = listaElementosUnidad;
	}

	/**
	 * @return the valorHashUnidad
	 */
	public String getValorHashUnidad() {
		// Null until calcularHashUnidad has run after key values were added.
		return valorHashUnidad;
	}

	/**
	 * @return the valoresHash
	 */
	public StringBuilder getCadenaHashUnidad() {
		// Returns the builder itself, so appending to it changes what the next calcularHashUnidad
		// hashes; null before the first key value.
		return valoresHash;
	}

	/**
	 * @param mapaTemp the mapaTemp to set
	 */
	public void setMapaTemp(NavigableMap<String, String[]> mapaTemp) {
		// adicionarValorHashParaSubnivel reads only the first key of this map, so it should hold
		// at most one entry.
		this.mapaTemp = mapaTemp;
	}

	/**
	 * @return the mapaTemp
	 */
	public NavigableMap<String, String[]> getMapaTemp() {
		return mapaTemp;
	}

}
