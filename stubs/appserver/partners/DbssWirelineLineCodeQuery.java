/*
 * Stand-in for DBSS's WirelineLineCodeQuery port: verifySecretCode checks the secret code (the
 * OLOCode characteristic) of the line it names (CORCode). It answers return code 000 (right code)
 * when the code is the COW of the lines, appserver.partners.dbss.cow (TLC unless set), CIM (COW
 * inesistente) for any other code and 111 (number not handled) when no line is named, with a
 * customer whose characteristics are the product characteristics of the request.
 */
package appserver.partners;

import java.util.ArrayList;
import java.util.List;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.ProcessData;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequery.x20150511.VerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CharacteristicSpecificationForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CharacteristicValueForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.CustomerOrderItemForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.PartyInteractionRoleForVerifySecretCodeResponse;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductCharacteristicValueForVerifySecretCodeRequest;
import it.ixdevex.soa.wirelinelinecodequerycustomtypes.x20150511.ProductOrderForVerifySecretCodeResponse;
import it.zentera.dbss.webservices.client.donor.WirelineLineCodeQueryPortType;

public class DbssWirelineLineCodeQuery implements WirelineLineCodeQueryPortType {

	public VerifySecretCodeResponse verifySecretCode(VerifySecretCodeRequest request, HeaderTypeHolder header) {
		List<CharacteristicValueForVerifySecretCodeResponse> values = new ArrayList<CharacteristicValueForVerifySecretCodeResponse>();
		String cow = null, cor = null;
		if (request.getProductOrder() != null && request.getProductOrder().getCustomerOrderItem() != null)
			for (CustomerOrderItemForVerifySecretCodeRequest item : request.getProductOrder().getCustomerOrderItem())
				if (item.getProductBundle() != null && item.getProductBundle().getProductCharacteristicValue() != null)
					for (ProductCharacteristicValueForVerifySecretCodeRequest v : item.getProductBundle().getProductCharacteristicValue()) {
						CharacteristicSpecificationForVerifySecretCodeResponse spec = new CharacteristicSpecificationForVerifySecretCodeResponse();
						spec.setName(v.getProductSpecCharacteristic() == null ? null : v.getProductSpecCharacteristic().getName());
						CharacteristicValueForVerifySecretCodeResponse value = new CharacteristicValueForVerifySecretCodeResponse();
						value.setCharacteristicSpecification(new CharacteristicSpecificationForVerifySecretCodeResponse[] { spec });
						value.setValue(v.getValue());
						values.add(value);
						if ("OLOCode".equals(spec.getName()))
							cow = v.getValue();
						else if ("CORCode".equals(spec.getName()))
							cor = v.getValue();
					}
		CustomerForVerifySecretCodeResponse customer = new CustomerForVerifySecretCodeResponse();
		customer.setCharacteristicValue(values.toArray(new CharacteristicValueForVerifySecretCodeResponse[0]));
		PartyInteractionRoleForVerifySecretCodeResponse role = new PartyInteractionRoleForVerifySecretCodeResponse();
		role.setCustomer(new CustomerForVerifySecretCodeResponse[] { customer });
		ProductOrderForVerifySecretCodeResponse order = new ProductOrderForVerifySecretCodeResponse();
		order.setPartyInteractionRole(new PartyInteractionRoleForVerifySecretCodeResponse[] { role });
		ProcessData pd = new ProcessData();
		boolean line = cor != null && cor.trim().length() > 0;
		boolean right = System.getProperty("appserver.partners.dbss.cow", "TLC").equals(cow);
		pd.setReturnCode(!line ? "111" : right ? "000" : "CIM");
		pd.setReturnDescription(!line ? "Numero inesistente" : right ? "Operazione eseguita con successo" : "COW inesistente");
		VerifySecretCodeResponse response = new VerifySecretCodeResponse();
		response.setProcessData(pd);
		response.setProductOrder(order);
		return response;
	}
}
