/*
 * Calls each partner client with a minimal request and asserts on the decoded answer, so every
 * test covers the client's marshalling, the SOAP exchange and the unmarshalling of the reply.
 * WsTestSupport.start runs once for the class before any test, and every test relies on it.
 * Several assertions expect the reply to echo values from the request, such as the line number,
 * order id or secret code. This checks that nested request fields are actually transmitted and not
 * only the top level.
 */
package it.zentera.gnp.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.tim.now.wsdl.verificasistemanp.RispostaType;
import com.tim.now.xsd.rispostaverificaesitofase2.RispostaVerificaEsitoFase2_Request;

import dbss_com.customerordermgmt.x20150511.InFlightCancelRequest;
import dbss_com.customerordermgmt.x20150511.InFlightCancelResponse;
import dbss_com.customerordermgmtcustomtypes.x20150511.CharacteristicValueType;
import dbss_com.customerordermgmtcustomtypes.x20150511.InFlightCancelCustomerOrderType;
import dbss_goa.wirelineportinordermgmtentities.CustomerOrderInputType;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberRequestMessage;
import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.BusinessInteractionRelationship_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CustomerOrderItemRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductBundleRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductCharacteristicValueRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductOrderRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Request_LineNumber;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.CommitPortOutRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511.RenovateDACRequest;
import it.ixdevex.soa.customerordernumberportabilitymgmtcustomtypes.x20150511.CustomerOrderType;
import it.ixdevex.soa.retrieveadditionallines.x20201210.GetRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerOrderItemForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductBundleForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductCharacteristicValueForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelineoloportinordermgmt.x20161228.CeasedPortInRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyNPRequest;
import it.ixdevex.soa.wirelineportoutordermgmt.x20150511.CeaseWirelineNotifyRequest;
import it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511.CustomerOrderNotifyInputType;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortInResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511.PortOutResult;
import it.ixdevex.soa.wirelinenumberportabilitymgmtresponsecustomtypes.x20150511.ProductOrderForportInResult;
import it.zentera.gnp.ws.dbss.client.CustomerLocationQueryClient;
import it.zentera.gnp.ws.dbss.client.CustomerOrderMgmtClient;
import it.zentera.gnp.ws.dbss.client.CustomerOrderNPMgmtClient;
import it.zentera.gnp.ws.dbss.client.RetrieveAdditionalLinesClient;
import it.zentera.gnp.ws.dbss.client.WirelineLineCodeQueryClient;
import it.zentera.gnp.ws.dbss.client.WirelineOLOPortInOrderMgmtClient;
import it.zentera.gnp.ws.dbss.client.WirelinePortOutOrderMgmtClient;
import it.zentera.gnp.ws.dbss.client.WirelineResponseClient;
import it.zentera.gnp.ws.now.checknp.CheckNpClient;
import it.zentera.gnp.ws.now.rispostaverificaesitofase2.RispVerEsitoFase2Client;

/** Each partner client's call reaches its stand-in over SOAP and brings the answer back. */
public class PartnerClientsTest {

	@BeforeClass
	public static void start() throws Exception {
		WsTestSupport.start();
	}

