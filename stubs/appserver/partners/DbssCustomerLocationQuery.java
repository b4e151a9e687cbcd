/*
 * Stand-in for DBSS's CustomerLocationQuery port: retrieveByLineNumber answers return code 0 with
 * the product characteristic values of the request as the order's characteristic values, and the platform of
 * appserver.partners.platform (DBSS unless set) as the parameter valued Y. The other operations
 * are not called by the project and answer a fault.
 */
package appserver.partners;

import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.soap.SOAPFaultException;

import it.ixdevex.soa.customerlocationquery.x20150511.*;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.BusinessInteractionRelationshipResponse_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CharacteristicValueResponse_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.CustomerOrderItemRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductCharacteristicValueRequest_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.ProductOrderResponse_LineNumber;
import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Response_LineNumber;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.ws.dbss.customerlocationquery.CustomerLocationQueryPortType;
import weblogic.wsee.async.AsyncPreCallContext;

public class DbssCustomerLocationQuery implements CustomerLocationQueryPortType {

	public RetrieveByLineNumberResponseMessage retrieveByLineNumber(HeaderTypeHolder header,
			RetrieveByLineNumberRequestMessage request) {
		List<CharacteristicValueResponse_LineNumber> values = new ArrayList<CharacteristicValueResponse_LineNumber>();
		if (request.getRequest() != null && request.getRequest().getBusinessInteractionRelationship() != null
				&& request.getRequest().getBusinessInteractionRelationship().getProductOrder() != null
				&& request.getRequest().getBusinessInteractionRelationship().getProductOrder().getCustomerOrderItem() != null)
			for (CustomerOrderItemRequest_LineNumber item : request.getRequest().getBusinessInteractionRelationship()
					.getProductOrder().getCustomerOrderItem())
				if (item.getProductBundle() != null && item.getProductBundle().getProductCharacteristicValue() != null)
					for (ProductCharacteristicValueRequest_LineNumber v : item.getProductBundle().getProductCharacteristicValue()) {
						CharacteristicValueResponse_LineNumber value = new CharacteristicValueResponse_LineNumber();
						value.setValue(v.getValue());
						values.add(value);
					}
		ProductOrderResponse_LineNumber order = new ProductOrderResponse_LineNumber();
		order.setCharacteristicValue(values.toArray(new CharacteristicValueResponse_LineNumber[0]));
		BusinessInteractionRelationshipResponse_LineNumber relationship = new BusinessInteractionRelationshipResponse_LineNumber();
		relationship.setProductOrder(order);
		Response_LineNumber line = new Response_LineNumber();
		line.setBusinessInteractionRelationship(relationship);
		Parameter platform = new Parameter();
		platform.setName(System.getProperty("appserver.partners.platform", "DBSS"));
		platform.setValue("Y");
		Parameters parameters = new Parameters();
		parameters.setParameter(new Parameter[] { platform });
		ProcessData pd = new ProcessData();
		pd.setReturnCode(values.isEmpty() ? "1" : "0");
		pd.setReturnDescription(values.isEmpty() ? "linea mancante" : "OK");
		pd.setParameters(parameters);
		RetrieveByLineNumberResponseMessage response = new RetrieveByLineNumberResponseMessage();
		response.setProcessData(pd);
		response.setResponse(line);
		return response;
	}

	private static SOAPFaultException notServed() {
		return new SOAPFaultException(null, "operation not served by the stand-in", null, null);
	}

	public RetrieveByLineResponseMessage retrieveByLine(HeaderTypeHolder header, RetrieveByLineRequestMessage request) {
		throw notServed();
	}

	public RetrieveByAgreementResponseMessage retrieveByAgreement(HeaderTypeHolder header, RetrieveByAgreementRequestMessage request) {
		throw notServed();
	}

	public RetrieveByCustomerResponseMessage retrieveByCustomer(HeaderTypeHolder header, RetrieveByCustomerRequestMessage request) {
		throw notServed();
	}

	public GetAgreementListResponseMessage getAgreementList(HeaderTypeHolder header, GetAgreementListRequestMessage request) {
		throw notServed();
	}

	public RetrieveByIDPDAResponseMessage retrieveByIDPDA(HeaderTypeHolder header, RetrieveByIDPDARequestMessage request) {
		throw notServed();
	}

	public void retrieveByLineAsync(AsyncPreCallContext c, HeaderTypeHolder h, RetrieveByLineRequestMessage r) {
		throw notServed();
	}

	public void retrieveByAgreementAsync(AsyncPreCallContext c, HeaderTypeHolder h, RetrieveByAgreementRequestMessage r) {
		throw notServed();
	}

	public void retrieveByCustomerAsync(AsyncPreCallContext c, HeaderTypeHolder h, RetrieveByCustomerRequestMessage r) {
		throw notServed();
	}

	public void getAgreementListAsync(AsyncPreCallContext c, HeaderTypeHolder h, GetAgreementListRequestMessage r) {
		throw notServed();
	}

	public void retrieveByLineNumberAsync(AsyncPreCallContext c, HeaderTypeHolder h, RetrieveByLineNumberRequestMessage r) {
		throw notServed();
	}

	public void retrieveByIDPDAAsync(AsyncPreCallContext c, HeaderTypeHolder h, RetrieveByIDPDARequestMessage r) {
		throw notServed();
	}
}
