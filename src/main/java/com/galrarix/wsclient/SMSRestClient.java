package com.galrarix.wsclient;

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

	public void sendSMS(String number, String message){
		try {
			URL url = new URL(getUrl(number, message));
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			SMSWSHandler wsXMLHandler = new SMSWSHandler();
			xmlR.setContentHandler(wsXMLHandler);
			xmlR.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			
			xmlR.parse(new InputSource(url.openStream())); 
			
			
		}
		catch (Exception e) {e.printStackTrace(); }
	}
	
	
	public String getUrl(String numero, String mensaje){
		String nuevaUrl= "https://ws1.inalambria.com/ws.asmx/SendMessage?IDUser=YOUR_USER_ID&PassWord=YOUR_PASSWORD"+
		"&DeviceNumber="+numero+"&Message="+mensaje+"&Priority=5&RANS=&FechaS=";
		
		// Replace whitespace with %20 (a trailing %20 is appended as well)
		StringTokenizer st= new StringTokenizer(nuevaUrl);
		String resultado="";
		
		while(st.hasMoreElements()){
			resultado+= st.nextElement()+"%20";
		}
		
		return resultado;
		
	}


}
