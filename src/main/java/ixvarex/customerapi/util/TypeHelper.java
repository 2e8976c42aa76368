package ixvarex.customerapi.util;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.service.DynamicEndpoint;
import emds.epi.decl.service.EndpointFactory;

public class TypeHelper {

	/**
	 * Verweise auf SOAP-Endpoint, um diesen über eine dynamic resource anzusprechen
	 * @param url
	 * @return
	 * @throws EpiBaseException
	 */
	public static DynamicEndpoint createSOAPEndpoint(String url) throws EpiBaseException {
		return EndpointFactory.createSOAPEndpoint(url);
	}
	
	/**
	 * Verweise auf einen lokalen Endpunkt in Java<br>
	 * Beispiel: <br>
	 * 	ResourceRef clientRef = TypeHelper.createDynamicJavaEndpoint("emds.epi.custom.compact:class=ixvarex.customerapi.runtime.DynamicResource");<br><br>
	 * Die Syntax beinhaltet folgende Bestandteile: <br>
	 * className:class=[%classname] 
	 * 
	 * className ist der Bezeichner für die Implementierungsklasse<br>
	 * %classname ist der komplette Klassenname<br>
	 * 
	 * @param instanceName
	 * @return
	 */
	public static DynamicEndpoint createDynamicJavaEndpoint(String instanceName) {
		return EndpointFactory.createDynamicJavaEndpoint(instanceName);
	}
	
	
}
