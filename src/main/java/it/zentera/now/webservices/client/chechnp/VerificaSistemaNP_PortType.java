package it.zentera.now.webservices.client.chechnp;

import com.tim.now.wsdl.verificasistemanp.RichiestaType;
import com.tim.now.wsdl.verificasistemanp.TestataType;
import com.tim.now.wsdl.verificasistemanp.holders.RispostaTypeHolder;
import com.tim.now.wsdl.verificasistemanp.holders.TestataTypeHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Port of the VerificaSistemaNP service, in the shape the client generator gave it.
 */
public interface VerificaSistemaNP_PortType extends Remote{

  /**
   * Returns nothing: the reply arrives in the holders, so testataOut and risposta hold the output
   * once the call returns.
   */
  public void verificaSistemaGestioneNP(TestataType testata, RichiestaType richiesta, TestataTypeHolder testataOut, RispostaTypeHolder risposta) throws RemoteException;
}
