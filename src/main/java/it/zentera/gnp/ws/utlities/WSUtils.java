/*
 * Turns JAXB-bound objects into indented XML text and checks that text against an XSD schema.
 * `validate` first calls `fromObject`, so the document it checks is the string after any namespace
 * prefix has been removed, not the raw marshaller output.
 */
package it.zentera.gnp.ws.utlities;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

public class WSUtils {
	
	/**
	 * A new `JAXBContext` is built from `clazz` on every call, and `obj` must be an instance of a
	 * type that context knows.
	 */
	public static String fromObject(Class<?> clazz, Object obj) throws JAXBException {


		String result = null;

		StringWriter sw = new StringWriter();

		JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
		Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		jaxbMarshaller.marshal(obj, sw);


		result = sw.toString();
		// For prefix "ns2", removing ":ns2" turns "xmlns:ns2" into "xmlns", then removing "ns2:"
		// turns "<ns2:a>" into "<a>". The replacement is plain text over the whole output, so the
		// same text inside values is removed as well.
		if (obj instanceof JAXBElement) { // remove namespace prefix
			String prefix = ((JAXBElement<?>) obj).getName().getPrefix();
			result = prefix.isEmpty() ? result : result.replace(":" + prefix, "").replace(prefix + ":", "");
		}


		return result;

	}
	
	public static void validate(String xsdFile, Class<?> clazz, Object obj) throws Exception {

		String xmlContent = fromObject(clazz, obj);

		SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

		// xsdFile is an absolute classpath resource path ("/wsdls/..."), resolved through this class.
		Schema schema = factory.newSchema(new StreamSource(WSUtils.class.getResourceAsStream(xsdFile)));
		Validator validator = schema.newValidator();
		// `getBytes()` uses the platform default charset, and any schema violation surfaces as an
		// exception.
		validator.validate(new StreamSource(new ByteArrayInputStream(xmlContent.getBytes())));
	}
	

}
