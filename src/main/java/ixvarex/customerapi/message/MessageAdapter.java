package ixvarex.customerapi.message;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.MessageSerializationConfig;
import emds.epi.decl.modell.MessageType;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.communicationengine.MessageDeSerializer;
import emds.epi.decl.server.communicationengine.MessageSerializer;
import emds.epi.decl.server.communicationengine.MessageSerializerFactory;
import emds.epi.decl.server.message.DOMRepresentation;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageDOMBuilder;
import emds.epi.decl.server.message.MessageList;
import emds.epi.decl.server.message.MessageStore;
import emds.epi.decl.server.message.StreamRepresentation;
import emds.epi.impl.adapter.comon.MessageSerializerFactoryImpl;
import emds.epi.impl.adapter.hcm.HCMSerializerConfig;
import emds.epi.impl.adapter.hl7.HL7OutConfig;
import emds.epi.impl.adapter.stream.BinaryMessageDeSerializer;
import emds.epi.impl.adapter.stream.CSVSerializerConfig;
import emds.epi.impl.adapter.stream.XMLSerializerConfig;
import emds.epi.impl.adapter.stream.format.DefaultSerializerConfig;
import emds.epi.impl.messagestore.scriptlet.MessageSplit;
import emds.epi.impl.util.ProcessScenarioHelper;
import emds.epi.impl.util.ResourceHelper;
import emds.epi.impl.util.XMLHelper;
import emds.util.Base64Binary;
import emds.util.StreamHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

/** 
 * 
 *	Klasse zum Konvertieren zwischen Elementen des Typs Message und gaengigen Typen verschiedener Ausgangsformate.
 *
 */
public class MessageAdapter{

	/**
	 * These keys are used in the props maps. SEPARATOR, NEWLINE and QUOTECHAR apply only to
	 * convertCSVMessageToBinary. ENCODING applies to both CSV and HL7. The remaining keys apply
	 * only to convertHL7MessageToBinary.
	 */
	public static final String PROP_SEPARATOR="SEPARATOR";

	public static final String PROP_NEWLINE="NEWLINE";

	public static final String PROP_QUOTECHAR = "QUOTECHAR";
	
	public static final String PROP_DYNAMIC = "DYNAMIC";
	
	public static final String PROP_MESSAGETYPEPATTERN = "MESSAGETYPEPATTERN";
	
	public static final String PROP_LAX= "LAX";
	
	public static final String PROP_ENCODING = "ENCODING";
	
	public static final String PROP_IGNOREFORMATTING = "IGNOREFORMATTING";
	
	public static final String PROP_IGNORELOCALESCAPES =  "IGNORELOCALESCAPES";
	
	public static final String PROP_IGNOREHEXSEQUENCES = "IGNOREHEXSEQUENCES";
	
	
	public static final String PROP_IGNOREDELIMITERS = "IGNOREDELIMITER";

	/**
	*<br>Konvertiert einen XML-String messageData in eine strukturierte Message.
	*Die Konvertierung der Zeichen in Byte-Werte geschieht mit Hilfe der encoding-Definition aus dem Parameterbereich der Funktion
	*
	*<br/>Formale Parameter:<br/>
	*@param messageData XML-String, aus dem die Message erzeugt werden soll
	*@param encoding
	*
	*@throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>Empty messageData is not allowed</li>
	* <li>Empty encoding is not allowed</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	*	Message mit dem Inhalt des XML-Strings
	**/
	public static Message convertXMLStringToMessage(String messageData, String encoding) 
	throws OrchestraCustomerException 
	{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertXMLStringToMessage", false, null);
		if (messageData == null || messageData.length() == 0)
			throw new OrchestraCustomerException("convertXMLStringToMessage",
					"Empty messageData is not allowed");
		if (encoding == null || encoding.length() == 0)
			throw new OrchestraCustomerException("convertXMLStringToMessage",
					"Empty encoding is not allowed");

		try {
			// The parser takes its encoding from the XML declaration or byte order mark, not from
			// this argument. If the string is encoded with a charset other than the one its
			// declaration names, the parsed text is garbled or parsing fails. An unknown encoding
			// name throws, and the exception is wrapped below.
			ByteArrayInputStream bIn = new ByteArrayInputStream(messageData.getBytes(encoding));
			Document doc = XMLHelper.getDocumentBuilder().parse(bIn);
			return createMessageForDocument(doc);
		} catch (Exception e) {
			throw new OrchestraCustomerException("convertXMLStringToMessage", e);
		}
	}
	
