/*
 * Adds nothing of its own and inherits every static transition method.
 */
package it.zentera.gnp.manager;

public class PitagoraXdslFileManagerRec extends PitagoraFileManagerRec{
	protected PitagoraXdslFileManagerRec(){
		
	}
}
