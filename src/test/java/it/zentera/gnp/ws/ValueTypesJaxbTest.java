/*
 * Round-trips request and response beans of many generated service types through JAXB. Each bean
 * is marshalled into a DOM under a chosen root name and namespace; one child element is then
 * looked up by namespace and local name and its text compared. The DOM is then unmarshalled back
 * into the bean type. roundTrip does this for every case and leaves the DOM in the doc field, so a
 * test can run further queries on the last document. Tests group the types by service family and,
 * where it matters, re-check fields on the returned bean.
 */
package it.zentera.gnp.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMResult;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * One request bean of each service family goes through JAXB under its namespace: the child the
 * handlers and partners read is found by namespace in the XML, and the bean comes back.
 */
public class ValueTypesJaxbTest {

	/**
	 * Holds the DOM of the most recent roundTrip call; each call overwrites it, so queries on it
	 * must come right after the call they belong to.
	 */
	private Document doc;

	/**
	 * Returns a new bean read back from the XML rather than the one passed in, so assertions on
	 * the result prove that a field survived both directions.
	 */
	private <T> T roundTrip(String ns, String root, Class<T> type, T bean, String child, String expected) throws Exception {
		// The context is built from the bean class alone; JAXB also binds the classes it
		// statically refers to, so nested types need no listing.
		JAXBContext ctx = JAXBContext.newInstance(type);
		DOMResult result = new DOMResult();
		// Wrapping the bean in a JAXBElement supplies the root QName, so the bean class needs no
		// root element declaration of its own and the same type can be tested under any root name.
		ctx.createMarshaller().marshal(new JAXBElement<T>(new QName(ns, root), type, bean), result);
		doc = (Document) result.getNode();
		// An empty namespace becomes null, which matches elements without a namespace.
		// getTextContent joins the text of all descendants, so naming a parent such as
		// productOrder yields the text of its only filled leaf, and an element whose children hold
		// no text yields an empty string. If no element matches, item(0) is null and the test
		// fails with a NullPointerException.
		String found = doc.getElementsByTagNameNS(ns.isEmpty() ? null : ns, child).item(0).getTextContent();
		// A null expected value skips the text check, for elements whose text depends on the
		// current time.
		if (expected != null) {
			assertEquals(expected, found);
		}
		// unmarshal(Node, Class) returns a JAXBElement whatever the root name, and getValue gives
		// the bean.
		return ctx.createUnmarshaller().unmarshal(doc, type).getValue();
	}

	@Test
	public void soapHeader() throws Exception {
		it.ixdevex.soa.soap.soapheader.HeaderType h = new it.ixdevex.soa.soap.soapheader.HeaderType();
		h.setBusinessID("BID1");
		h.setSourceSystem("DBSS");
		it.ixdevex.soa.soap.soapheader.InteractionDateType d = new it.ixdevex.soa.soap.soapheader.InteractionDateType();
		d.setDate("2024-01-31");
		h.setInteractionDate(d);
		// The returned bean replaces h, so the two assertions below test the values read back,
		// including the nested interaction date.
		h = roundTrip("http://ixdevex.it/SOA/SOAP/SOAPHeader", "Header", it.ixdevex.soa.soap.soapheader.HeaderType.class, h, "businessID", "BID1");
		assertEquals("DBSS", h.getSourceSystem());
		assertEquals("2024-01-31", h.getInteractionDate().getDate());
	}

