/*
 * Wraps the JVM's built-in SAX factory and forwards parser creation and feature calls to it, with
 * namespace awareness switched on once in the constructor. Settings this class does not override,
 * such as setValidating, stay on the wrapper and never reach the wrapped factory.
 */
package com.galrarix;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Host setting, not app code: Android's SAXParserFactory.newInstance() gives a parser that
 * processes namespaces, so handlers get each element's localName; the JVM's default one passes an
 * empty localName. The pom names this class in the javax.xml.parsers.SAXParserFactory property, so
 * the app's parsers see what they see on a device.
 */
public class AndroidSaxParserFactory extends SAXParserFactory {
	/**
	 * newDefaultInstance ignores the javax.xml.parsers.SAXParserFactory property, so building the
	 * delegate cannot loop back into this class.
	 */
	private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

	public AndroidSaxParserFactory() {
		// Set before any parser exists, so every parser from newSAXParser reports each element's
		// localName.
		jvm.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		return jvm.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		// Features go straight to the wrapped factory and apply to parsers made after the call.
		jvm.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return jvm.getFeature(name);
	}
}
