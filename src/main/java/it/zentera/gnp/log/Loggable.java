package it.zentera.gnp.log;

import it.zentera.gnp.obj.LogInfo;

/**
 * Interfaccia implementata dai processi (ad es. i Message Driven Bean) 
 * che istanziano un oggetto appartenente alla classe ProcessLogger per l'inserimento della
 * reportistica degli errori gestiti.
 */

public interface Loggable
{
    /**
     * Restituisce le informazioni di log (LogInfo) usate per tracciare
     * i fatti salienti durante il processo.
     */    
    public LogInfo getLogInfo() throws Exception;

}
