/*
 * Service object that hands out one lazily created stub for each of three ports and attaches HTTP
 * credentials to them. The no-argument constructor loads a service description from a fixed
 * relative path, and the other constructors take a location from the caller. Credential overloads
 * store an HttpTransportInfo in the inherited transportInfo field and then call the plain getter.
 * That getter builds the stub on first use and copies the transport info onto it on every call.
 * Because transportInfo belongs to the service, credentials given for one port also reach any port
 * fetched afterwards.
 */
package it.zentera.gnp.ws.dbss.customerlocationquery;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.connection.transport.http.HttpTransportInfo;
import weblogic.wsee.jaxrpc.ServiceImpl;

public class CustomerLocationQuery_Impl extends ServiceImpl implements CustomerLocationQuery{
  /**
   * Cached stubs, null until the matching getter first runs; after that, each call returns the
   * same instance.
   */
  CustomerLocationQueryPortType customerLocationQueryHttpsMPortType;
  CustomerLocationQueryPortType customerLocationQueryHttpPortType;
  CustomerLocationQueryPortType customerLocationQueryHttpsPortType;

  public CustomerLocationQuery_Impl() throws ServiceException{
    this("it/zentera/gnp/ws/dbss/customerlocationquery/CustomerLocationQuery_saved_wsdl.wsdl",null);
  }

  public CustomerLocationQuery_Impl(String wsdl) throws ServiceException{
    this(wsdl,null);
  }

  public CustomerLocationQuery_Impl(String wsdl,TransportInfo transport) throws ServiceException{
    // The qualified name selects the service within the description. The internal descriptor path
    // and the transport, which may be null, go to ServiceImpl.
    super(wsdl,new QName("http://ixdevex.it/SOA/CustomerLocationQuery/service-b","CustomerLocationQuery"),"it/zentera/gnp/ws/dbss/customerlocationquery/CustomerLocationQuery_internaldd.xml",transport);
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpsMPortType() throws ServiceException{
    if(this.customerLocationQueryHttpsMPortType == null){
      this.customerLocationQueryHttpsMPortType = new CustomerLocationQueryPortType_Stub(this._getPort("CustomerLocationQueryHttpsMPortType"),this);
    }
    // Runs on every call, not just the first, so credentials set after the stub exists are applied
    // the next time it is fetched. When transportInfo is null or not HTTP, the stub's transport
    // property is left untouched.
    if(this.transportInfo != null){
      if(this.transportInfo instanceof HttpTransportInfo){
        ((Stub)this.customerLocationQueryHttpsMPortType)._setProperty("weblogic.wsee.connection.transportinfo",(HttpTransportInfo)this.transportInfo);
      }
    }
    return this.customerLocationQueryHttpsMPortType;
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpsMPortType(String username,String password) throws ServiceException{
    // With & rather than &&, both null checks run every time. If either value is null,
    // transportInfo stays as it was, and credentials stored earlier are still applied.
    if((username != null) & (password != null)){
      HttpTransportInfo info = new HttpTransportInfo();
      // getBytes encodes with the platform default charset; the byte[] overloads pass the caller's
      // bytes through as given.
      info.setUsername(username.getBytes());
      info.setPassword(password.getBytes());
      this.transportInfo = info;
    }
    return this.getCustomerLocationQueryHttpsMPortType();
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpsMPortType(byte[] username,byte[] password) throws ServiceException{
    if((username != null) & (password != null)){
      HttpTransportInfo info = new HttpTransportInfo();
      info.setUsername(username);
      info.setPassword(password);
      // Replaces transportInfo for the whole service, so later calls to any port getter also
      // receive these credentials.
      this.transportInfo = info;
    }
    return this.getCustomerLocationQueryHttpsMPortType();
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpPortType() throws ServiceException{
    if(this.customerLocationQueryHttpPortType == null){
      // _getPort looks the port up by this exact name, which also appears in the stub's
      // writeReplace map.
      this.customerLocationQueryHttpPortType = new CustomerLocationQueryPortType_Stub(this._getPort("CustomerLocationQueryHttpPortType"),this);
    }
    if(this.transportInfo != null){
      if(this.transportInfo instanceof HttpTransportInfo){
        ((Stub)this.customerLocationQueryHttpPortType)._setProperty("weblogic.wsee.connection.transportinfo",(HttpTransportInfo)this.transportInfo);
      }
    }
    return this.customerLocationQueryHttpPortType;
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpPortType(String username,String password) throws ServiceException{
    if((username != null) & (password != null)){
      HttpTransportInfo info = new HttpTransportInfo();
      info.setUsername(username.getBytes());
      info.setPassword(password.getBytes());
      this.transportInfo = info;
    }
    return this.getCustomerLocationQueryHttpPortType();
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpPortType(byte[] username,byte[] password) throws ServiceException{
    if((username != null) & (password != null)){
      HttpTransportInfo info = new HttpTransportInfo();
      info.setUsername(username);
      info.setPassword(password);
      this.transportInfo = info;
    }
    return this.getCustomerLocationQueryHttpPortType();
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpsPortType() throws ServiceException{
    if(this.customerLocationQueryHttpsPortType == null){
      // Builds the stub once; repeated calls only refresh its transport property.
      this.customerLocationQueryHttpsPortType = new CustomerLocationQueryPortType_Stub(this._getPort("CustomerLocationQueryHttpsPortType"),this);
    }
    if(this.transportInfo != null){
      if(this.transportInfo instanceof HttpTransportInfo){
        ((Stub)this.customerLocationQueryHttpsPortType)._setProperty("weblogic.wsee.connection.transportinfo",(HttpTransportInfo)this.transportInfo);
      }
    }
    return this.customerLocationQueryHttpsPortType;
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpsPortType(String username,String password) throws ServiceException{
    if((username != null) & (password != null)){
      HttpTransportInfo info = new HttpTransportInfo();
      info.setUsername(username.getBytes());
      info.setPassword(password.getBytes());
      this.transportInfo = info;
    }
    return this.getCustomerLocationQueryHttpsPortType();
  }

  @Override
  public CustomerLocationQueryPortType getCustomerLocationQueryHttpsPortType(byte[] username,byte[] password) throws ServiceException{
    if((username != null) & (password != null)){
      HttpTransportInfo info = new HttpTransportInfo();
      info.setUsername(username);
      info.setPassword(password);
      this.transportInfo = info;
    }
    return this.getCustomerLocationQueryHttpsPortType();
  }
}