	@Test
	public void customerLocationQueryAnswersTheLineAndItsPlatform() throws Exception {
		// The number sits at the bottom of the request tree: request, relationship, product order,
		// order item, bundle, characteristic value. Each level is a single object or a one-element
		// array, and the number is asserted below to come back in the reply's first characteristic
		// value.
		ProductCharacteristicValueRequest_LineNumber dn = new ProductCharacteristicValueRequest_LineNumber();
		dn.setValue("0612345678");
		ProductBundleRequest_LineNumber bundle = new ProductBundleRequest_LineNumber();
		bundle.setProductCharacteristicValue(new ProductCharacteristicValueRequest_LineNumber[] { dn });
		CustomerOrderItemRequest_LineNumber item = new CustomerOrderItemRequest_LineNumber();
		item.setProductBundle(bundle);
		ProductOrderRequest_LineNumber order = new ProductOrderRequest_LineNumber();
		order.setCustomerOrderItem(new CustomerOrderItemRequest_LineNumber[] { item });
		BusinessInteractionRelationship_LineNumber rel = new BusinessInteractionRelationship_LineNumber();
		rel.setProductOrder(order);
		Request_LineNumber line = new Request_LineNumber();
		line.setBusinessInteractionRelationship(rel);
		RetrieveByLineNumberRequestMessage request = new RetrieveByLineNumberRequestMessage();
		request.setRequest(line);
		RetrieveByLineNumberResponseMessage response = new CustomerLocationQueryClient().retrieveByLineNumber(request);
		// The return code "0" and the name of the first parameter identify the answer; the
		// characteristic value must echo the number sent.
		assertEquals("0", response.getProcessData().getReturnCode());
		assertEquals("DBSS", response.getProcessData().getParameters().getParameter()[0].getName());
		assertEquals("0612345678", response.getResponse().getBusinessInteractionRelationship().getProductOrder()
				.getCharacteristicValue()[0].getValue());
	}

	@Test
	public void customerOrderMgmtCancelsTheOrderItems() throws Exception {
		CharacteristicValueType value = new CharacteristicValueType();
		value.setValue("ORD-1");
		InFlightCancelCustomerOrderType order = new InFlightCancelCustomerOrderType();
		order.setCharacteristicValue(new CharacteristicValueType[] { value });
		InFlightCancelRequest request = new InFlightCancelRequest();
		request.setCustomerOrder(order);
		// B1 and T1 are passed as the client's extra arguments; the only check is that the order
		// id comes back on the first item of the result.
		InFlightCancelResponse response = new CustomerOrderMgmtClient().inFlightCancel(request, "B1", "T1");
		assertEquals("ORD-1", response.getResult().getCustomerOrderItem()[0].getCharacteristicValue()[0].getValue());
	}

	@Test
	public void customerOrderNPMgmtAnswersEachOperation() throws Exception {
		RenovateDACRequest renovate = new RenovateDACRequest();
		renovate.setCustomerOrder(new CustomerOrderType());
		CustomerOrderNPMgmtClient client = new CustomerOrderNPMgmtClient();
		// The two operations of the same client are expected to answer differently, "0" for
		// renovateDAC and "1" for commitPortOut, which also shows that each request reaches its
		// own operation.
		assertEquals("0", client.renovateDAC(renovate, "B1", "T1").getProcessData().getReturnCode());
		assertEquals("1", client.commitPortOut(new CommitPortOutRequest(), "B1", "T1").getProcessData().getReturnCode());
	}

	@Test
	public void retrieveAdditionalLinesAnswers() throws Exception {
		// An empty GetRequest is enough for a reply with return code "0".
		assertEquals("0", new RetrieveAdditionalLinesClient().get(new GetRequest()).getProcessData().getReturnCode());
	}

	@Test
	public void wirelineLineCodeQueryAnswersTheCustomerOfTheCode() throws Exception {
		ProductCharacteristicValueForVerifySecretCodeRequest code = new ProductCharacteristicValueForVerifySecretCodeRequest();
		code.setValue("SECRET1");
		ProductBundleForVerifySecretCodeRequest bundle = new ProductBundleForVerifySecretCodeRequest();
		bundle.setProductCharacteristicValue(new ProductCharacteristicValueForVerifySecretCodeRequest[] { code });
		CustomerOrderItemForVerifySecretCodeRequest item = new CustomerOrderItemForVerifySecretCodeRequest();
		item.setProductBundle(bundle);
		ProductOrderForVerifySecretCodeRequest order = new ProductOrderForVerifySecretCodeRequest();
		order.setCustomerOrderItem(new CustomerOrderItemForVerifySecretCodeRequest[] { item });
		VerifySecretCodeRequest request = new VerifySecretCodeRequest();
		request.setProductOrder(order);
		// The secret code is expected back as the first characteristic value of the first customer
		// of the first party role, with return code "111".
		VerifySecretCodeResponse response = new WirelineLineCodeQueryClient().verifySecretCode(request);
		assertEquals("111", response.getProcessData().getReturnCode());
		assertEquals("SECRET1", response.getProductOrder().getPartyInteractionRole()[0].getCustomer()[0]
				.getCharacteristicValue()[0].getValue());
	}

