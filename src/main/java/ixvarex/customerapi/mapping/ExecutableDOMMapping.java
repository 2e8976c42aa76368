package ixvarex.customerapi.mapping;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.message.DOMRepresentation;
import emds.epi.decl.server.message.ExternalJavaMapping;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageDOMBuilder;
import emds.epi.decl.server.message.MessageStore;
import emds.epi.impl.util.ResourceHelper;
import emds.epi.impl.util.XMLHelper;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/** 
 * Basis-Klasse zum Implementieren von Mappings, die auf der DOM-Representation einer Message arbeiten (Input und Output).
 * Die abgeleiteten Klassen enthalten die eigentliche Logik des Mappings. Die restlichen Details muessen nicht
 * behandelt werden.
 */
public abstract class ExecutableDOMMapping implements ExternalJavaMapping
{
	private QName sourceType;
	private QName targetType;

	/**
	 * Legt die Input/Output-Typen des Mappings fest. Ist dieser unbekannt, so muss der
	 * entsprechende Parameter null uebergeben werden.<br/>
	 * <b>Hinweis:</b><br/>
	 * Typischerweise ist die Methode im Konstruktor aufzurufen.
	 * @param sourceType Datentyp der Quell-Message, null = unbekannt.
	 * @param targetType Datentyp der Ziel-Message, null = unbekannt
	 */
	public void setMessageTypes(QName sourceType, QName targetType)
	{
		this.sourceType = sourceType;
		this.targetType = targetType;
	}
		
	/**
	 * Liefert den Datentyp der Quell-Message.
	 * @return QName
	 */
	public QName getSourceType() 
	{
		return sourceType;
	}

	/**
	 * Liefert den Datentyp der Ziel-Message.
	 * @return QName
	 */
	public QName getTargetType() 
	{
		return targetType;
	}
	
	/**
	 * Basis-Implementierung des Interfaces.
	 */
	public final Message executeMessageMapping(Message messageIn)
			throws EpiBaseException 
	{
		MessageStore messageStore = (MessageStore) ServiceRegistry.getServiceInstance("MessageStore",MessageStore.class);
		//Quell-Dokument ermitteln
		DOMRepresentation domRepresentation = (DOMRepresentation) messageIn.getContent(DOMRepresentation.class);
		Document domSource = domRepresentation.getDocument();
		Document domTarget = XMLHelper.newDocument();
		Map<String,String> msgProps = new HashMap<String,String>();
		transformMessage(domSource,domTarget,msgProps);
		MessageDOMBuilder domBuilder = (MessageDOMBuilder) messageStore.getMessageBuilder(targetType, msgProps, MessageDOMBuilder.class,false);
		try{
			domBuilder.buildMessageContentFromDOMSource(domTarget);
			return domBuilder.getMessage();
		}finally{
			ResourceHelper.close(domBuilder);
		}
		
	}

	/**
	 * Implementierung des Mappings.
	 * @param domSource
	 * @param domTarget
	 * @param msgProps
	 */
	public abstract void transformMessage(Document domSource, Document domTarget,Map<String,String> msgProps);
}