	@Test
	public void inboundDbssAndCrmServices() throws Exception {
		dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest ra = new dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest();
		ra.setORDER_ITEM_ID("OI1");
		ra.setSTATO_DN10("A");
		// Only this first bean is re-checked for a second field after unmarshalling; the rest of
		// the group relies on the single child check.
		ra = roundTrip("http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29", "richiestaAttivazioneRequest", dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest.class, ra, "ORDER_ITEM_ID", "OI1");
		assertEquals("A", ra.getSTATO_DN10());

		dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest ef = new dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest();
		ef.setORDER_ITEM_ID("OI2");
		roundTrip("http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29", "esitoFrodiRequest", dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest.class, ef, "ORDER_ITEM_ID", "OI2");

		dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest ev = new dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest();
		ev.setORDER_ITEM_ID("OI3");
		roundTrip("http://dbcfx/SOA/EsitoVerificaCS/2022-11-21", "EsitoVerificaCSRequest", dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest.class, ev, "ORDER_ITEM_ID", "OI3");

		dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest ep = new dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest();
		ep.setORDER_ITEM_ID("OI4");
		roundTrip("http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14", "EsitoPrenotificaUscitaRequest", dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest.class, ep, "ORDER_ITEM_ID", "OI4");

		dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneRequest ec = new dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneRequest();
		ec.setCODICE_RICHIESTA("123");
		roundTrip("http://dbcfx/SOA/EsitoCessazioneMgmt/2016-09-16", "EsitoCessazioneRequest", dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneRequest.class, ec, "CODICE_RICHIESTA", "123");

		dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest re = new dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest();
		re.setCODICE_ORDINE("CO1");
		roundTrip("http://dbcfx/SOA/EspletamentoDonating/2022-11-17", "RichiestaEspletamentoRequest", dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest.class, re, "CODICE_ORDINE", "CO1");
	}

	@Test
	public void inboundCrmAcquisition() throws Exception {
		esb.www.soap.header.SOAPHeader esb = new esb.www.soap.header.SOAPHeader();
		esb.setIDMsg("M1");
		// The ESB header type is checked through its IDMsg element only.
		roundTrip("http://www.ESB/SOAP/Header", "SOAPHeader", esb.www.soap.header.SOAPHeader.class, esb, "IDMsg", "M1");

		it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM n = new it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM();
		n.setID_ESIGENZA("E1");
		// NotificaFromCRM is marshalled under its own root name, with ID_ESIGENZA as the checked
		// child.
		roundTrip("http://ixdevex.it/crmaffari/dbcfx/acqservice-v1", "NotificaFromCRM", it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM.class, n, "ID_ESIGENZA", "E1");
	}

	@Test
	public void inboundCheckServices() throws Exception {
		dbcfx.soa.checknpmgmt.x20160916.CheckNPRequest cn = new dbcfx.soa.checknpmgmt.x20160916.CheckNPRequest();
		dbcfx.soa.checknpmgmt.x20160916.ListaDNRequestTYPE lista = new dbcfx.soa.checknpmgmt.x20160916.ListaDNRequestTYPE();
		// Two numbers are sent; the DN lookup takes the first in document order, 0611, and the
		// re-read list must keep 0622 at index 1.
		lista.setDN(new String[] { "0611", "0622" });
		cn.setLISTA_DN(lista);
		cn = roundTrip("http://dbcfx/SOA/CheckNPMgmt/2016-09-16", "CheckNPRequest", dbcfx.soa.checknpmgmt.x20160916.CheckNPRequest.class, cn, "DN", "0611");
		assertEquals("0622", cn.getLISTA_DN().getDN()[1]);

		dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSRequest cd = new dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSRequest();
		cd.setAMBITO("DEL274");
		// AMBITO is a plain string here, unlike the enum-typed ambito of the VerificaSistemaNP
		// request further down.
		roundTrip("http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29", "CheckNPDBSSRequest", dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSRequest.class, cd, "AMBITO", "DEL274");

		dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIRequest vr = new dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIRequest();
		vr.setID_LINEA("L1");
		roundTrip("http://dbcfx/SOA/VerificaRientroInTI/2021-10-05", "verificaRientroInTIRequest", dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIRequest.class, vr, "ID_LINEA", "L1");

		dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest cr = new dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest();
		cr.setDN("0633");
		roundTrip("http://dbcfx/SOA/CheckRetailPlatform/2016-07-04", "CheckRetailPlatformRequest", dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest.class, cr, "DN", "0633");

		dbcfx.soa.richiestaverificaesitofase2.x20160915.Request rv = new dbcfx.soa.richiestaverificaesitofase2.x20160915.Request();
		// The nested VerificaNumerazione must be set before its idLinea can be filled.
		rv.setVerificaNumerazione(new dbcfx.soa.richiestaverificaesitofase2.x20160915.VerificaNumerazione());
		rv.getVerificaNumerazione().setIdLinea("L2");
		roundTrip("http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15", "Request", dbcfx.soa.richiestaverificaesitofase2.x20160915.Request.class, rv, "idLinea", "L2");

		// This type uses the same root name Request as the previous one but another namespace;
		// each call builds its own context, so the two do not clash.
		it.ixdevex.xsd.dbcfx.phase2chk.Request p2 = new it.ixdevex.xsd.dbcfx.phase2chk.Request();
		p2.setVerificaNumerazione(new it.ixdevex.xsd.dbcfx.phase2chk.VerificaNumerazione());
		p2.getVerificaNumerazione().setCodiceOrdine("CO2");
		roundTrip("http://xsd.ixdevex.it/dbcfx/phase2chk", "Request", it.ixdevex.xsd.dbcfx.phase2chk.Request.class, p2, "codiceOrdine", "CO2");
	}

