/*
 * Posts a text payload to a configured HTTP or HTTPS endpoint as a URL-encoded form and returns
 * the decoded response body. The public constructor reads every connection setting for one
 * (sistema, servizio) pair from Resources and creates a logger. The package-private constructor
 * takes the settings directly and leaves the logger null, so diagnostics then go to standard
 * output. sendFileMultipart builds the URL, gets a fresh client from getHttpConnection, sends the
 * form and closes the client in the finally block; timeouts reach callers as
 * InterruptedIOException.
 */
package it.zentera.gnp.utility;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.message.BasicNameValuePair;

public class CRMCommunicationManager implements Loggable{
	
	private boolean sslFlag;
	private String sslContextProtocol;
	/**
	 * Milliseconds, used for both the connect and socket timeouts; both constructors overwrite
	 * this default.
	 */
	private int timeout = 30000;
	private String sweextSource;
	private String ip;
	private String url;
	private String port;
	private String username;
	private String password;
	private String sweextCmd;
	/**
	 * Full request URL, rebuilt and overwritten at the start of each sendFileMultipart call.
	 */
	private String urlCompl;
	
	protected static final String versione = "1.0.0";
	protected static final String codiceProcesso = "CC";
	
	private ProcessLogger log = null;


	
	/**
	 * COSTRUTTORE
	 */
	public CRMCommunicationManager(String sistema, String servizio) throws Exception{
		
		try{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice("CC");
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
			// new Boolean(String) is true only for "true" in any letter case, so a null or any
			// other value turns SSL off.
			sslFlag = new Boolean(Resources.getHTTPCLIENT_EXTERNALSSLFLAG(sistema, servizio)).booleanValue();
			// A missing or non-numeric timeout throws NumberFormatException here; like any failure
			// in this block, it is rethrown as a plain Exception carrying the logger-creation
			// message.
			timeout = (new Integer(Resources.getHTTPCLIENT_TIMEOUT(sistema, servizio))).intValue();		
			sslContextProtocol = Resources.getHTTPCLIENT_SSLCONTEXTPROTOCOL(sistema, servizio);
			sweextSource = Resources.getHTTPCLIENT_SWEEXTSOURCE(sistema, servizio);
			url = Resources.getHTTPCLIENT_URL(sistema, servizio);
			ip = Resources.getHTTPCLIENT_IPADDRESS(sistema, servizio); 
			port = Resources.getHTTPCLIENT_PORT(sistema, servizio);
			username = Resources.getHTTPCLIENT_USERNAME(sistema, servizio);
			password = Resources.getHTTPCLIENT_PASSWORD(sistema, servizio);
			sweextCmd = Resources.getHTTPCLIENT_SWEEXTCMD(sistema, servizio);
			

		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del ProcessLogger");
		}
		
	}
	
