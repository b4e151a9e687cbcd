package it.zentera.gnpsim.generator.flat;

/**
 * Writes the reply file Pitagora sends GNP for the requests waiting on it.
 */
public interface FlatGeneratorIF {

	/**
	 * args are the command-line arguments; each implementation documents their positions.
	 */
	public void generateFlat(String[] args) throws Exception;
}