	@Test
	public void dbssPartnerRequests() throws Exception {
		// The characteristic types live in this custom types namespace, not in the root one, so
		// productSpecCharacteristic is counted here.
		String ctNs = "http://ixdevex.it/SOA/WirelineLineCodeQueryCustomTypes/2015-05-11";
		it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductSpecCharacteristicForVerifySecretCodeRequest spec = new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductSpecCharacteristicForVerifySecretCodeRequest();
		spec.setName("SecretCode");
		it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductCharacteristicValueForVerifySecretCodeRequest value = new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductCharacteristicValueForVerifySecretCodeRequest();
		value.setProductSpecCharacteristic(spec);
		it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductBundleForVerifySecretCodeRequest bundle = new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductBundleForVerifySecretCodeRequest();
		bundle.setProductCharacteristicValue(new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductCharacteristicValueForVerifySecretCodeRequest[] { value });
		it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerOrderItemForVerifySecretCodeRequest item = new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerOrderItemForVerifySecretCodeRequest();
		item.setProductBundle(bundle);
		it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeRequest order = new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeRequest();
		order.setCustomerOrderItem(new it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerOrderItemForVerifySecretCodeRequest[] { item });
		it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest vs = new it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest();
		vs.setProductOrder(order);
		// productOrder is a parent element; its text is SecretCode because the spec name is the
		// only text anywhere below it.
		vs = roundTrip("http://ixdevex.it/SOA/WirelineLineCodeQuery/2015-05-11", "VerifySecretCodeRequest", it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest.class, vs, "productOrder", "SecretCode");
		// Exactly one productSpecCharacteristic in the custom types namespace shows that the
		// nested element was written once, and under that namespace.
		assertEquals(1, doc.getElementsByTagNameNS(ctNs, "productSpecCharacteristic").getLength());
		assertEquals("SecretCode", vs.getProductOrder().getCustomerOrderItem()[0].getProductBundle().getProductCharacteristicValue()[0].getProductSpecCharacteristic().getName());

		it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter p = new it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter();
		p.setName("DN");
		it.ixdevex.soa.retrieveadditionallines.x20201210.Parameters ps = new it.ixdevex.soa.retrieveadditionallines.x20201210.Parameters();
		ps.setParameter(new it.ixdevex.soa.retrieveadditionallines.x20201210.Parameter[] { p });
		it.ixdevex.soa.retrieveadditionallines.x20201210.ProcessData pd = new it.ixdevex.soa.retrieveadditionallines.x20201210.ProcessData();
		pd.setParameters(ps);
		it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest get = new it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest();
		get.setProcessData(pd);
		// The test expects the name of the only parameter to be the first name element in this
		// namespace, so the lookup finds DN.
		roundTrip("http://ixdevex.it/SOA/RetrieveAdditionalLines/2020-12-10", "GetRequest", it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest.class, get, "name", "DN");

		it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportInResult po = new it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportInResult();
		po.setID("77");
		it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult pir = new it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult();
		pir.setProductOrder(po);
		// The product order's ID is its only text, so the parent productOrder reads 77.
		roundTrip("http://ixdevex.it/SOA/WirelineNumberPortabilityMgmtResponse/2015-05-11", "PortInResult", it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult.class, pir, "productOrder", "77");

		it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CustomerOrderNotifyInputType notify = new it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CustomerOrderNotifyInputType();
		// The same Calendar object is kept so its instant can be compared after the round trip.
		Calendar when = Calendar.getInstance();
		notify.setInteractionDate(when);
		it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest cw = new it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest();
		cw.setCustomerOrder(notify);
		// The interaction date's text depends on the clock, so no text is expected here; the
		// read-back instant is compared in milliseconds instead.
		cw = roundTrip("http://ixdevex.it/SOA/WirelinePortOutOrderMgmt/2015-05-11", "CeaseWirelineNotifyRequest", it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest.class, cw, "customerOrder", null);
		assertEquals(when.getTimeInMillis(), cw.getCustomerOrder().getInteractionDate().getTimeInMillis());

		dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType goaSpec = new dbss_goa.wirelineportinordermgmtentities.CharacteristicSpecificationType();
		goaSpec.setName("MNPRequestId");
		dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType goaValue = new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType();
		goaValue.setCharacteristicSpecification(goaSpec);
		dbss_goa.wirelineportinordermgmtentities.CustomerOrderInputType goaOrder = new dbss_goa.wirelineportinordermgmtentities.CustomerOrderInputType();
		goaOrder.setCharacteristicValue(new dbss_goa.wirelineportinordermgmtentities.CharacteristicValueType[] { goaValue });
		it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest cp = new it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest();
		cp.setCustomerOrder(goaOrder);
		// The text of customerOrder is the specification name, the only text below it.
		roundTrip("http://ixdevex.it/SOA/WirelineOLOPortInOrderMgmt/2016-12-28", "CeasedPortInRequest", it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest.class, cp, "customerOrder", "MNPRequestId");

		it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderType co = new it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderType();
		co.setCustomerOrderItem(new it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderItem_Element2[] { new it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderItem_Element2() });
		it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest commit = new it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest();
		commit.setCustomerOrder(co);
		// The order holds one empty item, so customerOrder has no text and is expected as the
		// empty string, while the item count of 1 must still survive the round trip.
		commit = roundTrip("http://ixdevex.it/SOA/CustomerOrderNumberPortabilityMgmt/2015-05-11", "CommitPortOutRequest", it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest.class, commit, "customerOrder", "");
		assertEquals(1, commit.getCustomerOrder().getCustomerOrderItem().length);

		dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelCustomerOrderType ifc = new dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelCustomerOrderType();
		ifc.setPurchaseOrderNumber("PO1");
		dbss_com.customerordermgmt.x20150511.InFlightCancelRequest cancel = new dbss_com.customerordermgmt.x20150511.InFlightCancelRequest();
		cancel.setCustomerOrder(ifc);
		// PO1 is the only text under customerOrder.
		roundTrip("http://dbss_com/CustomerOrderMgmt/2015-05-11", "InFlightCancelRequest", dbss_com.customerordermgmt.x20150511.InFlightCancelRequest.class, cancel, "customerOrder", "PO1");

		it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicSpecificationRequest_LineNumber lineSpec = new it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicSpecificationRequest_LineNumber();
		lineSpec.setName("LineNumber");
		it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicValueRequest_LineNumber lineValue = new it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicValueRequest_LineNumber();
		lineValue.setCharacteristicSpecification(lineSpec);
		// A custom type is marshalled directly under the root characteristicValue, and the name
		// element found carries the spec name.
		roundTrip("http://ixdevex.it/SOA/CustomerLocationQueryCustomTypes/2015-05-11", "characteristicValue", it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicValueRequest_LineNumber.class, lineValue, "name", "LineNumber");
	}