	/**
	*<br>Erstellt aus einem DOM-Node ein Message-Element. Node muss ein Element enthalten
	*<br/>Formale Parameter:<br/>
	*@param node DOM-Node, welches als Message zurueckgegeben werden soll.
	*
	*@throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>Failed to create message for empty node</li>
	* <li>Fehler beim verarbeiten des DOM</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	*	Message, deren Inhalt das uebergebene Node enthaelt.
	**/
	public static Message createMessageForNode(Node node) 
	throws OrchestraCustomerException 
	{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "createMessageForNode", false, null);
		if (node == null)
			throw new OrchestraCustomerException("createMessageForNode",
					"Failed to create message for empty node");
		
		// A new, empty props map is passed for each call, so no builder settings are shared
		// between calls.
		MessageStore messageStore = (MessageStore)ServiceRegistry.getServiceInstance("MessageStore", MessageStore.class);
		Map<String,String> props = new HashMap<String,String>();
		MessageDOMBuilder builder=null;
		try
		{
			builder = (MessageDOMBuilder)messageStore.getMessageBuilder(new QName("Message"),props, MessageDOMBuilder.class,false);
			Document doc = XMLHelper.newDocument();
			// The node belongs to another document, so it has to be imported into the new one
			// before it can be appended. The import is deep, so the whole subtree is copied. The
			// caller's node and its owner document are left unchanged. A Document accepts only one
			// element child, so the node must be an element.
			doc.appendChild(doc.importNode(node, true));
			builder.buildMessageContentFromDOMSource(doc);
			// The message is fetched before the finally block closes the builder, because Java
			// evaluates the return expression first.
			return builder.getMessage();
		}
		catch (Exception ex) {
		    
			throw new OrchestraCustomerException("createMessageForNode", ex);
		}finally{
			// The builder is closed on every path, including a failed build.
			ResourceHelper.close(builder);
		}
	}

	/**
	*<br>Erstellt aus einem DOM-Document ein Message-Element
	*<br/>Formale Parameter:<br/>
	*@param doc DOM-Document, welches als Message zurueckgegeben werden soll.
	*
	*@throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>Failed to create message for empty doc</li>
	* <li>Fehler beim verarbeiten des DOM</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	*	Message, deren Inhalt das uebergebene Doc enthaelt.
	**/
	public static Message createMessageForDocument(Document doc) 
	throws OrchestraCustomerException 
	{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "createMessageForNode", false, null);
		if (doc == null)
			throw new OrchestraCustomerException("createMessageForDocument",
					"Failed to create message for empty doc");
		
		MessageStore messageStore = (MessageStore)ServiceRegistry.getServiceInstance("MessageStore", MessageStore.class);
		Map<String,String> props = new HashMap<String,String>();
		MessageDOMBuilder builder=null;
		try
		{
			builder = (MessageDOMBuilder)messageStore.getMessageBuilder(new QName("Message"),props, MessageDOMBuilder.class,false);
			// The document is passed on directly without being imported, unlike
			// createMessageForNode.
			builder.buildMessageContentFromDOMSource(doc);
			return builder.getMessage();
		}
		catch (Exception ex) {
		    
			throw new OrchestraCustomerException("createMessageForDocument", ex);
		}finally{
			ResourceHelper.close(builder);
		}
	}

	/**
	*<br>Liefert das DOM-Document eines Message-Elements.
	*<br/>Formale Parameter:<br/>
	*@param message Message-Element, dessen Inhalt als DOM-Document zurueckgegeben werden soll.
	*
	*@throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>Failed to return DOM-Document. Message is null</li>
	* <li>Fehler beim entpacken der Message</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Document
	*	Document, liefert den Inhalt der Message als DOM-Document
	**/
	public static Document getDomDocumentFromMessage(Message message) 
	throws OrchestraCustomerException 
	{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "createMessageForNode", false, null);
		if (message == null)
			throw new OrchestraCustomerException("getDomDocumentFromMessage","Failed to return DOM-Document. Message is null");

		try{
			DOMRepresentation domRep = (DOMRepresentation) message.getContent(DOMRepresentation.class);
			try{
				// The document is read before the finally block closes domRep. The close also runs
				// when getDocument throws.
				return domRep.getDocument();
			}finally{
				domRep.close();
			}
		}
		catch(EpiBaseException ex){
			throw new OrchestraCustomerException("getDomDocumentFromMessage", ex);
		}
	}

	/**
	*<br>Erstellt ein String aus einem BinaryMessage-Element
	*<br/>Formale Parameter:<br/>
	*@param message Typ message, aus der ein String eines gegebenen Encodings zurückerzeugt werden soll. 
	*@param encoding
	*
	*@throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>Empty message element is not allowed</li>
	* <li>This function is only applicable for binary messages.</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return String
	*	Inhalt des Strings
	**/
	public static String convertBinaryMessageToString(Message message,
			String encoding) 
	throws OrchestraCustomerException 
	{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertBinaryMessageToString", false, null);
		StreamRepresentation streamRep=null;
		InputStream input=null;
		if (message == null)
			throw new OrchestraCustomerException("convertBinaryMessageToString",
					"Empty message element is not allowed");
		// Structured messages are rejected. Only stream content can be read as text here.
		if (message.isStructured())
			throw new OrchestraCustomerException("convertBinaryMessageToString",
					"This function is only applicable for binary messages");

		try 
		{
			streamRep = (StreamRepresentation) message.getContent(StreamRepresentation.class);
			input = streamRep.getStream();
			return StreamHelper.readTextContent(input, encoding);
		} catch (Exception e) {
			throw new OrchestraCustomerException(
					"convertBinaryMessageToString", e);
		}finally{
			// Both resources are closed on every path, including when reading fails part way
			// through.
			ResourceHelper.close(streamRep);
			ResourceHelper.close(input);
		}
	}

	/**
	*<br>Erstellt ein BinaryMessage-Element aus einem String im angegebenen Encoding
	*<br/>Formale Parameter:<br/>
	* @param messageData String, dessen Inhalt als Message erzeugt werden soll
	* @param encoding
	* @param scenarioIdentifier Bezeichner des Prozessszenarios
	*
	* @throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>Empty messageData is not allowed</li>
	* <li>Empty encoding is not allowed</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	* Typ BinaryMessage im Hintergrund erzeugt
	**/
	public static Message convertStringToBinaryMessage(String scenarioIdentifier, String messageData, boolean treatAsMassdata, String encoding)
	 throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertStringToBinaryMessage", false, null);
		// Only null is rejected here, unlike convertXMLStringToMessage, so an empty string passes
		// the check.
		if (messageData == null)
			throw new OrchestraCustomerException("convertStringToBinaryMessage", "Empty messageData is not allowed");
		// The encoding is used both for the getBytes call and nowhere else. The deserializer gets
		// the raw bytes and is not told the encoding.
		if (encoding == null)
			throw new OrchestraCustomerException("convertStringToBinaryMessage", "Empty encoding is not allowed");

		try {
			ByteArrayInputStream bIn = new ByteArrayInputStream(messageData.getBytes(encoding));
			MessageSerializationConfig messageDeserializerConfig = new MessageSerializationConfig();
			// Set Serializer Type to in.Binary
			messageDeserializerConfig.setSerializerTypeName("in.binary");
			MessageSerializerFactory deSerializerFactory = MessageSerializerFactoryImpl.getInstance();
			MessageDeSerializer messageDeSerializer = deSerializerFactory.createMessageDeSerializer(scenarioIdentifier, messageDeserializerConfig);
			return messageDeSerializer.createMessageFromStream(bIn, null, treatAsMassdata);
		} 
		catch (Exception e) {
			throw new OrchestraCustomerException("convertStringToBinaryMessage", e);
		}
	}

	/**
	*<br>Hilfsfunktion - ermittelt Propertywert oder Default
	*<br/>Formale Parameter:<br/>
	* @param props
	* @param key
	* @param defaultValue
	*
	*<br>Rueckgabewert: 
	* @return String 
	**/
	private static String getValueOrDefault(Map<String,String> props, String key, String defaultValue) {
		// A null map, a missing key, a null value and an empty value all return the default. This
		// means a caller can never set a property to empty. For example, SEPARATOR="" still gives
		// ";".
		String value = null;
		if(props == null)
			return defaultValue;
		if (props.containsKey(key))
			value = props.get(key);
		if (value == null || value.length() == 0)
			return defaultValue;
		else
			return value;
	}

	/**
	*<br>Erstellt ein BinaryMessage-Element aus einem Prozess-Element der message vom Typ OutHL7
	*<br/>Formale Parameter:<br/>
	* @param sourceMessage message aus der Message Werte ausgelesen werden sollen vom Typ message
	* @param treatAsMassdata
	* @param scenarioIdentifier Bezeichner des Prozessszenarios
	*
	* @throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>This function is only applicable for structured messages</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	* Typ BinaryMessage im Hintergrund erzeugt
	**/
	public static Message convertHL7MessageToBinary(String scenarioIdentifier, Message sourceMessage, boolean treatAsMassdata, Map<String,String> props)
	 throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertHL7MessageToBinary", false, null);
		if(sourceMessage.isStructured() != true)
			throw new OrchestraCustomerException("convertHL7MessageToBinary", "This function is only applicable for structured messages");
		try{
			HL7OutConfig serializerConfig = new HL7OutConfig();
			serializerConfig.setSerializerTypeName("out.hl7");
			
			String dynamic = getValueOrDefault(props,PROP_DYNAMIC,"false");
			// Only a case-insensitive "true" switches the option on, so "TRUE" works. Any other
			// text, such as "yes" or "1", counts as false. The same rule applies to every flag
			// below.
			serializerConfig.setDynamic(dynamic.equalsIgnoreCase("true"));
			
			// The default pattern builds the message type name from MSH type, event and version.
			// The placeholders are passed to the serializer unchanged.
			String messageTypePattern = getValueOrDefault(props,PROP_MESSAGETYPEPATTERN,"$(MSH.TYPE)_$(MSH.EVENT)_$(MSH.VERSION)");
			serializerConfig.setMessageTypePattern(messageTypePattern);
			
			String lax = getValueOrDefault(props,PROP_LAX,"true");
			serializerConfig.setLax(lax.equalsIgnoreCase("true"));
			
			// Without an ENCODING entry, the HL7 output is written as ISO-8859-1.
			String encoding = getValueOrDefault(props,PROP_ENCODING,"ISO-8859-1");
			serializerConfig.setEncoding(encoding);
			
			// The list starts with all eleven sequences, including "H", "Z*" and "X*". Because of
			// that, the three flags below can only ever remove entries, and the add branches never
			// fire. With IGNOREFORMATTING=false and the other two flags left at their defaults,
			// the list ends as [X*, Z*]. With all three flags false, it ends empty.
			List<String> sequencesToIgnore= new ArrayList<String>();
			sequencesToIgnore.addAll(Arrays.asList( new String[] { "H", "N", ".ce", ".fi", ".nf", ".sp*", ".in*", ".ti*", ".sk*", "X*", "Z*" }));
				
			String ignoreFormatting = getValueOrDefault(props,PROP_IGNOREFORMATTING,"true");
			boolean ignFormat = ignoreFormatting.equalsIgnoreCase("true");
			// "H" is the marker for the formatting group. If "H" is present, all nine formatting
			// sequences are treated as present, and they are added or removed together as one
			// block.
			if(ignFormat && !sequencesToIgnore.contains("H"))
			        sequencesToIgnore.addAll(Arrays.asList( new String[] { "H", "N", ".ce", ".fi", ".nf", ".sp*", ".in*", ".ti*", ".sk*" })); 
			else if(!ignFormat && sequencesToIgnore.contains("H"))
			    sequencesToIgnore.removeAll(Arrays.asList( new String[] { "H", "N", ".ce", ".fi", ".nf", ".sp*", ".in*", ".ti*", ".sk*" }));
				
			String ignorelocalescapes = getValueOrDefault(props,PROP_IGNORELOCALESCAPES,"true");
			boolean ignLocal = ignorelocalescapes.equalsIgnoreCase("true");     
			if(ignLocal && !sequencesToIgnore.contains("Z*"))
			        sequencesToIgnore.add("Z*");
			else if(!ignLocal && sequencesToIgnore.contains("Z*"))
			        sequencesToIgnore.remove(sequencesToIgnore.indexOf("Z*"));
				
			String ignorehexadecimaldata = getValueOrDefault(props,PROP_IGNOREHEXSEQUENCES,"true");
			boolean ignHex = ignorehexadecimaldata.equalsIgnoreCase("true");    
			if(ignHex  && !sequencesToIgnore.contains("X*"))
			        sequencesToIgnore.add("X*");
			else if(!ignHex  && sequencesToIgnore.contains("X*"))
			        sequencesToIgnore.remove(sequencesToIgnore.indexOf("X*"));
				
			String ignoredelimiters = getValueOrDefault(props,PROP_IGNOREDELIMITERS,"true");
			// The key is PROP_IGNOREDELIMITERS, whose value is "IGNOREDELIMITER" in the singular.
			// Callers that build the map by hand must use that exact string.
			serializerConfig.setWriteDelimitersWithoutEscaping(ignoredelimiters.equalsIgnoreCase("true"));
			
			// The list is handed over only after all three flags have been applied.
			serializerConfig.setSequencesToIgnore(sequencesToIgnore);
				
			MessageSerializerFactory serializerFactory = MessageSerializerFactoryImpl.getInstance();
			MessageSerializer messageSerializer = serializerFactory.createMessageSerializer(scenarioIdentifier, serializerConfig);
			
			// 4096 is only the initial capacity. The buffer grows for larger output, and the whole
			// result is held in memory before the binary message is built.
			ByteArrayOutputStream out=new ByteArrayOutputStream(4096);
			messageSerializer.serializeMessage(sourceMessage, out, null);
			// The new binary message carries no properties, so nothing is taken over from
			// sourceMessage. Only convertCSVMessageToBinary copies them.
			return BinaryMessageDeSerializer.createMessage(out.toByteArray(), null, treatAsMassdata);
		} 
		catch (Exception e) {
			throw new OrchestraCustomerException("convertHL7MessageToBinary", e);
		}
	}

	/**
	*<br>Erstellt ein BinaryMessage-Element aus einem Prozess-Element der message mit Hilfe des XMLSerialsierers
	*<br/>Formale Parameter:<br/>
	* @param sourceMessage strukturierte message, aus der Werte ausgelesen werden sollen
	* @param treatAsMassdata
	* @param encoding
	* @param scenarioIdentifier Bezeichner des Prozessszenarios
	*
	* @throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>This function is only applicable for structured messages</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	* Typ BinaryMessage im Hintergrund erzeugt
	**/
	public static Message convertStructuredMessageToBinaryMessage(String scenarioIdentifier, Message sourceMessage, boolean treatAsMassdata, String encoding)
	 throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertStructuredMessageToBinaryMessage", false, null);
		if(sourceMessage == null)
			throw new OrchestraCustomerException("convertStructuredMessageToBinaryMessage", "Empty message is not allowed.");
		if(sourceMessage.isStructured() != true)
			throw new OrchestraCustomerException("convertStructuredMessageToBinaryMessage", "This function is only applicable for structured messages.");
		if (encoding == null)
			throw new OrchestraCustomerException("convertStructuredMessageToBinaryMessage", "Empty encoding is not allowed");
		try{
			XMLSerializerConfig serializerConfig = new XMLSerializerConfig();
			serializerConfig.setSerializerTypeName("out.xml");
			serializerConfig.setDefaultContentType("text/xml");
			// This writes the XML without inserted line breaks. The encoding given here is the one
			// used for the output bytes.
			serializerConfig.setInsertNewlines(false);
			serializerConfig.setEncoding(encoding);
			MessageSerializerFactory serializerFactory = MessageSerializerFactoryImpl.getInstance();
			MessageSerializer messageSerializer = serializerFactory.createMessageSerializer(scenarioIdentifier, serializerConfig);
			
			ByteArrayOutputStream out=new ByteArrayOutputStream(4096);
			messageSerializer.serializeMessage(sourceMessage, out, null);
			
			return BinaryMessageDeSerializer.createMessage(out.toByteArray(), null, treatAsMassdata);
			
		} 
		catch (Exception e) {
			throw new OrchestraCustomerException("convertStructuredMessageToBinaryMessage", e);
		}
	}

	/**
	*<br>Erstellt ein BinaryMessage-Element aus einem Prozess-Element der message vom Typ OutHCM
	*<br/>Formale Parameter:<br/>
	* @param sourceMessage message aus der Message Werte ausgelesen werden sollen. Typ message
	* @param treatAsMassdata
	* @param scenarioIdentifier Bezeichner des Prozessszenarios
	*
	* @throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>This function is only applicable for structured messages</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	* Typ BinaryMessage im Hintergrund erzeugt
	**/
	public static Message convertHCMMessageToBinary(String scenarioIdentifier, Message sourceMessage, boolean treatAsMassdata)
	 throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertHCMMessageToBinary", false, null);
		if(sourceMessage == null)
			throw new OrchestraCustomerException("convertHCMMessageToBinary", "Empty message is not allowed.");
		if(sourceMessage.isStructured() != true)
			throw new OrchestraCustomerException("convertHCMMessageToBinary", "This function is only applicable for structured messages");
		try{
			HCMSerializerConfig serializerConfig = new HCMSerializerConfig();
			serializerConfig.setSerializerTypeName("out.hcm");
			MessageSerializerFactory serializerFactory = MessageSerializerFactoryImpl.getInstance();
			MessageSerializer messageSerializer = serializerFactory.createMessageSerializer(scenarioIdentifier, serializerConfig);
			
			ByteArrayOutputStream out=new ByteArrayOutputStream(4096);
			messageSerializer.serializeMessage(sourceMessage, out, null);
			
			return BinaryMessageDeSerializer.createMessage(out.toByteArray(), null, treatAsMassdata);
		} 
		catch (Exception e) {
			throw new OrchestraCustomerException("convertHCMMessageToBinary", e);
		}
	}

	/**
	*<br>Erstellt ein BinaryMessage-Element aus einem Prozess-Element der message vom Typ OutCSV
	*<br/>Formale Parameter:<br/>
	* @param sourceMessage message aus der Message Werte ausgelesen werden sollen. Typ message
	* @param treatAsMassdata
	* @param props  vom Typ "java.util.Map<String,String>"  String map mit Konfigurationsarametern:
	* SEPARATOR									-	Trennzeichen der Felder. Standard ist ";"
	* NEWLINE									-	Zeilentrenner. Standard ist "\n"
	* ENCODING									-   Encoding des CSV; default "ISO-8859-1"; wenn als Parameter uebergeben wird der default ueberschrieben
	* QUOTECHAR									- Definiert das Quotezeichen in strukturierten Messages. Default ist kein Zeichen
	* @param scenarioIdentifier Bezeichner des Prozessszenarios
	*
	* @throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>This function is only applicable for structured messages</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	* Typ BinaryMessage im Hintergrund erzeugt, Properties aus sourceMessage uebernommen, Charset = ENCODING
	**/
	public static Message convertCSVMessageToBinary(String scenarioIdentifier, Message sourceMessage, boolean treatAsMassdata, Map<String,String> props)
	 throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertCSVMessageToBinary", false, null);
		if(sourceMessage.isStructured() != true)
			throw new OrchestraCustomerException("convertCSVMessageToBinary", "This function is only applicable for structured messages");
		try{
			CSVSerializerConfig serializerConfig = new CSVSerializerConfig();
			serializerConfig.setSerializerTypeName("out.csv");
			
			serializerConfig.setSeparator(getValueOrDefault(props,PROP_SEPARATOR,";"));
			serializerConfig.setLineEnd(getValueOrDefault(props,PROP_NEWLINE,"\n"));
			// The same encoding value is written to the serializer and to the "Charset" property
			// below, so the two always agree.
			String strEncoding = getValueOrDefault(props,PROP_ENCODING,"ISO-8859-1");
			serializerConfig.setEncoding(strEncoding);
			// read QUOTECHAR from properties
			String quoteChar = getValueOrDefault(props,PROP_QUOTECHAR,"");
			char c =0;
			if (quoteChar != null && quoteChar.length() > 0) 
				c = quoteChar.charAt(0);
			serializerConfig.setQuotechar(c);

			MessageSerializerFactory serializerFactory = MessageSerializerFactoryImpl.getInstance();
			MessageSerializer messageSerializer = serializerFactory.createMessageSerializer(scenarioIdentifier, serializerConfig);
			
			ByteArrayOutputStream out=new ByteArrayOutputStream(4096);
			messageSerializer.serializeMessage(sourceMessage, out, null);
			
			// The source properties come back as an unmodifiable map, so they are copied into a
			// new HashMap before "Charset" is added. "Charset" overwrites any value the source
			// message already had, so the binary message reports the encoding that was actually
			// used for serialising.
			HashMap<String, String> messageProp = new HashMap<String,String>(sourceMessage.getProperties().getUnmodifieableMap());
			messageProp.put("Charset", strEncoding);
			return BinaryMessageDeSerializer.createMessage(out.toByteArray(), messageProp, treatAsMassdata);
		} 
		catch (Exception e) {
			throw new OrchestraCustomerException("convertCSVMessageToBinary", e);
		}
	}
	
	/**
	*<br>Erstellt ein BinaryMessage-Element aus einem Prozess-Element fuer einen beliebigen Message-Typ mit Hilfe des internen DefaultSerializers
	*<br/>Formale Parameter:<br/>
	* @param sourceMessage message aus der Message Werte ausgelesen werden sollen, Typ message
	* @param messageTypeName Name des MessageTypen, mit dem serialisiert wird
	* @param treatAsMassdata boolean Wert, ob behandel  als Massdaten oder nicht
	* @param scenarioIdentifier Bezeichner des Prozessszenarios
	*
	* @throws OrchestraCustomerException
	* Moegliche Exceptions:
	* <ul>
	* <li>This function is only applicable for structured messages</li>
	*</ul>
	*
	*<br>Rueckgabewert: 
	* @return Message
	* Typ BinaryMessage im Hintergrund erzeugt, ENCODING default "ISO-8859-1"
	**/
	public static Message convertMessageWithTypeSerializerToBinary (String scenarioIdentifier, Message sourceMessage, String messageTypeName, boolean treatAsMassdata) throws OrchestraCustomerException{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertMessageWithTypeSerializerToBinary", false, null);
		if(sourceMessage.isStructured() != true)
			throw new OrchestraCustomerException("convertMessageWithTypeSerializerToBinary", "This function is only applicable for structured messages");
		try{
			DefaultSerializerConfig serializerConfig = new DefaultSerializerConfig();
			serializerConfig.setSerializerTypeName("out.internal");
			// The encoding is fixed at ISO-8859-1. This method has no way to override it.
			serializerConfig.setEncoding("ISO-8859-1");
			// The message type is looked up by name in the given scenario, so messageTypeName must
			// exist there.
			Reference<MessageType> msgTypeRef = ProcessScenarioHelper.findScenarioElement(scenarioIdentifier,MessageType.class,messageTypeName);
			serializerConfig.setMsgTypeRef(msgTypeRef);			
			MessageSerializerFactory serializerFactory = MessageSerializerFactoryImpl.getInstance();
			MessageSerializer messageSerializer = serializerFactory.createMessageSerializer(scenarioIdentifier, serializerConfig);
			
			ByteArrayOutputStream out=new ByteArrayOutputStream(4096);
			messageSerializer.serializeMessage(sourceMessage, out, null);
			
			return BinaryMessageDeSerializer.createMessage(out.toByteArray(), null, treatAsMassdata);
		} 
		catch (Exception e) {
			throw new OrchestraCustomerException("convertMessageWithTypeSerializerToBinary", e);
		}	
	}

	/**
	* Splittet eine Message mit Hilfe von MessageSplit in mehrere Nachrichten auf.
	*
	*<br/>Formale Parameter:<br/>
	* @param message zu zerlegende Nachricht
	* @param wantMassdata gibt an, ob die Teilnachrichten als Massdaten erzeugt werden sollen
	* @param keepRoot
	*          gibt an, ob die ROOT-Tags in den Messages mit vorhanden sein sollen.
	*
	*@throws EpiBaseException
	*
	*<br>Rueckgabewert: 
	* @return MessageList
	*	 Liste der Teilnachrichten
	**/
	public static MessageList splitMessage ( Message message, boolean wantMassdata, boolean keepRoot ) 
	throws EpiBaseException 
	{
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "splitMessage", false, null);
		// This delegates the whole job. keepRoot and wantMassdata are passed through unchanged.
		return MessageSplit.splitMessage(message, wantMassdata, keepRoot);
	}

	/**
	 * Hilfsfunktion zum Konvertieren einer Message in byte[]
	 * @param methodName
	 * @param message
	 * @throws OrchestraCustomerException
	 */
	private static byte[] getContentBytes(String methodName, Message message) throws OrchestraCustomerException
	{
		// The caller's method name is passed in, so that errors name the public method that was
		// called.
		if (message == null)	
			throw new OrchestraCustomerException(methodName, "Empty message element is not allowed");
	
		StreamRepresentation streamRep = null;
		InputStream input=null;
		try 
		{
			// This reads the raw stream content as bytes, with no charset conversion. That is why
			// both Base64 methods return the same bytes.
			streamRep = (StreamRepresentation) message.getContent(StreamRepresentation.class);
			input = streamRep.getStream();
			return StreamHelper.readContent(input);
		} catch (Exception e) {
			throw new OrchestraCustomerException(methodName, e);
		}finally{	
			ResourceHelper.close(streamRep);
			ResourceHelper.close(input);
		}
	}
	
	/**
	*<br>Erzeugt aus einem BinaryMessage-Element einen byte Array
	*<br/>Formale Parameter:<br/>
	* @param message	binaere Nachricht aus der Daten ausgelesen werden sollen. Typ message
	*  
    *@throws OrchestraCustomerException
    * Moegliche Exceptions:
    * <ul>
    * <li>Empty message element is not allowed	</li>
    *</ul>
    *
    *<br>Rueckgabewert: 
    * @return byte[]
    *	Byte Array
    **/
	public static byte[] getBinaryMessageContent (Message message) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "getBinaryMessageContent", false, null);
		return getContentBytes("getBinaryMessageContent", message);
	}

	/**
	 * Konvertiert Inhalt einer Message in Base64
	 * @param message
	 * @return Base64Binary 
	 * @throws OrchestraCustomerException
	 */
	public static Base64Binary convertMessageToBase64(Message message) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertMessageToBase64", false, null);
		// The content is read the same way as in getBinaryMessageContent, through getContentBytes.
		return new Base64Binary(getContentBytes("convertMessageToBase64", message));
	}
	
	/**
	*<br>Erzeugt aus einem BinaryMessage-Element einen Base64 String
	*Content muss ein BinaryContent sein
	*<br/>Formale Parameter:<br/>
	* @param message	Stream aus der Daten ausgelesen werden sollen
	*  
	*@throws OrchestraCustomerException
	*Moegliche Exceptions:
	* <ul>
	* <li>Empty message element is not allowed.</li>
	*</ul>
	*
	*
	*<br>Rueckgabewert: 
	* @return Base64Binary
	*	Base64Binary-Content
	**/
	public static Base64Binary convertBinaryMessageToBase64 (Message message) throws OrchestraCustomerException {
		// This is the only method here that passes true and a replacement hint to the deprecation
		// handler. convertMessageToBase64 produces the same result.
		DeprecationHandler.handleDeprecation(MessageAdapter.class, "convertBinaryMessageToBase64", true,"Use convertMessageToBase64 instead");
		return new Base64Binary(getContentBytes("convertBinaryMessageToBase64", message));
	}

	/**
	 * Liefert den Key fuer das Property PROP_IGNOREFORMATTING
	 * @return String 
	 */
	public static String getPropIgnoreformattingsymbols(){
		// These getters return the same key strings as the matching constants.
		return PROP_IGNOREFORMATTING;
	}
	/**
	 * Liefert den Key fuer das Property PROP_IGNORELOCALESCAPES
	 * @return String 
	 */
	public static String getPropIgnorelocallydefinedescape(){
		return PROP_IGNORELOCALESCAPES;
	}
	/**
	 * Liefert den Key fuer das Property PROP_IGNOREHEXSEQUENCES
	 * @return String 
	 */
	public static String getPropIgnorehexadecimaldata(){
		return PROP_IGNOREHEXSEQUENCES;
	}

}
