/*
 * Sends a text message through a remote XML gateway by requesting an address built from the number
 * and message. The reply is parsed with an SMSWSHandler, whose Status flag becomes the result.
 */
package com.galrarix.wsclient;

import android.net.Uri;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SMSRestClient {

	
	public SMSRestClient() { 
	}

	/** True when the gateway's status says the message was sent; false on a failure. */
	public boolean sendSMS(String number, String message){
		try {
			URL url = new URL(getUrl(number, message));
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			SMSWSHandler wsXMLHandler = new SMSWSHandler();
			xmlR.setContentHandler(wsXMLHandler);
			// Every external entity the reply refers to resolves to empty text, so the parse never
			// loads one from elsewhere.
			xmlR.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			
			InputStream in = url.openStream();
			xmlR.parse(new InputSource(in)); 
			in.close();
			return wsXMLHandler.getResultado();
		}
		catch (Exception e) {e.printStackTrace(); }
		// Any exception, whether from building the address, the network or the parse, is printed
		// and reported as false, the same as a failed status.
		return false;
	}
	
	
	/**
	 * Uri.encode already turns spaces in the number and message into %20. The loop below therefore
	 * mostly just adds the trailing %20.
	 */
	public String getUrl(String numero, String mensaje){
		String nuevaUrl= "https://ws1.inalambria.com/ws.asmx/SendMessage?IDUser=YOUR_USER_ID&PassWord=YOUR_PASSWORD"+
		"&DeviceNumber="+Uri.encode(numero)+"&Message="+Uri.encode(mensaje)+"&Priority=5&RANS=&FechaS=";
		
		// Replace whitespace with %20 (a trailing %20 is appended as well)
		StringTokenizer st= new StringTokenizer(nuevaUrl);
		String resultado="";
		
		while(st.hasMoreElements()){
			resultado+= st.nextElement()+"%20";
		}
		
		return resultado;
		
	}


}