	@Test
	public void wirelineOLOPortInOrderMgmtAnswersTheCease() throws Exception {
		CustomerOrderInputType order = new CustomerOrderInputType();
		// Only the interaction date is set on the order; the test checks nothing but the return
		// code "0".
		order.setInteractionDate(Calendar.getInstance());
		CeasedPortInRequest request = new CeasedPortInRequest();
		request.setCustomerOrder(order);
		assertEquals("0", new WirelineOLOPortInOrderMgmtClient().ceasedPortIn(request, "B1", "T1").getProcessData()
				.getReturnCode());
	}

	@Test
	public void wirelinePortOutOrderMgmtAnswersEachNotification() throws Exception {
		CustomerOrderNotifyInputType order = new CustomerOrderNotifyInputType();
		order.setInteractionDate(Calendar.getInstance());
		CeaseWirelineNotifyRequest cease = new CeaseWirelineNotifyRequest();
		cease.setCustomerOrder(order);
		WirelinePortOutOrderMgmtClient client = new WirelinePortOutOrderMgmtClient();
		// As with the NP management client, the plain notification answers "0" and the NP variant,
		// sent empty, answers "1".
		assertEquals("0", client.ceaseWirelineNotify(cease, "B1", "T1").getProcessData().getReturnCode());
		assertEquals("1", client.ceaseWirelineNotifyNP(new CeaseWirelineNotifyNPRequest(), "B1", "T1")
				.getProcessData().getReturnCode());
	}

	@Test
	public void wirelineResponseIsTakenOrRefusedWithAFault() throws Exception {
		PortInResult portIn = new PortInResult();
		portIn.setProductOrder(new ProductOrderForportInResult());
		WirelineResponseClient client = new WirelineResponseClient();
		// portInResult returns nothing, so the check here is that it completes without throwing;
		// this client takes T1 before B1, the other way round from the other clients.
		client.portInResult(portIn, "T1", "B1");
		try {
			client.portOutResult(new PortOutResult(), "T1", "B1");
			// fail throws AssertionError, an Error that catch (Exception) does not catch, so a
			// port-out call that returns normally still fails the test.
			fail("a port-out result without order is refused");
		} catch (Exception expected) {
			// The refusal must come back as an exception whose message contains "productOrder
			// mancante"; a null message would end in a NullPointerException instead.
			assertEquals(true, expected.getMessage().contains("productOrder mancante"));
		}
	}

	@Test
	public void nowCheckNpAnswersTheSystemOfEachNumber() throws Exception {
		// Two numbers are sent with scope "DEL35" and a null third argument; the second entry of
		// the reply is checked, so the answers must keep the order of the request.
		RispostaType risposta = new CheckNpClient().VerificaSistemaGestioneNP(new String[] { "0611111111", "0622222222" },
				"DEL35", null);
		assertEquals("0", risposta.getRC().getValue());
		assertEquals("0622222222", risposta.getSistema_DN()[1].getDN());
		assertEquals("CRMWS", risposta.getSistema_DN()[1].getSistemaDiCompetenza().getValue());
	}

	@Test
	public void nowRispostaVerificaEsitoFase2IsAcknowledged() throws Exception {
		RispostaVerificaEsitoFase2_Request request = new RispostaVerificaEsitoFase2_Request();
		request.setCodiceOrdineTI("TI-1");
		// Only the order code is set, and the reply code must be "0".
		assertEquals("0", new RispVerEsitoFase2Client().checkDN(request).getCodice());
	}
}
