/*
 * Runs an XSLT stylesheet over an XML file with Saxon to produce a JSON file, then reparses that
 * JSON and writes it compactly to a copy named with a Formatted_ prefix, all relative to the
 * working directory.
 */
package xslt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.TransformerFactoryImpl;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class Translate {
	public static void main(String[] args) throws TransformerException,FileNotFoundException, IOException, ParseException
	{
		// Needs three file names; fewer arguments throw ArrayIndexOutOfBoundsException.
		String xml=args[0];
		String xsl=args[1];
		String json=args[2];
		 
		// The transform must finish before its output is read back below.
		convert("./"+xml,"./"+xsl,"./"+json);					
		
		JSONParser parser= new JSONParser();
		FileReader reader=new FileReader("./"+json);
		// The cast requires a top-level JSON object; an array throws ClassCastException.
		JSONObject jsonObject = (JSONObject) parser.parse(reader);
		reader.close();
		// For example, out.json is rewritten to ./Formatted_out.json.
		FileWriter file = new FileWriter("./Formatted_"+json);
        file.write(jsonObject.toJSONString());
        file.close();
		
	}
     
	public static void convert(String inputFile,String xsl,String outputfile) throws TransformerException {   
		
		Source input=new StreamSource(inputFile);
		Source stylesheet=new StreamSource(xsl);
		Result output=new StreamResult(new File(outputfile));
		
		// Instantiating Saxon directly fixes the processor regardless of which JAXP implementation
		// is on the classpath.
		TransformerFactory factory=new TransformerFactoryImpl();
			
	    Transformer transformer=factory.newTransformer(stylesheet);
    	            
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(input,output);
}

}
