package com.galrarix.utilities;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class AutoCompleteParserTest {

	@Test
	public void collectsTheNamesOfEachDocumentAfresh() throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		AutoCompleteParser parser = new AutoCompleteParser();
		reader.setContentHandler(parser);
		reader.parse(new InputSource(new StringReader("<r><name>Bancolombia</name><x>no</x><name>BBVA Colombia</name></r>")));
		assertEquals(Arrays.asList("Bancolombia", "BBVA Colombia"), parser.getItems());
		reader.parse(new InputSource(new StringReader("<r><name>Davivienda</name></r>")));
		assertEquals(Arrays.asList("Davivienda"), parser.getItems());
	}
}
