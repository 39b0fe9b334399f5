/*
 * Runs Translate on a fixed two-item XML file and a generated stylesheet in the working directory,
 * then checks the files it writes; each test removes them afterwards.
 */
package xslt;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.simple.parser.ParseException;
import org.junit.After;
import org.junit.Test;

public class TranslateTest {
	/**
	 * Input, stylesheet and output paths, in convert's argument order.
	 */
	static final String[] ARGS={"t.xml","t.xsl","t.out"};
	static final String LIST="<xsl:template match=\"/\"><list><xsl:copy-of select=\"//item\"/></list></xsl:template>";

	static void write(String xsl) throws Exception {
		Files.write(Paths.get("t.xml"),"<r><item>a</item><item>b</item></r>".getBytes());
		Files.write(Paths.get("t.xsl"),("<xsl:stylesheet version=\"3.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"+xsl+"</xsl:stylesheet>").getBytes());
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get(name)));
	}

	@After
	public void delete() {
		// File.delete just returns false for absent files, so tests producing no Formatted_t.out
		// still clean up.
		for(String name:new String[]{"t.xml","t.xsl","t.out","Formatted_t.out"}) new File(name).delete();
	}

	@Test
	public void mainWritesJsonAndCompactCopy() throws Exception {
		write("<xsl:output method=\"json\"/><xsl:template match=\"/\"><xsl:sequence select=\"map{'items':array{//item/string()}}\"/></xsl:template>");
		Translate.main(ARGS);
		String json=read("t.out");
		assertEquals("{\"items\":[\"a\",\"b\"]}",read("Formatted_t.out"));
		// Whole-file whitespace stripping matches the compact copy only because the values a and b
		// contain no spaces.
		assertEquals(read("Formatted_t.out"),json.replaceAll("\\s",""));
	}

	@Test
	public void convertWritesIndentedXml() throws Exception {
		write(LIST);
		Translate.convert("t.xml","t.xsl","t.out");
		assertTrue(read("t.out").contains("<list>\n   <item>a</item>\n   <item>b</item>\n</list>"));
	}

	@Test(expected=ParseException.class)
	public void mainRejectsOutputThatIsNotJson() throws Exception {
		// LIST produces XML rather than JSON, so main's JSON parsing throws.
		write(LIST);
		Translate.main(ARGS);
	}
}
