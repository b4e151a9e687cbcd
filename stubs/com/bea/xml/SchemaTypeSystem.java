/*
 * Stand-in for the application server's XMLBeans type-system interface, named only by the unused
 * holder in talletix/. The project's own XMLBeans types are generated with org.apache.xmlbeans and
 * never go through it.
 */
package com.bea.xml;

public interface SchemaTypeSystem {
}