	@Test
	public void nowCrmAndPitagoraPartners() throws Exception {
		com.tim.now.wsdl.verificasistemanp.RichiestaType rt = new com.tim.now.wsdl.verificasistemanp.RichiestaType();
		rt.setAmbito(com.tim.now.wsdl.verificasistemanp.Ambito.del274);
		rt.setDN(new String[] { "0644" });
		// The Ambito constant is written as the text del274, and assertSame requires unmarshalling
		// to give back that very constant rather than an equal object.
		rt = roundTrip("http://now.tim.com/wsdl/VerificaSistemaNP", "Richiesta", com.tim.now.wsdl.verificasistemanp.RichiestaType.class, rt, "ambito", "del274");
		assertSame(com.tim.now.wsdl.verificasistemanp.Ambito.del274, rt.getAmbito());

		com.tim.now.xsd.rispostaverificaesitofase2.VerificaFase2Type vf = new com.tim.now.xsd.rispostaverificaesitofase2.VerificaFase2Type();
		// The esito is built from its string form and must be written as the element text 2 and
		// come back with the same value.
		vf.setEsito(com.tim.now.xsd.rispostaverificaesitofase2.EsitoType.fromString("2"));
		com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request rv = new com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request();
		// VerificaFase2 is an array of one entry; the lookup finds the esito of that entry.
		rv.setVerificaFase2(new com.tim.now.xsd.rispostaverificaesitofase2.VerificaFase2Type[] { vf });
		rv = roundTrip("http://now.tim.com/xsd/RispostaVerificaEsitoFase2", "RispostaVerificaEsitoFase2_Request", com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request.class, rv, "esito", "2");
		assertEquals("2", rv.getVerificaFase2()[0].getEsito().getValue());

		it.ixdevex.xsd.crmwholesale.dbcfx.response.ESITO_FASE_DUE_TYPE esito = new it.ixdevex.xsd.crmwholesale.dbcfx.response.ESITO_FASE_DUE_TYPE();
		esito.setESITO(it.ixdevex.xsd.crmwholesale.dbcfx.response.ESITO_TYPE.fromValue("1"));
		it.ixdevex.xsd.crmwholesale.dbcfx.response.Phase2CheckResponse_Type p2 = new it.ixdevex.xsd.crmwholesale.dbcfx.response.Phase2CheckResponse_Type();
		p2.setVERIFICA_FASE_DUE(new it.ixdevex.xsd.crmwholesale.dbcfx.response.ESITO_FASE_DUE_TYPE[] { esito });
		// The ESITO built with fromValue must appear as the text 1.
		roundTrip("http://xsd.ixdevex.it/crmwholesale/dbcfx/response", "Phase2CheckResponse", it.ixdevex.xsd.crmwholesale.dbcfx.response.Phase2CheckResponse_Type.class, p2, "ESITO", "1");

		it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM nt = new it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM();
		nt.setID_ESIGENZA("ABCDE42");
		roundTrip("http://ixdevex.it/crmaffari/crmesb/setrientri-v1", "NotificaToCRM", it.ixdevex.crmaffari.crmesb.setrientriv1.NotificaToCRM.class, nt, "ID_ESIGENZA", "ABCDE42");

		noNamespace.VerificaCS cs = new noNamespace.VerificaCS();
		cs.setCODICE_SESSIONE("S1");
		// These types have no namespace and pass an empty one, which roundTrip looks up with a
		// null namespace.
		roundTrip("", "VerificaCS", noNamespace.VerificaCS.class, cs, "CODICE_SESSIONE", "S1");

		noNamespace.NotificaFromDbc nd = new noNamespace.NotificaFromDbc();
		nd.setMSISDN("3331");
		roundTrip("", "NotificaFromDbc", noNamespace.NotificaFromDbc.class, nd, "MSISDN", "3331");

		utility.struct.xsd.StructResult sr = new utility.struct.xsd.StructResult();
		sr.setStatoRichiesta(Integer.valueOf(1));
		// The Integer field is written as the text 1 and read back as an equal Integer.
		sr = roundTrip("http://struct.utility/xsd", "return", utility.struct.xsd.StructResult.class, sr, "statoRichiesta", "1");
		assertEquals(Integer.valueOf(1), sr.getStatoRichiesta());
	}
}