	/**
	 * COSTRUTTORE MOCK
	 */
	CRMCommunicationManager(boolean sslFlag, String sslContextProtocol, int timeout,
			String sweextSource, String ip, String url, String port,
			String username, String password, String sweextCmd) {
		// No logger is created on this path, so log stays null and sendFileMultipart prints its
		// diagnostics to standard output.
		try{
			this.sslFlag = sslFlag;
			this.sslContextProtocol = sslContextProtocol;
			this.timeout = timeout;		
			this.sweextSource = sweextSource;
			this.ip = ip;
			this.url = url; 
			this.port = port;
			this.username = username;
			this.password = password;
			this.sweextCmd = sweextCmd;

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * COMUNICATION MANAGER
	 */
	
 public String sendFileMultipart(String content) throws Exception{

	HttpClient httpClient = null;
	HttpResponse httpResponse = null;
	String responseMSG = null;

	try{

		
		
		if(log!=null){
			log.write("0001",versione);
		}
		if(sslFlag){
			urlCompl = "https://"+ip+":"+port+"/"+url;
		}else{
			urlCompl = "http://"+ip+":"+port+"/"+url;
		}
		
		// A new client is created on every call and closed in the finally block, so no connection
		// is reused between calls.
		httpClient = getHttpConnection(urlCompl, null);
		HttpPost httpPost = new HttpPost(urlCompl);
		
		httpPost.setHeader( "Accept", "*/*");
		httpPost.setHeader( "Connection", "Keep-Alive"  );
		httpPost.setHeader( "Cache-Control", "no-cache" );
		
		// The body is a URL-encoded form, not multipart; content travels as SWEExtData alongside
		// the connection settings and credentials.
		List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
		urlParameters.add(new BasicNameValuePair("SWEExtSource", sweextSource));
		urlParameters.add(new BasicNameValuePair("IPAddress", ip));
		urlParameters.add(new BasicNameValuePair("PortAddress", port));
		urlParameters.add(new BasicNameValuePair("UserName", username));
		urlParameters.add(new BasicNameValuePair("Password", password));
		urlParameters.add(new BasicNameValuePair("SWEExtData", content));
		urlParameters.add(new BasicNameValuePair("SWEExtCmd", sweextCmd));

		UrlEncodedFormEntity entity =  new UrlEncodedFormEntity(urlParameters);
		httpPost.setEntity(entity);

        
		httpResponse  = httpClient.execute(httpPost);
        if(log!=null){
        	log.write("9999", " - Risposta: [" + httpResponse + "]");
        	log.write("9999", " - Response Code : " +httpResponse.getStatusLine());
        	log.write("9999", " - Response Code : " +httpResponse.getStatusLine().getStatusCode());
        }else{
        	System.out.println("Risposta: [" + httpResponse + "]");
        	System.out.println("Response Code : " +httpResponse.getStatusLine());
        	System.out.println("Response Code : " +httpResponse.getStatusLine().getStatusCode());
        }
        
		// InputStreamReader uses the platform default charset, and lines are joined without
		// separators, so a body of "a" and "b" on two lines becomes "ab" before decoding.
		BufferedReader rd = new BufferedReader(
	                new InputStreamReader(httpResponse.getEntity().getContent()));

	    StringBuffer result = new StringBuffer();
	    String line = "";
	    while ((line = rd.readLine()) != null) {
	    	result.append(line);
	    }
	    // Decoding turns '+' into a space and %XX sequences into UTF-8 characters; a malformed '%'
	    // sequence throws IllegalArgumentException, which goes to the generic Exception branch.
	    responseMSG = URLDecoder.decode(result.toString(), "UTF-8");
	
	    if(log!=null){
	    	log.write("0002", " - CRMComunicationManager - sendFileMultipart FINE");
	    }
	    
	    System.out.println("responseMSG:"+responseMSG);
		
		}catch(InterruptedIOException tex){
			// Connect and socket timeouts are InterruptedIOException subclasses, so they land here
			// before the broader IOException branch and are rethrown with a prefixed message.
			tex.printStackTrace();
			if(log!=null){
				log.write("9999","Timeout nella connessione");
				log.write("0003", " - GRMComunicationManager - sendFileMultipart ECCEZIONE");
			}
			throw new InterruptedIOException("Timeout nella connessione: "+tex.getMessage());
		}catch(IOException ex){
			if(log!=null)
				log.write("0003", " - GnpComunicationManager - sendFileMultipart ECCEZIONE");
			// A response already received with status 408 is also reported as a timeout; any other
			// IOException is rethrown unchanged.
			if(httpResponse!=null && httpResponse.getStatusLine() !=null && httpResponse.getStatusLine().getStatusCode()==408){
				throw new InterruptedIOException("Timeout nella connessione");
			}else{
				throw ex; 
			}
		}catch(Exception ex){
			if(log!=null){
				log.write("0003", " - GnpComunicationManager - sendFileMultipart ECCEZIONE");
			}
			ex.printStackTrace();
			throw ex;
		}catch(Throwable t){
			// Throwables that are not Exceptions are only logged and printed, so control reaches
			// the return and the method yields null.
			if(log!=null){
				log.write("9999", "Problemi nell'invio del file all'OLO: "+t.getMessage());
			}
			t.printStackTrace();
		}finally {
			try{
				// HttpClientBuilder builds CloseableHttpClient instances, so this closes the
				// client on success and failure alike; an error while closing is ignored.
				if(httpClient!=null && httpClient instanceof CloseableHttpClient){
					((CloseableHttpClient) httpClient).close();
				}
			}catch(Exception e){}
	    }
	    return responseMSG;
	
}	
public LogInfo getLogInfo() throws Exception {
		
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		return logInfo;
	}
	/**
	 * The log parameter shadows the field, and sendFileMultipart passes null, so the writes
	 * guarded by it here are skipped.
	 */
	private HttpClient getHttpConnection(String address, ProcessLogger log) throws Exception {
		if(log!=null){
			log.write("9999", "INDIRIZZO : "+address);
		}
		HttpClient client = null;
			try{
				SSLContext sslContext = null;
				if(sslFlag){
					FileInputStream fis=null; 
					FileInputStream fist=null;
					try{
						if(log!=null){
							log.write("9999", "Inizio caricamento certificati per SSL");
						}
						String keystore = Resources.getKeyStore();
						String truststore = Resources.getTrustKeyStore();
						String keypwd = Resources.getPrivateKeyAliasPwd();
						
				        String alg = KeyManagerFactory.getDefaultAlgorithm();
				        KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg);
				        // Both stores are JKS files loaded with a null store password; the key
				        // password from Resources is used only to unlock the private key in
				        // KeyManagerFactory.
				        fis = new FileInputStream(keystore);
				        KeyStore ks = KeyStore.getInstance("jks");
				        ks.load(fis, null);
				        // Each stream is closed right after loading and again in the finally
				        // block; closing a FileInputStream twice has no effect, and the finally
				        // block covers a failure between open and close.
				        fis.close();
				        kmFact.init(ks, keypwd.toCharArray());
				        KeyManager[] kms = kmFact.getKeyManagers();
				        
				        String algt = TrustManagerFactory.getDefaultAlgorithm();
				        TrustManagerFactory tmFact = TrustManagerFactory.getInstance(algt);
				        fist = new FileInputStream(truststore);
				        KeyStore kst = KeyStore.getInstance("jks");
				        kst.load(fist, null);
				        fist.close();
				        tmFact.init(kst);
				        TrustManager[] tms = tmFact.getTrustManagers();
				        
				        // The protocol name comes from configuration; an unknown name makes
				        // getInstance throw NoSuchAlgorithmException, which the outer catch prints
				        // and rethrows.
				        sslContext = SSLContext.getInstance(sslContextProtocol);
				        //param array X509KeyManager e array X509TrustManager
				        sslContext.init(kms, tms, new SecureRandom());
						if(log!=null){
							log.write("9999", "Caricamento certificati per SSL completato");
						}
					}catch(IOException ex){
						// Only an IOException, such as a missing or unreadable store file, is
						// logged as 0082 before being rethrown; other setup failures go straight
						// to the outer catch.
						if(log!=null){
							log.write("0082","");
						}
				      throw ex;
					}
					finally{
						try{
							if(fis!=null){
								fis.close();
							}
							if(fist!=null){
								fist.close();
							}
						}catch(Exception e){ 
						    e.printStackTrace();
						}
					}
				}
				
				// The same timeout limits the connect and each socket read.
				RequestConfig requestConfig = RequestConfig.custom().
						setConnectTimeout(timeout).
						setSocketTimeout(timeout).
						build();
			    
			    HttpClientBuilder builder = HttpClientBuilder.create();
			    builder.setDefaultRequestConfig(requestConfig);
				// LaxRedirectStrategy also follows redirects returned to a POST, which the default
				// strategy does not follow.
				builder.setRedirectStrategy(new LaxRedirectStrategy());
			    if(sslContext!=null){
			    	builder.setSslcontext(sslContext);
			    }
			    
			    client = builder.build();
			    
			}catch(Exception ex){
				ex.printStackTrace();
				throw ex;
			}
		return client;
	}
	
}
